/*
 * Builds a set of filters for the progress image from three tabs (date, mine and region) and
 * returns the chosen set to the calling activity. One GridView shows the current tab's options
 * from screenConditionsList, and the other shows the chosen entries from screenResultList.
 * setTable writes the shown list back into its tab's backing list and loads the next tab's list,
 * so the shown and backing lists hold the same entry objects and share their select flags. Region
 * options come from two chained requests, where the first request's id feeds the second. Custom
 * start and end dates go through a date picker dialog, and its callback completes the selection
 * that a tap began.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.ScreenConditionsGridViewAdapter;
import com.quavovik.newzhukeyunfu.adapter.ScreenResultsGridViewAdapter;
import com.quavovik.newzhukeyunfu.bean.Monomer;
import com.quavovik.newzhukeyunfu.bean.SrceenResult;
import com.quavovik.newzhukeyunfu.net.netsubscribe.ProjectProgressSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.ui.fragment.screen.SelectTimeFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//进度图
public class NewScreenImageProgress extends BaseFragmentActivity implements OnDateSetListener {
    /**
     * ButterKnife binds these views from the layout given by setLayout. Each tab has a container,
     * an underline view and a label, and setTable recolors all three.
     */
    @BindView(R.id.gv_screen_results)
    GridView gv_screen_results;
    @BindView(R.id.gv_all_condition)
    GridView gv_all_condition;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.v_time)
    View v_time;
    @BindView(R.id.ll_region)
    LinearLayout ll_region;
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.v_region)
    View v_region;
    @BindView(R.id.ll_mine)
    LinearLayout ll_mine;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.v_mine)
    View v_mine;
    /**
     * Both adapters keep the list objects passed to them, so these lists are only changed in place
     * with clear, addAll, add and remove, never reassigned.
     */
    private ScreenResultsGridViewAdapter screenResultsGridViewAdapter;
    /**
     * Holds the chosen entries. The determine button returns this list, and the results grid lists
     * it.
     */
    private ArrayList<SrceenResult> screenResultList = new ArrayList<>();//筛选结果列表
    private ScreenConditionsGridViewAdapter screenConditionsGridViewAdapter;
    /**
     * Holds the entries of the tab being shown. setTable copies it back to the backing list whose
     * type matches its first entry.
     */
    private ArrayList<SrceenResult> screenConditionsList = new ArrayList<>();//筛选条件列表(当前显示的)
    private ArrayList<SrceenResult> screenDateList = new ArrayList<>();//日期
    private ArrayList<SrceenResult> screenMineList = new ArrayList<>();//我的
    private ArrayList<SrceenResult> screenRegionList = new ArrayList<>();//专业
    /**
     * One iterator shared by the removal loops below. Removing through it.remove avoids the
     * ConcurrentModificationException that list.remove would cause inside the loop.
     */
    private Iterator<SrceenResult> it;
    private TimePickerDialog mDialogYearMonthDay;
    /**
     * 3开始时间 4结束时间
     */
    private String timeType = "0";
    /**
     * Set at each date tap to the tapped index, which the dialog callback later uses to find the
     * entry being edited.
     */
    private SelectTimeFragment selectTimeFragment;


    /**
     * Created in initSelectTimePick, so getDateToString works only after onActivityStart has run.
     */
    private SimpleDateFormat sf;
    private String startTime;
    private String endTime;

    private int pos;
    private Context context;

    @Override
    protected int setLayout() {
        return R.layout.activity_new_screen_image_progress;
    }

    /**
     * The picker is built first because the date tab's click handler shows it. The adapters are
     * attached before the lists are filled, and setTable(1) runs last so the date tab appears. The
     * shown list is still empty at that point, so nothing is written back.
     */
    @Override
    protected void onActivityStart() {
        context = this;
        initSelectTimePick();

        screenResultsGridViewAdapter = new ScreenResultsGridViewAdapter(context, screenResultList);
        gv_screen_results.setAdapter(screenResultsGridViewAdapter);
        screenConditionsGridViewAdapter = new ScreenConditionsGridViewAdapter(context, screenConditionsList);
        gv_all_condition.setAdapter(screenConditionsGridViewAdapter);

        initDateList();

        initMineList();

        initRegionList();

        setListenr();

        setTable(1);

    }

    /**
     * Only starts the request chain. The region list fills later, when getMonomer's response
     * arrives.
     */
    private void initRegionList() {
        getModelMajorList();
    }

    /**
     * Sends an empty body. On code "0", it takes the id of the first record in the result array
     * and asks getMonomer for that group's entries.
     */
    private void getModelMajorList() {
        JSONObject pamars = new JSONObject();
        //获取专业分组信息
        OnSuccessAndFaultListener getModelMajorListListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("获取专业分组信息成功：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("code"))) {
                        Gson gson = new Gson();
                        JSONArray jsonRecords = new JSONArray(jsonObject.getString("result"));
                        // An empty array makes getJSONObject(0) throw JSONException, which the
                        // catch below only prints. In that case getMonomer is never called and the
                        // region tab stays empty.
                        int id = jsonRecords.getJSONObject(0).getInt("id");
                        getMonomer(id);
                    } else {
                        Toast.makeText(context, "获取专业分组信息失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                // A failed request leaves this activity's lists unchanged; the error text is shown
                // as a toast.
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        //获取专业分组列表
        ProjectProgressSubscribe.getModelMajorList(new OnSuccessAndFaultSub(getModelMajorListListener, context), pamars);
    }


    /**
     * If put fails, the request still goes out without modelMajorId.
     */
    private void getMonomer(int modelMajorId) {
        JSONObject pamars = new JSONObject();
        try {
            pamars.put("modelMajorId", modelMajorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //获取单体列表成功监听
        OnSuccessAndFaultListener getMonomerListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("获取单体信息成功：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Each Monomer becomes a type "7" entry, with its id as the id and its name as
                    // the content. The entries are appended to screenRegionList, and the region
                    // grid shows them once setTable(7) next copies that list into the shown list.
                    if ("0".equals(jsonObject.getString("code"))) {
                        Gson gson = new Gson();
                        ArrayList<Monomer> monomerArrayList = gson.fromJson(jsonObject.getString("result"), new TypeToken<List<Monomer>>() {
                        }.getType());
                        Logger.e("records=" + monomerArrayList.size());
                        for (int i = 0; i < monomerArrayList.size(); i++) {
                            SrceenResult srceenResult = new SrceenResult();
                            srceenResult.setTpye("7");
                            srceenResult.setId(monomerArrayList.get(i).getId());
                            srceenResult.setContent(monomerArrayList.get(i).getName());
                            screenRegionList.add(srceenResult);
                        }

                    } else {
                        Toast.makeText(context, "获取信息失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
            }
        };
        //获取单体列表
        ProjectProgressSubscribe.getMonomerList(new OnSuccessAndFaultSub(getMonomerListener, context), pamars);
    }


    /**
     * The mine tab has a single option with type "2", which setTable and the results click handler
     * use to route it back to screenMineList.
     */
    private void initMineList() {
        SrceenResult srceenResult = new SrceenResult("2", "我创建");
        screenMineList.add(srceenResult);
    }

    /**
     * All four date entries share type "1". Their third value is the time code that the click
     * handler and onDateSet compare through getTpyeTime: the two presets are "1" and "2", and the
     * start and end times are "3" and "4".
     */
    private void initDateList() {
        SrceenResult srceenResult = new SrceenResult("1", "最近七天","1");
        screenDateList.add(srceenResult);
        SrceenResult srceenResult1 = new SrceenResult("1", "最近30天","2");
        screenDateList.add(srceenResult1);
        SrceenResult srceenResult2 = new SrceenResult("1", "开始时间","3");
        screenDateList.add(srceenResult2);
        SrceenResult srceenResult3 = new SrceenResult("1", "结束时间","4");
        screenDateList.add(srceenResult3);
    }

    private void setListenr() {
        gv_all_condition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                TextView tvTitle = (TextView) view.findViewById(R.id.tv_screen_condition);
                if (!screenConditionsList.get(pos).isSelect()) {
                    if ("1".equals((screenConditionsList.get(pos).getTpye()))) {//点击的是日期
                        switch (screenConditionsList.get(pos).getTpyeTime()) {
                            case "1":
                                // Every date entry in the results is dropped except those with
                                // code "1", while other types stay. For example, the results
                                // [最近30天, 我创建] become [我创建, 最近七天] once this entry is appended.
                                it = screenResultList.iterator();
                                while (it.hasNext()) {
                                    SrceenResult srceenResult = it.next();
                                    if ("1".equals((srceenResult.getTpye()))) {
                                        if (!"1".equals(srceenResult.getTpyeTime())) {
                                            it.remove();
                                        }
                                    }
                                }
                                //向结果列表中添加最近七天
                                screenResultList.add(screenConditionsList.get(pos));
                                // Clears every flag in the shown list, because only one date
                                // option can be marked at a time. Mine or region flags are not
                                // affected, since the shown list holds only date entries while
                                // this case runs.
                                for (int i = 0; i < screenConditionsList.size(); i++) {
                                    if (screenConditionsList.get(i).isSelect()) {
                                        screenConditionsList.get(i).setSelect(false);
                                    }
                                }
                                screenConditionsList.get(pos).setSelect(true);
                                break;
                            case "2":
                                //先移除结果职工日期类型的筛选
                                it = screenResultList.iterator();
                                while (it.hasNext()) {
                                    SrceenResult srceenResult = it.next();
                                    if ("1".equals((srceenResult.getTpye()))) {
                                        if (!"2".equals(srceenResult.getTpyeTime())) {
                                            it.remove();
                                        }
                                    }
                                }
                                //向结果列表中添加30天
                                screenResultList.add(screenConditionsList.get(pos));
                                for (int i = 0; i < screenConditionsList.size(); i++) {
                                    if (screenConditionsList.get(i).isSelect()) {
                                        screenConditionsList.get(i).setSelect(false);
                                    }
                                }
                                screenConditionsList.get(pos).setSelect(true);
                                break;
                            // Start and end dates are not applied here. The tab's state is saved
                            // for onDateSet, which runs only if the user confirms a date in the
                            // dialog.
                            case "3":
                                timeType="3";
                                NewScreenImageProgress.this.pos=pos;
                                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");

                                break;
                            case "4":
                                timeType="4";
                                NewScreenImageProgress.this.pos=pos;


                                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                                break;
                            default:
                                break;
                        }
                    } else {
                        // Mine and region entries are not exclusive, so any number of them can be
                        // chosen and each tap simply adds one.
                        screenConditionsList.get(pos).setSelect(true);
                        screenResultList.add(screenConditionsList.get(pos));
                    }

                }

                screenConditionsGridViewAdapter.notifyDataSetChanged();
                screenResultsGridViewAdapter.notifyDataSetChanged();
            }
        });
        gv_screen_results.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                Logger.e("+screenConditionsList.size()=" + screenConditionsList.size());
                // An empty shown tab is treated as not matching. If the tapped result
                // belongs to the shown tab, its flag is cleared in the shown list; otherwise it is
                // cleared in the backing list of its type. The entry must be present there,
                // because lastIndexOf returns -1 when it is absent.
                if (!screenConditionsList.isEmpty() && screenConditionsList.get(0).getTpye().equals(screenResultList.get(pos).getTpye())) {
                    // lastIndexOf finds the entry through equals, and the lists hold the same
                    // objects, so clearing the flag here also clears it in the backing list.
                    int index = screenConditionsList.lastIndexOf(screenResultList.get(pos));
                    Logger.e("移除" + index);
                    screenConditionsList.get(index).setSelect(false);
                    screenConditionsGridViewAdapter.notifyDataSetChanged();
                } else {
                    // The tapped entry belongs to a hidden tab, so its flag is cleared in that
                    // tab's backing list, which setTable loads the next time the tab is shown.
                    switch (screenResultList.get(pos).getTpye()) {
                        case "1":
                            int index = screenDateList.lastIndexOf(screenResultList.get(pos));
                            screenDateList.get(index).setSelect(false);
                            break;
                        case "2":
                            int mineIndex = screenMineList.lastIndexOf(screenResultList.get(pos));
                            screenMineList.get(mineIndex).setSelect(false);
                            break;
                        case "7":
                            int regionIndex = screenRegionList.lastIndexOf(screenResultList.get(pos));
                            screenRegionList.get(regionIndex).setSelect(false);
                            break;
                        default:
                            break;
                    }
                }
                // Removal comes last because the lookups above read screenResultList.get(pos).
                screenResultList.remove(pos);
                screenResultsGridViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tv_reset, R.id.tv_determine, R.id.ll_time, R.id.ll_mine, R.id.ll_region, R.id.ll_goback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_reset://重置
                // Flags are cleared in the backing lists and also in the shown list, which holds
                // the same objects for the visible tab. The edited start or end labels keep their
                // chosen dates.
                resetListUnselected(screenDateList);
                resetListUnselected(screenMineList);
                resetListUnselected(screenRegionList);
                resetListUnselected(screenConditionsList);
                screenResultList.clear();
                screenConditionsGridViewAdapter.notifyDataSetChanged();
                screenResultsGridViewAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_determine://确认
                // Puts the chosen entries in a Bundle under key ARRAYLIST, which goes inside the
                // extra named BUNDLE, and returns result code 3 before closing.
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putSerializable("ARRAYLIST",screenResultList);
                intent.putExtra("BUNDLE",bundle);

                //返回一个返回码到源活动
                setResult(3, intent);
                finish();
                break;
            case R.id.ll_time://日期
                setTable(1);
                break;
            case R.id.ll_mine://我的
                setTable(2);
                break;
            case R.id.ll_region://专业
                setTable(7);
                break;
            case R.id.ll_goback:
                finish();
                break;
        }
    }


    /**
     * The list changes in place, so an adapter that holds it still needs notifyDataSetChanged
     * afterwards.
     */
    private void resetListUnselected(ArrayList<SrceenResult> arrayList) {
        for (int i = 0; i < arrayList.size(); i++) {
            if (arrayList.get(i).isSelect()) {
                arrayList.get(i).setSelect(false);
            }
        }
    }

    /**
     * The tab codes 1, 2 and 7 are the same as the entry types. Any other code recolors all three
     * tabs as unselected and keeps the shown list as it is.
     */
    public void setTable(int position) {
        initButton(ll_time, v_time, tv_time);
        initButton(ll_mine, v_mine, tv_mine);
        initButton(ll_region, v_region, tv_region);
        // Writes the current tab's entries back first, so that flags changed while it was shown
        // are kept before the shown list is replaced.
        if (screenConditionsList.size() > 0) {
            String tpye = screenConditionsList.get(0).getTpye();
            switch (tpye) {
                case "1":
                    screenDateList.clear();
                    screenDateList.addAll(screenConditionsList);
                    break;
                case "2":
                    screenMineList.clear();
                    screenMineList.addAll(screenConditionsList);
                    break;
                case "7":
                    screenRegionList.clear();
                    screenRegionList.addAll(screenConditionsList);
                    break;
            }
        }
        switch (position) {
            case 1:
                selectedButton(ll_time, v_time, tv_time);
                screenConditionsList.clear();
                screenConditionsList.addAll(screenDateList);
                screenConditionsGridViewAdapter.notifyDataSetChanged();
                break;
            case 2:
                selectedButton(ll_mine, v_mine, tv_mine);
                screenConditionsList.clear();
                screenConditionsList.addAll(screenMineList);
                screenConditionsGridViewAdapter.notifyDataSetChanged();
                break;
            case 7:
                selectedButton(ll_region, v_region, tv_region);
                screenConditionsList.clear();
                screenConditionsList.addAll(screenRegionList);
                screenConditionsGridViewAdapter.notifyDataSetChanged();
                break;

            default:
                break;
        }
    }

    /**
     * Paints a tab as unselected: a gray container, a gray underline and a gray label.
     */
    private void initButton(LinearLayout linearLayout, View view, TextView textView) {
        linearLayout.setBackgroundColor(getResources().getColor(R.color.background_line_gray));
        view.setBackgroundColor(getResources().getColor(R.color.background_line_gray));
        textView.setTextColor(getResources().getColor(R.color.text_gray6));
    }

    /**
     * Paints the active tab with a white container, and a blue underline and label.
     */
    private void selectedButton(LinearLayout linearLayout, View view, TextView textView) {
        linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
        view.setBackgroundColor(getResources().getColor(R.color.status_blue));
        textView.setTextColor(getResources().getColor(R.color.status_blue));
    }


    /**
     * 初始化datePick选择器
     */
    private void initSelectTimePick() {
        //格式化时间输出格式
        sf = new SimpleDateFormat("yyyy-MM-dd");
        //初始化时间选择器
        mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setSureStringId("确定")
                .setTitleStringId("时间选择器")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setThemeColor(getResources().getColor(R.color.background_blue))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_gray))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_red))
                .setWheelItemTextSize(12)
                .setCallBack(this)
                .build();
    }


    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        Logger.e("millseconds=" + millseconds);
        String text = getDateToString(millseconds);
        Logger.e("时间=" + text);
        if ("3".equals(timeType)) {
            //先移除结果职工日期类型的筛选
            it = screenResultList.iterator();
            while (it.hasNext()) {
                SrceenResult srceenResult = it.next();
                if ("1".equals((srceenResult.getTpye()))) {
                    if (!"4".equals(srceenResult.getTpyeTime())) {
                        it.remove();
                    }
                }
            }
            //向结果列表中添加开始时间
            screenConditionsList.get(pos).setContent("开始时间:" + text);
            screenResultList.add(screenConditionsList.get(pos));
            for (int i = 0; i < screenConditionsList.size(); i++) {
                // Unmarks the other date options but leaves the end date marked, to match the
                // results list.
                if (screenConditionsList.get(i).isSelect() && !"4".equals(screenConditionsList.get(i).getTpyeTime())) {
                    screenConditionsList.get(i).setSelect(false);
                }
            }
            screenConditionsList.get(pos).setSelect(true);
            screenConditionsGridViewAdapter.notifyDataSetChanged();
            screenResultsGridViewAdapter.notifyDataSetChanged();

        } else if ("4".equals(timeType)) {
            //先移除结果职工日期类型的筛选
            it = screenResultList.iterator();
            while (it.hasNext()) {
                SrceenResult srceenResult = it.next();
                if ("1".equals((srceenResult.getTpye()))) {
                    if (!"3".equals(srceenResult.getTpyeTime())) {
                        it.remove();
                    }
                }
            }
            //向结果列表中添加结束时间
            screenConditionsList.get(pos).setContent("结束时间:" + text);
            screenResultList.add(screenConditionsList.get(pos));
            for (int i = 0; i < screenConditionsList.size(); i++) {
                // Leaves the start date marked, so both ends of a custom range can stay selected
                // together.
                if (screenConditionsList.get(i).isSelect() && !"3".equals(screenConditionsList.get(i).getTpyeTime())) {
                    screenConditionsList.get(i).setSelect(false);
                }
            }
            screenConditionsList.get(pos).setSelect(true);
            screenConditionsGridViewAdapter.notifyDataSetChanged();
            screenResultsGridViewAdapter.notifyDataSetChanged();

        }

    }

    /**
     * Formats with the default time zone of the SimpleDateFormat, so a timestamp turns into that
     * zone's calendar day.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }
    /**
     * Adds nothing beyond the base class teardown.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
