/*
 * Shows a labour dashboard for the current day. On start it requests real-time attendance figures
 * and a seven-day trend. It fills three count labels, two grid-plus-pie breakdowns (teams and work
 * types), a province bar chart and a line chart from the replies. getData and
 * getLabourForceTrendsData each post a request through AttendanceSubscribe and make all view
 * updates in their success callbacks. Picking a date in the calendar dialog calls
 * getLabourForceTrendsData again with that day, which rebuilds only the line chart.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.TeamDistGridViewAdapter;
import com.quavovik.newzhukeyunfu.adapter.WorkTypeDistGridViewAdapter;
import com.quavovik.newzhukeyunfu.bean.LaborKanban;
import com.quavovik.newzhukeyunfu.bean.LaborTrend;
import com.quavovik.newzhukeyunfu.net.netsubscribe.AttendanceSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.DateUtil;
import com.quavovik.newzhukeyunfu.utils.DpTools;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.idtk.smallchart.chart.BarChart;
import com.idtk.smallchart.chart.LineChart;
import com.idtk.smallchart.chart.PieChart;
import com.idtk.smallchart.data.BarData;
import com.idtk.smallchart.data.LineData;
import com.idtk.smallchart.data.PieData;
import com.idtk.smallchart.interfaces.iData.IBarData;
import com.idtk.smallchart.interfaces.iData.ILineData;
import com.idtk.smallchart.interfaces.iData.IPieData;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnDateSetListener so the date dialog built in initSelectTimePick can report the
 * chosen time straight to onDateSet.
 */
public class LaborKanbanActivity extends BaseFragmentActivity implements OnDateSetListener {

    @BindView(R.id.ll_labor_force_trend)
    LinearLayout ll_labor_force_trend;
    @BindView(R.id.tv_venueRealNums)
    TextView tv_venueRealNums;
    @BindView(R.id.tv_entryNums)
    TextView tv_entryNums;
    @BindView(R.id.tv_appearanceNums)
    TextView tv_appearanceNums;
    @BindView(R.id.gv_menu_team)
    GridView gv_menu_team;
    @BindView(R.id.gv_menu_work_type)
    GridView gv_menu_work_type;
    @BindView(R.id.piechart_team)
    PieChart piechart_team;
    @BindView(R.id.piechart_work_type)
    PieChart piechart_work_type;
    @BindView(R.id.barchart_area)
    BarChart barchart_area;

    private Context context;
    private TeamDistGridViewAdapter teamAdapter;
    /**
     * Rows shown by the team grid; getData clears and refills this same list, then notifies
     * teamAdapter, instead of creating a new list.
     */
    private ArrayList<LaborKanban.Team> teamArrayList = new ArrayList<>();
    private WorkTypeDistGridViewAdapter workTypeDistGridViewAdapter;
    private ArrayList<LaborKanban.Work> workTypeArrayList = new ArrayList<>();
    /**
     * Team pie slices; getData appends to this list and then hands it to piechart_team.
     */
    private ArrayList<IPieData> teamPieDataList = new ArrayList<>();
    private ArrayList<IPieData> workTypePieDataList = new ArrayList<>();
    /**
     * Holds the single LineData of the trend chart; initLabourForceTrendChart clears it before
     * adding, so it never holds more than one entry.
     */
    private ArrayList<ILineData> mDataList = new ArrayList<>();
    private ArrayList<ILineData> momentDataList = new ArrayList<>();
    /**
     * Team slice colours chosen by position: indices 0 to 4 colour the first five teams, and index
     * 5 colours the combined remainder slice.
     */
    protected int[] mColors = new int[]{
            0xFF03A5FF, 0xFF4D2ECE,
            0xFF8471F4, 0xFF84A2F7,
            0xFF4A4AFF, 0xFF31D3FF,
            0xFF808080, 0xFFE6B800, 0xFF7CFC00};

    /**
     * Work-type slice colours, used by the same positional rule as mColors.
     */
    protected int[] workTypeColors = new int[]{
            0xFFF96A67, 0xFF993168,
            0xFFE5295F, 0xFFFF4D4D,
            0xFFFF9D33, 0xFFFCD77C,
            0xFF808080, 0xFFE6B800, 0xFF7CFC00};
    /**
     * Parallel to regionDistArrayList: the point at index i sits at x = i + 1, and its label is
     * the province name at index i.
     */
    private ArrayList<PointF> regionDistPointArrayList = new ArrayList<>();
    private ArrayList<String> regionDistArrayList = new ArrayList<>();
    /**
     * Parallel to labourForceTrendsArrayList: point i (x = i + 1) pairs with the day label at
     * index i.
     */
    private ArrayList<PointF> labourForceTrendsPointArrayList = new ArrayList<>();
    private ArrayList<String> labourForceTrendsArrayList = new ArrayList<>();
    private ArrayList<IBarData> barDataList = new ArrayList<>();
    private TimePickerDialog mDialogYearMonthDay;
    /**
     * Shared by the initial request and onDateSet, so the dateTime parameter always has the form
     * yyyy-MM-dd.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    protected int setLayout() {
        return R.layout.activity_labor_kanban;
    }

    @Override
    protected void onActivityStart() {
        context = LaborKanbanActivity.this;//上下文
        // Adapters are attached before getData runs because its success callback notifies them
        // after refilling their lists.
        teamAdapter = new TeamDistGridViewAdapter(context, teamArrayList);
        gv_menu_team.setAdapter(teamAdapter);
        workTypeDistGridViewAdapter = new WorkTypeDistGridViewAdapter(context, workTypeArrayList);
        gv_menu_work_type.setAdapter(workTypeDistGridViewAdapter);
        getData();

        //获取当前时间
        Date mCalendar = new Date();
        //格式化当前时间
        String pastdata = sf.format(mCalendar);
        // The first trend request uses today's date. A later date picked in the dialog replaces it
        // through onDateSet.
        getLabourForceTrendsData(pastdata);

        // The dialog must exist before the calendar icon is tapped, since onClick shows
        // mDialogYearMonthDay without building it.
        initSelectTimePick();
    }

    //查询实时劳动力数据
    private void getData() {
        // The real-time query sends an empty JSON body, with no filter or date.
        JSONObject params = new JSONObject();
        // The loading prompt is replaced by showSuccess or showError in whichever callback runs.
        promptDialog.showLoading("");
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    // A code of "0" means success. Any other code shows the server's msg text
                    // instead of filling the views.
                    if ("0".equals(code)) {
                        String result1 = object.getString("result");
                        if (result1 != null) {
                            promptDialog.showSuccess("数据获取成功!");
                            // The whole dashboard (labels, team, work-type and region lists) comes
                            // from this one LaborKanban object.
                            LaborKanban laborKanban = new Gson().fromJson(result1, LaborKanban.class);
                            Logger.e("laborKanban.getEntryNums="+laborKanban.getEntryNums());
                            tv_entryNums.setText(laborKanban.getEntryNums()+"");
                            tv_appearanceNums.setText(laborKanban.getAppearanceNums()+"");
                            tv_venueRealNums.setText(laborKanban.getVenueRealNums()+"");
                            ArrayList<LaborKanban.Team> teamList = laborKanban.getTeamDist();
                            // With an empty team list, the grid and pie are left as they were, and
                            // the pie keeps its layout visibility.
                            if (teamList.size() > 0) {
                                teamArrayList.clear();
                                // The order comes from LaborKanban.Team's own comparison, and both
                                // the grid and the pie follow it.
                                Collections.sort(teamList);
                                // The grid holds at most six rows. With 8 teams it shows entries 0
                                // to 5, and with exactly 6 it takes all of them through addAll.
                                if (teamList.size() > 6) {
                                    for (int i = 0; i < 6; i++) {
                                        if (i == 5) {//最后一个指标显示总和
                                            // This relabels the sixth entry object itself, so
                                            // teamList sees the new name too. The pie loop below
                                            // puts index 5 into the summed bucket, so this name is
                                            // not used for a slice.
                                            teamList.get(i).setClassNo("其他班组");
                                        }
                                        teamArrayList.add(teamList.get(i));
                                    }
                                } else {
                                    teamArrayList.addAll(teamList);
                                }
                                teamAdapter.notifyDataSetChanged();

                                // Sum of the counts from index 5 onward, which becomes the
                                // remainder slice.
                                int team = 0;
                                for (int i = 0; i < teamList.size(); i++) {
                                    Logger.e(teamList.get(i).getClassNo() + "数组" + teamList.get(i).getNums());
                                    // Example with 8 teams: indices 0 to 4 become five slices, and
                                    // team = nums[5] + nums[6] + nums[7].
                                    if (i >= 5) {//前五个单独占比例，其余累加
                                        team = team + teamList.get(i).getNums();
                                    } else {
                                        PieData pieData = new PieData();
                                        pieData.setName(teamList.get(i).getClassNo());
                                        pieData.setValue(teamList.get(i).getNums());
                                        pieData.setColor(mColors[i]);
                                        teamPieDataList.add(pieData);
                                        Logger.e("每个" + pieData.getName() + pieData.getValue());
                                    }

                                    // The remainder slice is added once, after the last element,
                                    // and only when there are more than five teams. With exactly 6
                                    // teams it holds just the sixth team's count. With 5 or fewer,
                                    // no remainder slice exists.
                                    if (teamList.size() > 5 && i == teamList.size() - 1) {
                                        PieData pieData = new PieData();
                                        pieData.setName("其他班组");
                                        pieData.setValue(team);
                                        pieData.setColor(mColors[5]);
                                        teamPieDataList.add(pieData);
                                        Logger.e("每个" + pieData.getName() + pieData.getValue());
                                    }
                                }

                                piechart_team.setVisibility(View.VISIBLE);
                                // The chart gets the same list instance that getData appended to.
                                piechart_team.setDataList(teamPieDataList);
                                piechart_team.setAxisColor(0x55000000);//上下左右坐标轴颜色
                                piechart_team.setAxisTextSize(DpTools.dp2pxF(context, 10));
                            }

                            // Work types follow the same rules as teams: a grid of at most six
                            // rows, five individual slices, and one summed remainder slice
                            // labelled 其他工种.
                            ArrayList<LaborKanban.Work> workTypeList = laborKanban.getWorkTypes();
                            if (workTypeList.size() > 0) {
                                workTypeArrayList.clear();
                                Collections.sort(workTypeList);
                                if (workTypeList.size() > 6) {
                                    for (int i = 0; i < 6; i++) {
                                        if (i == 5) {//最后一个指标显示总和
                                            workTypeList.get(i).setWorkKindName("其他工种");
                                        }
                                        workTypeArrayList.add(workTypeList.get(i));
                                    }
                                } else {
                                    workTypeArrayList.addAll(workTypeList);
                                }
                                workTypeDistGridViewAdapter.notifyDataSetChanged();

                                int team = 0;
                                for (int i = 0; i < workTypeList.size(); i++) {
                                    if (i >= 5) {//前五个单独占比例，其余累加
                                        team = team + workTypeList.get(i).getNums();
                                    } else {
                                        PieData pieData = new PieData();
                                        pieData.setName(workTypeList.get(i).getWorkKindName());
                                        pieData.setValue(workTypeList.get(i).getNums());
                                        pieData.setColor(workTypeColors[i]);
                                        workTypePieDataList.add(pieData);
                                    }

                                    // As with teams, the remainder slice uses workTypeColors[5]
                                    // and appears only when there are more than five work types.
                                    if (workTypeList.size() > 5 && i == workTypeList.size() - 1) {
                                        PieData pieData = new PieData();
                                        pieData.setName("其他工种");
                                        pieData.setValue(team);
                                        pieData.setColor(workTypeColors[5]);
                                        workTypePieDataList.add(pieData);
                                    }
                                }

                                piechart_work_type.setVisibility(View.VISIBLE);
                                piechart_work_type.setDataList(workTypePieDataList);
                                piechart_work_type.setAxisColor(0x55000000);//上下左右坐标轴颜色
                                piechart_work_type.setAxisTextSize(DpTools.dp2pxF(context, 10));
                            }
                            ArrayList<LaborKanban.Region> regionList = laborKanban.getRegionDist();
                            if (regionList.size() > 0) {
                                regionDistPointArrayList.clear();
                                regionDistArrayList.clear();
                                // At most nine provinces get their own bar.
                                int regionDist = regionList.size() > 9 ? 9 : regionList.size();//前9地区占比例
                                int nums = 0;//剩余地区的数量总和
                                if (regionList.size() > 9) {
                                    // Sorting happens only when there are more than nine regions.
                                    // Otherwise the bars keep the server's order.
                                    Collections.sort(regionList);
                                    // Adds up the counts of every region past the ninth into a
                                    // single value.
                                    for (int i = 9; i < regionList.size(); i++) {//将其它的算出来
                                        nums = nums + regionList.get(i).getNums().intValue();
                                    }
                                }
                                // Bars start at x = 1, not 0, to match the bar chart's axis.
                                for (int i = 0; i <regionDist; i++) {
                                    regionDistPointArrayList.add(new PointF((i + 1),regionList.get(i).getNums()));
                                    regionDistArrayList.add(regionList.get(i).getProvince());
                                    // After the last named bar, one extra bar goes at x =
                                    // regionDist + 1 when the remainder is positive. Example: with
                                    // 12 regions, bars 1 to 9 are the first nine, and bar 10 is
                                    // the sum of the last three. With nine or fewer regions, nums
                                    // stays 0 and no extra bar is added.
                                    if (i == regionDist - 1) {
                                        if(nums > 0){
                                            regionDistPointArrayList.add(new PointF((i + 2), nums));
                                            regionDistArrayList.add("其他省");
                                        }
                                    }
                                }
                                barchart_area.setVisibility(View.VISIBLE);
                                // The bar chart reads regionDistPointArrayList and
                                // regionDistArrayList filled just above.
                                initDataArea();
                            }
                        } else {
                            // Shown when the result field is null while the code is "0".
                            promptDialog.showSuccess(object.getString("msg"));
                        }
                    } else {
                        promptDialog.showSuccess(object.getString("msg"));
                    }

                } catch (JSONException e) {
                    // Any JSON parse problem in the reply ends in the same failure prompt, and the
                    // views keep their earlier content.
                    e.printStackTrace();
                    promptDialog.showError("数据获取失败!");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Network or transport failures show the error text given by the subscriber.
                promptDialog.showError(errorMsg);
            }
        };
        // OnSuccessAndFaultSub wraps the listener, and the activity context is passed alongside
        // it.
        AttendanceSubscribe.getRealTimeData(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), params);
    }

    //查询最近七天劳动力趋势图数据
    private void getLabourForceTrendsData(String dateTime) {
        JSONObject params = new JSONObject();
        try {
            // The day string from sf (yyyy-MM-dd) is the only request parameter.
            params.put("dateTime", dateTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        promptDialog.showLoading("");
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("劳动力趋势信息请求成功：" + result);
                try {
                    JSONObject object = new JSONObject(result);
                    String code = object.getString("code");
                    if ("0".equals(code)) {
                        String result1 = object.getString("result");
                        // The result field holds a JSON object, and the points are read from its
                        // trendChart array.
                        JSONObject object1 = new JSONObject(result1);
                        if (result1 != null) {
                            promptDialog.showSuccess("数据获取成功!");
                            // The TypeToken keeps the list's element type, so Gson builds
                            // LaborTrend objects rather than generic maps.
                            ArrayList<LaborTrend> labourForceTrendsList = new Gson().fromJson(object1.getJSONArray("trendChart").toString(), new TypeToken<List<LaborTrend>>() {
                            }.getType());
                            Logger.e(" list.size()=" + labourForceTrendsList.size());
                            // An empty trend shows a message and leaves the previous line chart in
                            // place.
                            if (labourForceTrendsList.size() > 0) {
                                labourForceTrendsPointArrayList.clear();
                                labourForceTrendsArrayList.clear();
                                // Each entry becomes a point at x = i + 1, with y = its nums
                                // string parsed as an int, labelled by DateUtil.getDay of its
                                // photo date.
                                for (int i = 0; i < labourForceTrendsList.size(); i++) {
                                    //坐标点
                                    labourForceTrendsPointArrayList.add(new PointF(
                                            (i + 1), Integer.parseInt(labourForceTrendsList.get(i).getNums())));
                                    //x轴显示日期
                                    labourForceTrendsArrayList.add(DateUtil.getDay(labourForceTrendsList.get(i).getPhotoDate()));
                                }
                                // The chart is rebuilt only after both parallel lists are fully
                                // refilled.
                                initLabourForceTrendChart();
                            } else {
                                promptDialog.showSuccess("当前指定的七天劳动力趋势数据为空!");
                            }
                        } else {
                            promptDialog.showSuccess(object.getString("msg"));
                        }
                    } else {
                        promptDialog.showSuccess(object.getString("msg"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    promptDialog.showError("数据获取失败!");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.showError(errorMsg);
            }
        };
        AttendanceSubscribe.getLabourForceTrends(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), params);
    }

    //省份人数图表初始化以及数据加载
    private void initDataArea() {
        //添加数据的柱状图
        BarData barData = new BarData();
        // The points were placed at x = 1, 2, …, so the first province label lines up with bar 1.
        barData.setValue(regionDistPointArrayList);//x轴从1开始不是0
        barData.setXaxisValue(regionDistArrayList);//x轴显示省份名字
        barData.setColor(Color.parseColor("#6C9FFC"));
        barData.setPaintWidth(DpTools.dp2pxF(context, 5));//设置柱状图的宽度
        barData.setTextSize(DpTools.dp2pxF(context, 10));//设置字体大小像素
        // The chart gets barDataList, to which this BarData is appended.
        barDataList.add(barData);
        barchart_area.setDataList(barDataList);
    }

    //近七日劳动力趋势图表初始化以及数据加载
    private void initLabourForceTrendChart() {
        LineData lineData = new LineData();
        // The fade_blue drawable fills the area under the line.
        lineData.setDrawable(ContextCompat.getDrawable(context, R.drawable.fade_blue));//颜色渐变色
        lineData.setPaintWidth(DpTools.dp2pxF(context, 3));//线的样式-宽度
        lineData.setTextSize(DpTools.dp2pxF(context, 8));//坐标显示内容字体大小
        lineData.setValue(labourForceTrendsPointArrayList);//点的占比例
        lineData.setXaxisValue(labourForceTrendsArrayList);//x轴显示日期
        lineData.setColor(Color.parseColor("#4466FC"));
        mDataList.clear();
        mDataList.add(lineData);

        // The old chart is removed before a new LineChart is added, so repeated date picks replace
        // the chart instead of stacking charts.
        ll_labor_force_trend.removeAllViews();
        LineChart lineChart = new LineChart(context);
        ll_labor_force_trend.addView(lineChart);
        // The cast works because addView on a LinearLayout gives a view with no params a default
        // LinearLayout.LayoutParams.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) lineChart.getLayoutParams();
        // The chart is fixed at 180dp tall, converted to pixels for the current density.
        layoutParams.height = DpTools.dp2px(context, 180);
        lineChart.setLayoutParams(layoutParams);
        lineChart.setDataList(mDataList);
        // The chart is hidden only if every y is zero. For y values [0, 0, 3], the loop breaks at
        // index 2. For [0, 0, 0], it reaches the last index and hides the chart.
        for (int i = 0; i < labourForceTrendsPointArrayList.size(); i++) {
            if (labourForceTrendsPointArrayList.get(i).y != 0) {
                break;
            }
            if (i == labourForceTrendsPointArrayList.size() - 1) {
                lineChart.setVisibility(View.GONE);//当曲线为0时图表隐藏
            }
        }
    }

    /**
     * The back view closes the screen, and the calendar icon opens the date picker built in
     * initSelectTimePick.
     */
    @OnClick({R.id.ll_goback, R.id.iv_calendar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.iv_calendar:
                // The tag identifies the dialog fragment in the support fragment manager.
                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                break;
        }
    }

    // 初始化日期
    private void initSelectTimePick() {
        // The picker asks for year, month and day only, and setCallBack(this) routes the confirmed
        // time to onDateSet.
        mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)//设置模式年月日
                .setSureStringId("确定")//点击确定显示的文字
                .setTitleStringId("时间选择器")//时间选择器网上方的提示文字
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setThemeColor(getResources().getColor(R.color.background_blue))//设置滑动选择器的背景
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_gray))//滑动选择器文字默认颜色
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_red))//滑动选择器文字选中出来的颜色
                .setWheelItemTextSize(12)//选择文字的大小sp
                .setCallBack(this)
                .build();
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millseconds) {
        Logger.e("millseconds=" + millseconds);
        // The picked milliseconds become a yyyy-MM-dd string, the same format used for the first
        // request.
        String days = getDateToString(millseconds);
        Logger.e("时间=" + days);
        //重新返回数据，刷新数据
        getLabourForceTrendsData(days);
    }

    // 时间戳转换成字符窜
    public String getDateToString(long time) {
        Date d = new Date(time);
        // Formats in sf's default time zone, so the day reflects the device's local date.
        return sf.format(d);
    }

    // 将dp值转换为px值
    protected float dpToPx(final float dpValue) {
        // Reads the current display's metrics, so the result follows the device density. For
        // example, at a density of 2.0, 10dp becomes 20px.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, dm);
    }
}
