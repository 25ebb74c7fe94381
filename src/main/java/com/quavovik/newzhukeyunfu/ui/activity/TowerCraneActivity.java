/*
 * Shows one tower crane's current state and its driver, for the equipment code passed in the
 * launching intent's extras. Starting the activity sends three requests. The details request fills
 * the driver card, the four exception counters, four percent bars and the rotation dial. Two calls
 * to the same list endpoint, with status "0" and "1", return records that become the
 * hoisting-weight and moment line charts. Each reply goes to an OnSuccessAndFaultListener that
 * parses a JSON envelope and acts only when its code is "0"; otherwise the server's msg is shown.
 * The list callbacks append points and time labels to field lists, which the init methods then
 * wrap in LineData for the charts.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.Crane;
import com.quavovik.newzhukeyunfu.bean.TowerCrane;
import com.quavovik.newzhukeyunfu.net.netsubscribe.EquipmentSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.DateUtil;
import com.quavovik.newzhukeyunfu.view.DashboardView1;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.idtk.smallchart.chart.LineChart;
import com.idtk.smallchart.data.LineData;
import com.idtk.smallchart.interfaces.iData.ILineData;
import com.orhanobut.logger.Logger;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field below is a view bound by ButterKnife from its id. onActivityStart is the override
 * where all loading begins.
 */
public class TowerCraneActivity extends BaseActivity {
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;//姓名
    @BindView(R.id.tv_user_sex)
    TextView tv_user_sex;//性别
    @BindView(R.id.tv_user_native)
    TextView tv_user_native;//籍贯
    @BindView(R.id.tv_user_mobile)
    TextView tv_user_mobile;//联系方式
    @BindView(R.id.tv_user_id)
    TextView tv_user_id;//身份证号
    /**
     * getData fills these four counters from the crane's exception list as the count followed by
     * "次". A type that is absent from the reply leaves its counter's layout text unchanged.
     */
    @BindView(R.id.tv_violations_num)
    TextView tv_violations_num;//违规次数
    @BindView(R.id.tv_alarms_num)
    TextView tv_alarms_num;//报警次数
    @BindView(R.id.tv_power_failure_num)
    TextView tv_power_failure_num;//掉电次数
    @BindView(R.id.tv_fault_num)
    TextView tv_fault_num;//故障次数
    @BindView(R.id.iv_photo)
    ImageView iv_photo;//驾驶员头像

    /**
     * Each bar's progress is set to a whole-number percent computed in getData. A value above 100
     * turns the bar's percent and unit text red and swaps in the overload drawable.
     */
    @BindView(R.id.seekbar_no1)
    SeekBar seekbar_no1; //吊载重量
    @BindView(R.id.tv_progress_no1)
    TextView tv_progress_no1; // 吊载百分比
    @BindView(R.id.seekbar_no2)
    SeekBar seekbar_no2; //力矩
    @BindView(R.id.tv_progress_no2)
    TextView tv_progress_no2; // 力矩百分比
    @BindView(R.id.seekbar_no3)
    SeekBar seekbar_no3; //幅度
    @BindView(R.id.tv_progress_no3)
    TextView tv_progress_no3; // 幅度百分比
    @BindView(R.id.seekbar_no4)
    SeekBar seekbar_no4; //高度
    @BindView(R.id.tv_progress_no4)
    TextView tv_progress_no4; // 高度百分比
    @BindView(R.id.tv_weight_unit)
    TextView tv_weight_unit; // 重量单位
    @BindView(R.id.tv_moment_unit)
    TextView tv_moment_unit; // 力矩单位
    @BindView(R.id.tv_towerRange_unit)
    TextView tv_towerRange_unit; // 幅度单位
    @BindView(R.id.tv_height_unit)
    TextView tv_height_unit; // 高度单位
    /**
     * The dial receives the end rotation minus the begin rotation, cast to an int.
     */
    @BindView(R.id.dashboard_view_1)
    DashboardView1 dashboard_view_1; //转角百分比

    /**
     * Hidden, and tv_hoisting_weight shown instead, when the weight list request returns fewer
     * than two records.
     */
    @BindView(R.id.rl_hoisting_weight_unit)
    RelativeLayout rl_hoisting_weight_unit; //吊重
    @BindView(R.id.lc_hoisting_weight)
    LineChart lc_hoisting_weight;
    @BindView(R.id.tv_hoisting_weight)
    TextView tv_hoisting_weight;

    /**
     * Same fallback as the weight block: hidden in favour of tv_moment when the moment request
     * returns fewer than two records.
     */
    @BindView(R.id.rl_moment)
    RelativeLayout rl_moment; //力矩
    @BindView(R.id.lc_moment)
    LineChart lc_moment;
    @BindView(R.id.tv_moment)
    TextView tv_moment;

    /**
     * Set to this at the start of onActivityStart, before any request is sent, because the
     * subscribers, Glide and ContextCompat all take it.
     */
    private Context context;
    /**
     * Each of these lists gets one LineData appended by its init method, and the whole list is
     * handed to the matching chart.
     */
    private ArrayList<ILineData> mDataList = new ArrayList<ILineData>();
    private ArrayList<ILineData> momentDataList = new ArrayList<ILineData>();
    protected float[][] points = {{1, 30}, {2, 25}, {3, 30}, {4, 40}, {5, 35}, {6, 22}, {7, 22}, {8, 26}, {9, 32}, {10, 40}};

    /**
     * The label and point lists are filled in parallel: the i-th label is the hour-minute text of
     * the record whose point sits at x = i + 1. This class only appends to them.
     */
    private ArrayList<String> weightXList = new ArrayList<>();
    private ArrayList<String> momentXList = new ArrayList<>();
    private ArrayList<PointF> weightPointArrayList = new ArrayList<>();
    private ArrayList<PointF> momentPointArrayList = new ArrayList<>();

    @Override
    protected void onActivityStart() {
        context = this;
        // The code is read once from the intent extras, and each of the three requests builds its
        // own body from it.
        String equipmentCode = getIntent().getExtras().getString("equipmentCode");

        getData(equipmentCode);
        // Status "0" feeds the hoisting-weight series and "1" feeds the moment series. Both calls
        // go to getTowerCraneList and differ only in that value and in which getter each callback
        // reads.
        getHoistingWeightData(equipmentCode, "0");
        getMomentData(equipmentCode, "1");

    }

    /**
     * Requests the crane's record list for the given status and turns up to eight records into
     * weight points. A successful reply with fewer than two records shows the placeholder text
     * instead of the chart.
     */
    private void getHoistingWeightData(String equipmentCode, String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("equipmentCode", equipmentCode);
            jsonObject.put("status", status);
        } catch (JSONException e) {
            // JSONException is checked, so it is caught here. The request is still sent with
            // whatever keys were set.
            e.printStackTrace();
        }

        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    // Only code "0" counts as success. Any other code, or a null result, shows the
                    // server's msg through the prompt dialog.
                    if ("0".equals(jsonObject.getString("code"))) {
                        // isNull is true both for a missing key and for an explicit JSON null, so
                        // either case takes the msg branch.
                        String result1 = jsonObject.isNull("result") ? null : jsonObject.getString("result");
                        if (result1 != null) {
                            // The TypeToken carries the generic List<Crane> type to Gson, since a
                            // plain class literal would lose the element type.
                            ArrayList<Crane> craneArrayList = new Gson().fromJson(result1, new TypeToken<List<Crane>>() {
                            }.getType());
                            int size = craneArrayList.size();
                            // At least two records are needed to draw a line. With 0 or 1 record
                            // the else branch swaps the chart for the text view.
                            if (size > 1) {
                                // Caps the series at the first eight records: with 12 records,
                                // points are taken from indexes 0 to 7 and placed at x = 1 to 8.
                                if (size > 8){
                                    size = 8;
                                }
                                for (int i = 0; i < size; i++) {
                                    Crane crane = craneArrayList.get(i);
                                    // The x value is the 1-based position, not a time. The time is
                                    // only carried in the matching label from
                                    // DateUtil.ConvertToHourMin.
                                    weightPointArrayList.add(new PointF(i + 1, crane.getWeight()));
                                    weightXList.add(DateUtil.ConvertToHourMin(crane.getOperationTime()));
                                }
                                initHoistingWeightData();
                            } else {
                                tv_hoisting_weight.setVisibility(View.VISIBLE);
                                rl_hoisting_weight_unit.setVisibility(View.GONE);
                            }
                        } else {
                            promptDialog.showSuccess(jsonObject.getString("msg"));
                        }
                    } else {
                        promptDialog.showSuccess(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.showError(errorMsg);
            }
        };
        // The listener is wrapped together with the context in an OnSuccessAndFaultSub, and the
        // request body is sent to the list endpoint.
        EquipmentSubscribe.getTowerCraneList(new OnSuccessAndFaultSub(onSuccessAndFaultListener,
                context), jsonObject);
    }

    /**
     * Mirrors getHoistingWeightData with a different status and series: each record's moment goes
     * into momentPointArrayList, and initMomentData builds the chart.
     */
    private void getMomentData(String equipmentCode, String status) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("equipmentCode", equipmentCode);
            jsonObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    if ("0".equals(jsonObject.getString("code"))) {
                        String result1 = jsonObject.isNull("result") ? null : jsonObject.getString("result");
                        if (result1 != null) {
                            ArrayList<Crane> craneArrayList = new Gson().fromJson(result1, new TypeToken<List<Crane>>() {
                            }.getType());
                            int size = craneArrayList.size();
                            if (size > 1) {
                                if (size > 8){
                                    size = 8;
                                }
                                for (int i = 0; i < size; i++) {
                                    Crane crane = craneArrayList.get(i);
                                    // Same x rule as the weight series: the record at index i is
                                    // plotted at x = i + 1.
                                    momentPointArrayList.add(new PointF(i + 1, crane.getMoment()));
                                    momentXList.add(DateUtil.ConvertToHourMin(crane.getOperationTime()));
                                }
                                initMomentData();
                            } else {
                                // With fewer than two records the moment chart block is hidden and
                                // tv_moment is shown in its place.
                                tv_moment.setVisibility(View.VISIBLE);
                                rl_moment.setVisibility(View.GONE);
                            }
                        } else {
                            promptDialog.showSuccess(jsonObject.getString("msg"));
                        }
                    } else {
                        promptDialog.showSuccess(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.showError(errorMsg);
            }
        };
        EquipmentSubscribe.getTowerCraneList(new OnSuccessAndFaultSub(onSuccessAndFaultListener,
                context), jsonObject);
    }

    /**
     * Loads the crane's detail record and fills the driver card, the exception counters, the four
     * percent bars and the dial from it. This is the only request that shows the loading dialog.
     */
    private void getData(String equipmentCode) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("equipmentCode", equipmentCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The loading prompt is replaced by showSuccess or showError in the callbacks. A
        // JSONException while parsing the reply also ends in an error prompt here, unlike the two
        // chart requests.
        promptDialog.showLoading("");

        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);

                    if ("0".equals(jsonObject.getString("code"))) {
                        String result1 = jsonObject.isNull("result") ? null : jsonObject.getString("result");
                        if (result1 != null) {
                            // The success prompt is shown as soon as a non-null result arrives,
                            // before any view is filled.
                            promptDialog.showSuccess("数据获取成功!");
                            TowerCrane towerCrane = new Gson().fromJson(result1, TowerCrane.class);
                            TowerCrane.CraneDriver driver = towerCrane.getDriver();
                            if (driver != null) {
                                // Each driver field is set only when it is non-empty, so blank
                                // values keep whatever text the layout provides.
                                if (!TextUtils.isEmpty(driver.getDriverName())) {
                                    tv_user_name.setText(driver.getDriverName());
                                }
                                if (!TextUtils.isEmpty(driver.getSex())) {
                                    tv_user_sex.setText(driver.getSex());
                                }
                                if (!TextUtils.isEmpty(driver.getNativePlace())) {
                                    tv_user_native.setText(driver.getNativePlace());
                                }
                                if (!TextUtils.isEmpty(driver.getMobile())) {
                                    tv_user_mobile.setText(driver.getMobile());
                                }
                                if (!TextUtils.isEmpty(driver.getIdCardNo())) {
                                    tv_user_id.setText(driver.getIdCardNo());
                                }
                                if (!TextUtils.isEmpty(driver.getHeadPortrait())) {
                                    // The portrait is loaded asynchronously by Glide from the
                                    // string value into iv_photo.
                                    Glide.with(context).load(driver.getHeadPortrait()).into(iv_photo);
                                }
                            }

                            ArrayList<TowerCrane.Except> exceptArrayList = towerCrane.getException();
                            for (int i = 0; i < exceptArrayList.size(); i++) {
                                TowerCrane.Except except = exceptArrayList.get(i);
                                if (except != null) {
                                    String typeStr = except.getType();
                                    int type = -1;
                                    // Maps the type codes "1" to "4" onto indexes 0 to 3. Any
                                    // other string leaves type at -1, which matches no case below,
                                    // so that entry changes nothing.
                                    switch (typeStr) {
                                        case "1":
                                            type = 0;
                                            break;
                                        case "2":
                                            type = 1;
                                            break;
                                        case "3":
                                            type = 2;
                                            break;
                                        case "4":
                                            type = 3;
                                            break;
                                    }
                                    // Index 0 is violations, 1 alarms, 2 power failures and 3
                                    // faults, following the view field comments. If two entries
                                    // share a type, the later one's count wins.
                                    switch (type) {
                                        case 0:
                                            tv_violations_num.setText(except.getCount() + "次");
                                            break;
                                        case 1:
                                            tv_alarms_num.setText(except.getCount() + "次");
                                            break;
                                        case 2:
                                            tv_power_failure_num.setText(except.getCount() + "次");
                                            break;
                                        case 3:
                                            tv_fault_num.setText(except.getCount() + "次");
                                            break;
                                    }
                                }
                            }

                            Crane crane = towerCrane.getCrane();
                            if (crane != null) {
                                // One formatter is shared by all four rows: it gives no decimal
                                // places and no grouping, so each result can go straight into
                                // Integer.parseInt.
                                NumberFormat nf1 = NumberFormat.getInstance();
                                nf1.setMaximumFractionDigits(0);
                                nf1.setGroupingUsed(false);

                                // Percent of rated load, rounded to a whole number with
                                // NumberFormat's default half-even mode: 2.5 T of 5 T rated gives
                                // 2.5 * 100 / 5 = 50, shown as "50%"; 12.5 becomes "12". The
                                // string is parsed back with Integer.parseInt, so it must stay a
                                // plain integer: grouping separators are turned off and a zero
                                // rated value gives 0.
                                String weightPercent = nf1.format(percentOf(crane.getWeight(), crane.getRatedWeight()));
                                seekbar_no1.setProgress(Integer.parseInt(weightPercent));
                                tv_progress_no1.setText(weightPercent + "%");
                                tv_weight_unit.setText(crane.getWeight() + "T");
                                if (Integer.parseInt(weightPercent) > 100) {
                                    tv_progress_no1.setTextColor(getResources().getColor(R.color.status_red));
                                    tv_weight_unit.setTextColor(getResources().getColor(R.color.status_red));
                                    seekbar_no1.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_progress_overload_drawable));
                                }

                                // Same rule as the weight row, against the rated moment, so the
                                // percent parses as an int.
                                String momentPercent = nf1.format(percentOf(crane.getMoment(), crane.getRatedMoment()));
                                // Moment percent example: a moment of 120 against a rated moment
                                // of 100 gives 120, so the bar and its texts turn red.
                                seekbar_no2.setProgress(Integer.parseInt(momentPercent));
                                tv_progress_no2.setText(momentPercent + "%");
                                tv_moment_unit.setText(crane.getMoment() + "N-M");
                                if (Integer.parseInt(momentPercent) > 100) {
                                    tv_progress_no2.setTextColor(getResources().getColor(R.color.status_red));
                                    tv_moment_unit.setTextColor(getResources().getColor(R.color.status_red));
                                    seekbar_no2.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_progress_overload_drawable));
                                }

                                // Range is shown as a share of arm length; a zero arm length
                                // gives 0.
                                String towerRangePercent = nf1.format(percentOf(crane.getTowerRange(), crane.getArmLength()));
                                // Range percent example: a range of 30 M on a 60 M arm gives 50,
                                // shown as "50%".
                                seekbar_no3.setProgress(Integer.parseInt(towerRangePercent));
                                tv_progress_no3.setText(towerRangePercent + "%");
                                tv_towerRange_unit.setText(crane.getTowerRange() + "M");
                                if (Integer.parseInt(towerRangePercent) > 100) {
                                    tv_progress_no3.setTextColor(getResources().getColor(R.color.status_red));
                                    tv_towerRange_unit.setTextColor(getResources().getColor(R.color.status_red));
                                    seekbar_no3.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_progress_overload_drawable));
                                }

                                // Height is shown as a share of the crane's own height; a zero
                                // value gives 0.
                                String heightPercent = nf1.format(percentOf(crane.getHeight(), crane.getTowerCraneHeight()));
                                // Height percent example: 45 M on a 50 M crane gives 90, which
                                // stays below the red threshold.
                                seekbar_no4.setProgress(Integer.parseInt(heightPercent));
                                tv_progress_no4.setText(heightPercent + "%");
                                tv_height_unit.setText(crane.getHeight() + "M");
                                if (Integer.parseInt(heightPercent) > 100) {
                                    tv_progress_no4.setTextColor(getResources().getColor(R.color.status_red));
                                    tv_height_unit.setTextColor(getResources().getColor(R.color.status_red));
                                    seekbar_no4.setProgressDrawable(getResources().getDrawable(R.drawable.seekbar_progress_overload_drawable));
                                }

                                // The cast truncates toward zero: an end of 90.7 and a begin of
                                // 10.2 differ by 80.5, which becomes 80. A begin larger than the
                                // end gives a negative value.
                                int realTimeValue = (int) (crane.getEndRotation() - crane.getBeginRotation());

                                dashboard_view_1.setRealTimeValue(realTimeValue);
                            }
                        } else {
                            promptDialog.showSuccess(jsonObject.getString("msg"));
                        }
                    } else {
                        promptDialog.showSuccess(jsonObject.getString("msg"));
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
        EquipmentSubscribe.getTowerCraneInfo(new OnSuccessAndFaultSub(onSuccessAndFaultListener,
                context), jsonObject);
    }

    /**
     * Wraps the collected weight points and time labels in one blue LineData, hands it to the
     * weight chart, and hides the chart again if every point is zero.
     */
    private void initHoistingWeightData() {
        LineData mLineData = new LineData();
        mLineData.setDrawable(ContextCompat.getDrawable(context, R.drawable.fade_blue));
        mLineData.setValue(weightPointArrayList);
        mLineData.setXaxisValue(weightXList);
        mLineData.setColor(Color.parseColor("#4466FC"));
        // The line width and text size are given in dp and converted to pixels for the current
        // screen.
        mLineData.setPaintWidth(dpToPx(3F));
        mLineData.setTextSize(dpToPx(10F));
        mDataList.add(mLineData);
        lc_hoisting_weight.setDataList(mDataList);
        // The chart is made visible first. The loop below only hides it when no point has a
        // non-zero y.
        lc_hoisting_weight.setVisibility(View.VISIBLE);
        //判空并隐藏折线
        for (int i = 0; i < weightPointArrayList.size(); i++) {
            // Stops at the first non-zero y and leaves the chart visible. For y values 0, 0, 3 it
            // returns at index 2. For 0, 0, 0 it reaches the last index with y still zero and
            // hides the chart.
            PointF point = weightPointArrayList.get(i);
            if (point.y == 0) {
                if (i == weightPointArrayList.size() - 1) {
                    lc_hoisting_weight.setVisibility(View.GONE);
                }
            } else {
                return;
            }
        }
    }

    /**
     * Builds the moment chart the same way as the weight chart, with a green fill and colour, from
     * the moment points and labels.
     */
    private void initMomentData() {
        LineData mLineData = new LineData();
        mLineData.setDrawable(ContextCompat.getDrawable(context, R.drawable.fade_green));
        mLineData.setValue(momentPointArrayList);
        mLineData.setXaxisValue(momentXList);
        mLineData.setColor(Color.parseColor("#0ECAD1"));
        mLineData.setPaintWidth(dpToPx(3F));
        mLineData.setTextSize(dpToPx(10F));
        momentDataList.add(mLineData);
        lc_moment.setDataList(momentDataList);
        lc_moment.setVisibility(View.VISIBLE);
        //判空并隐藏折线
        for (int i = 0; i < momentPointArrayList.size(); i++) {
            PointF point = momentPointArrayList.get(i);
            if (point.y == 0) {
                if (i == momentPointArrayList.size() - 1) {
                    lc_moment.setVisibility(View.GONE);
                }
            } else {
                return;
            }
        }
    }

    /**
     * Converts a dp length to pixels using the current display's metrics.
     */
    protected float dpToPx(float dpVal) {
        // 获取当前手机的像素密度（1个dp对应几个px）
        DisplayMetrics dm = new DisplayMetrics();
        // applyDimension multiplies the dp value by the display density: at a density of 3, 3 dp
        // gives 9 px and 10 dp gives 30 px.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpVal, dm);
    }

    /**
     * Returns value as a percentage of rated, in float arithmetic. A rated value of exactly zero
     * returns 0 instead of dividing.
     */
    private static float percentOf(double value, double rated) {
        // Example: a value of 7.5 with a rated value of 10 gives 7.5 * 100 / 10 = 75. A value of 6
        // with a rated value of 0 gives 0.
        return rated == 0 ? 0F : (float) value * 100.0F / (float) rated;
    }

    /**
     * Supplies the layout resource whose ids the bound fields above refer to.
     */
    @Override
    protected int setLayout() {
        return R.layout.activity_tower_crane;
    }

    /**
     * Only the back control is wired here, and it closes this screen with finish.
     */
    @OnClick({R.id.ll_goback})
    public void onClick(View v) {
        if (v.getId() == R.id.ll_goback) {
            finish();
        }
    }
}
