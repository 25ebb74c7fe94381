/*
 * Runs a filter screen in which four tabs (time, mine, review result, state) each own a list of
 * SrceenResult options, and the active tab's options are copied into screenConditionsList, which
 * backs the upper grid. Tapping an option appends it to screenResultList, the grid of chosen
 * filters, usually replacing an earlier choice of the same type; tapping a chosen filter removes
 * it and clears its selected flag. The start and end time options open a date picker, and its
 * callback onDateSet finishes that selection. Confirming, or the single-item shortcut, returns
 * screenResultList in a Bundle with result code 3 and closes the screen.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.ScreenConditionsGridViewAdapter;
import com.quavovik.newzhukeyunfu.adapter.ScreenResultsGridViewAdapter;
import com.quavovik.newzhukeyunfu.bean.SrceenResult;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * Also acts as the date picker's OnDateSetListener, so the dialog built in initSelectTimePick
 * reports the picked day back to onDateSet.
 */
public class ScreenSafetyPatrolActivity extends BaseFragmentActivity implements OnDateSetListener{

    private Context context;
    /**筛选结果的数据集合*/
    private ArrayList<SrceenResult> screenResultList = new ArrayList<>();
    /**筛选条件的数据集合*/
    private ArrayList<SrceenResult> screenConditionsList = new ArrayList<>();

    /**
     * Per-tab option lists; setTable maps types "1" to "4" onto date, mine, review result and
     * state. While a tab is shown its SrceenResult objects are the same references held in
     * screenConditionsList, so a flag set through either list is seen in both.
     */
    private ArrayList<SrceenResult> screenDateList = new ArrayList<>();
    private ArrayList<SrceenResult> screenMineList = new ArrayList<>();
    private ArrayList<SrceenResult> screenReviewResultList = new ArrayList<>();
    private ArrayList<SrceenResult> screenStateList = new ArrayList<>();
    private Iterator<SrceenResult> it;

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.gv_screen_results)
    GridView gv_screen_results;
    @BindView(R.id.gv_all_condition)
    GridView gv_all_condition;
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.ll_mine)
    LinearLayout ll_mine;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.ll_state)
    LinearLayout ll_state;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.v_time)
    View v_time;
    @BindView(R.id.v_mine)
    View v_mine;
    @BindView(R.id.v_result)
    View v_result;
    @BindView(R.id.v_state)
    View v_state;
    private ScreenConditionsGridViewAdapter screenConditionsGridViewAdapter;
    private ScreenResultsGridViewAdapter screenResultsGridViewAdapter;
    private TimePickerDialog mDialogYearMonthDay;
    private SimpleDateFormat sf;
    /**
     * Records which time option opened the picker: "3" for start, "4" for end. The initial "0"
     * makes onDateSet do nothing if it is called before either was tapped.
     */
    private String timeType = "0";
    /**
     * Index in screenConditionsList of the time option that opened the picker; onDateSet uses it
     * once the date is picked.
     */
    private int pos;

    @Override
    protected int setLayout() {
        return R.layout.activity_screen_safety_patrol;
    }

    @Override
    protected void onActivityStart() {
        context = this;
        initSelectTimePick();
        // The adapters are built on these list instances, and the rest of the code only mutates
        // the lists in place and then calls notifyDataSetChanged.
        screenResultsGridViewAdapter = new ScreenResultsGridViewAdapter(context,screenResultList);
        gv_screen_results.setAdapter(screenResultsGridViewAdapter);
        screenConditionsGridViewAdapter = new ScreenConditionsGridViewAdapter(context,screenConditionsList);
        gv_all_condition.setAdapter(screenConditionsGridViewAdapter);
        //初始化界面数据
        initDateList();
        initMineList();
        initResultList();
        initStateList();
        setListenr();
        // Must follow the init calls because it copies screenDateList into the display list.
        // screenConditionsList is still empty here, so setTable skips its write-back step.
        setTable(1);
    }

    private void initMineList() {

        // All entries share type "2", so the click handler treats them as one exclusive group:
        // picking one removes any other "2" filter from the results.
        SrceenResult srceenResult = new SrceenResult("2","我创建");
        screenMineList.add(srceenResult);
        srceenResult = new SrceenResult("2","我整改");
        screenMineList.add(srceenResult);
        srceenResult = new SrceenResult("2","我复查");
        screenMineList.add(srceenResult);
        srceenResult = new SrceenResult("2","我参与");
        screenMineList.add(srceenResult);
    }

    private void initDateList() {

        // The third argument is the time subtype the click handler switches on: "1" and "2" select
        // at once, while "3" and "4" open the date picker.
        SrceenResult srceenResult = new SrceenResult("1","最近七天", "1");
        screenDateList.add(srceenResult);
        srceenResult = new SrceenResult("1","最近30天","2");
        screenDateList.add(srceenResult);
        srceenResult = new SrceenResult("1","开始时间","3");
        screenDateList.add(srceenResult);
        srceenResult = new SrceenResult("1","结束时间","4");
        screenDateList.add(srceenResult);
    }

    private void initResultList() {
        // Type "3" choices are exclusive, and the click handler refuses them while the first or
        // second state option is among the results.
        SrceenResult srceenResult = new SrceenResult("3","合格");
        screenReviewResultList.add(srceenResult);
        srceenResult = new SrceenResult("3","不合格");
        screenReviewResultList.add(srceenResult);
        srceenResult = new SrceenResult("3","复查合格");
        screenReviewResultList.add(srceenResult);
        srceenResult = new SrceenResult("3","复查不合格");
        screenReviewResultList.add(srceenResult);
    }

    private void initStateList() {

        // Order matters: the review-result guard checks indexes 0 and 1 of this list, and the
        // state branch recognises 已闭合 by comparing content text.
        SrceenResult srceenResult = new SrceenResult("4","待整改");
        screenStateList.add(srceenResult);
        srceenResult = new SrceenResult("4","待复查");
        screenStateList.add(srceenResult);
        srceenResult = new SrceenResult("4","已闭合");
        screenStateList.add(srceenResult);
    }

    /**
     * 设置每个设置的监听
     */
    private void setListenr() {
         // Acts only on an option that is not yet selected; tapping a selected one just refreshes
         // both grids. Most branches follow one pattern: drop earlier results of the same group,
         // append the tapped option, clear every flag in the displayed list, then flag the tapped
         // option.
         gv_all_condition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
             @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 TextView tv_screen_condition = (TextView) view.findViewById(R.id.tv_screen_condition);
                 if (!screenConditionsList.get(position).isSelect() ){
                     //如果点击的是时间
                     if ("1".equals(screenConditionsList.get(position).getTpye()) ){
                         //将时间中指定的类型添加到显示的ListView中
                         String tpyeTime = screenConditionsList.get(position).getTpyeTime();
                         switch (tpyeTime){
                             case "1":{
                                 // Iterator.remove is used so the list can shrink during the loop
                                 // without a ConcurrentModificationException. Every other time
                                 // choice goes, start and end dates included. Example: results
                                 // [开始时间:…, 我创建] become [我创建], then [我创建, 最近七天].
                                 for (Iterator<SrceenResult> it = screenResultList.iterator(); it.hasNext();) {
                                     SrceenResult srceenResult = it.next();
                                     if ("1".equals(srceenResult.getTpye()) && !"1".equals(srceenResult.getTpyeTime())) {
                                         it.remove();
                                     }
                                 }
                                 //添加我选择的条件
                                 screenResultList.add(screenConditionsList.get(position));
                                 //将所有选中状态改为未中
                                 for (int i = 0; i < screenConditionsList.size(); i++) {
                                     // Only the current tab's options are in screenConditionsList,
                                     // so clearing every flag there makes the choice single-select
                                     // within this group only.
                                     if (screenConditionsList.get(i).isSelect() ){
                                         screenConditionsList.get(i).setSelect(false);
                                     }
                                 }
                                 screenConditionsList.get(position).setSelect(true);
                                 break;
                             }
                             case "2":{
                                 for (Iterator<SrceenResult> it = screenResultList.iterator(); it.hasNext();) {
                                     SrceenResult srceenResult = it.next();
                                     if ("1".equals(srceenResult.getTpye()) && !"2".equals(srceenResult.getTpyeTime())) {
                                         it.remove();
                                     }
                                 }
                                 //添加我选择的条件
                                 screenResultList.add(screenConditionsList.get(position));
                                 //将所有选中状态改为未中
                                 for (int i = 0; i < screenConditionsList.size(); i++) {
                                     if (screenConditionsList.get(i).isSelect() ){
                                         screenConditionsList.get(i).setSelect(false);
                                     }
                                 }
                                 screenConditionsList.get(position).setSelect(true);
                                 break;
                             }
                             // Selection is deferred: nothing is added here, and onDateSet
                             // completes it using timeType and pos. A start option that is already
                             // selected is ignored by the guard above, so its chip must be removed
                             // before a new date can be picked.
                             case "3":{
                                 timeType = "3";
                                 pos = position;
                                 mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                                 break;
                             }
                             case "4":{
                                 timeType = "4";
                                 pos = position;
                                 mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                             }
                         }
                     } else if ("2".equals(screenConditionsList.get(position).getTpye()) ){
                         // Any earlier "mine" filter is dropped, so at most one type "2" filter
                         // stays in the results.
                         for (Iterator<SrceenResult> it = screenResultList.iterator(); it.hasNext();) {
                             SrceenResult srceenResult = it.next();
                             if ("2".equals(srceenResult.getTpye())) {
                                 it.remove();
                             }
                         }
                         //添加我选择的条件
                         screenResultList.add(screenConditionsList.get(position));
                         //将所有选中状态改为未中
                         for (int i = 0; i < screenConditionsList.size(); i++) {
                             if (screenConditionsList.get(i).isSelect() ){
                                 screenConditionsList.get(i).setSelect(false);
                             }
                         }
                         screenConditionsList.get(position).setSelect(true);
                     } else if ("3".equals(screenConditionsList.get(position).getTpye()) ){
                         //如果已经选择了待整改或者是待复查的状态则不能让用户进行选择
                         if (screenStateList.size() > 2) {
                             if (screenResultList.contains(screenStateList.get(0)) || screenResultList.contains(screenStateList.get(1))) {
                                 ToastUtils.toastShort(context, "非闭和状态,不可对结果进行筛选!");
                                 return;
                             }

                         }
                         for (Iterator<SrceenResult> it = screenResultList.iterator(); it.hasNext();) {
                             SrceenResult srceenResult = it.next();
                             if ("3".equals(srceenResult.getTpye())) {
                                 it.remove();
                             }
                         }
                         //添加我选择的条件
                         screenResultList.add(screenConditionsList.get(position));
                         //将所有选中状态改为未中
                         for (int i = 0; i < screenConditionsList.size(); i++) {
                             if (screenConditionsList.get(i).isSelect() ){
                                 screenConditionsList.get(i).setSelect(false);
                             }
                         }
                         screenConditionsList.get(position).setSelect(true);
                     } else if ("4".equals(screenConditionsList.get(position).getTpye()) ){
                         //点击了非已闭合的状态之后需要重置结果
                         if (!screenConditionsList.get(position).getContent().equals("已闭合")){
                             for (Iterator<SrceenResult> it = screenResultList.iterator(); it.hasNext();) {
                                 SrceenResult srceenResult = it.next();
                                 if ("3".equals(srceenResult.getTpye())) {
                                     it.remove();
                                 }
                             }
                             for (int i = 0; i < screenReviewResultList.size(); i++) {
                                 if (screenReviewResultList.get(i).isSelect() ){
                                     screenReviewResultList.get(i).setSelect(false);
                                 }
                             }
                         }
                         for (Iterator<SrceenResult> it = screenResultList.iterator(); it.hasNext();) {
                             SrceenResult srceenResult = it.next();
                             if ("4".equals(srceenResult.getTpye())) {
                                 it.remove();
                             }
                         }
                         screenResultList.add(screenConditionsList.get(position));
                         for (int i = 0; i < screenConditionsList.size(); i++) {
                             if (screenConditionsList.get(i).isSelect() ){
                                 screenConditionsList.get(i).setSelect(false);
                             }
                         }
                         screenConditionsList.get(position).setSelect(true);
                     } else {
                         // Fallback for any other type: it appends with no exclusivity. Options
                         // built by the four init methods always carry types "1" to "4", so they
                         // never reach it.
                         screenConditionsList.get(position).setSelect(true);
                         screenResultList.add(screenConditionsList.get(position));
                     }
                 }
                 // Both grids are refreshed, because flags and the result list may both have
                 // changed.
                 screenConditionsGridViewAdapter.notifyDataSetChanged();
                 screenResultsGridViewAdapter.notifyDataSetChanged();
             }
         });
        /**
         * 移除被选择的已经存在的条件
         */
        gv_screen_results.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Logger.e("+screenConditionsList.size()=" + screenConditionsList.size());
                // If the tapped filter has the same type as the tab being shown, its flag is
                // cleared through screenConditionsList and the visible grid is refreshed.
                // Otherwise it is cleared through its category list, which is not on screen.
                // Reading index 0 depends on screenConditionsList being non-empty, which holds
                // after any setTable call with 1 to 4.
                if (screenConditionsList.get(0).getTpye().equals(screenResultList.get(position).getTpye())){
                    // lastIndexOf finds the entry through equals on SrceenResult, and that match
                    // picks which flag is cleared.
                    int i = screenConditionsList.lastIndexOf(screenResultList.get(position));
                    Logger.e("移除" + i);
                    screenConditionsList.get(i).setSelect(false);
                    screenConditionsGridViewAdapter.notifyDataSetChanged();
                } else {
                    switch (screenResultList.get(position).getTpye()){
                        case "1":{
                            int index = screenDateList.lastIndexOf(screenResultList.get(position));
                            screenDateList.get(index).setSelect(false);
                            break;
                        }
                        case "2":{
                            int index = screenMineList.lastIndexOf(screenResultList.get(position));
                            screenMineList.get(index).setSelect(false);
                            break;
                        }
                        case "3":{
                            int index = screenReviewResultList.lastIndexOf(screenResultList.get(position));
                            screenReviewResultList.get(index).setSelect(false);
                            break;
                        }
                        case "4":{
                            int index = screenStateList.lastIndexOf(screenResultList.get(position));
                            screenStateList.get(index).setSelect(false);
                        }
                    }
                }
               // The entry is removed only after its flag is cleared, so position still points at
               // the tapped filter while it is looked up.
               screenResultList.remove(position);
               screenResultsGridViewAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.ll_goback, R.id.ll_time, R.id.ll_mine, R.id.ll_result, R.id.ll_state, R.id.ll_to_be_resolved, R.id.tv_reset, R.id.tv_determine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback: {
                finish();
                break;
            }
            case R.id.ll_time: {
                setTable(1);
                break;
            }
            case R.id.ll_mine: {
                setTable(2);
                break;
            }
            case R.id.ll_result: {
                setTable(3);
                break;
            }
            case R.id.ll_state: {
                setTable(4);
                break;
            }
            case R.id.ll_to_be_resolved: {
                screenResultList.clear();
                // Discards the chosen filters and submits only a new type "4" item, 待解决, which is
                // not one of the state options shown in the grid.
                SrceenResult srceenResult = new SrceenResult("4","待解决");
                screenResultList.add(srceenResult);
                Intent ir = new Intent();
                Bundle bundle=new Bundle();
                bundle.putSerializable("ARRAYLIST",screenResultList);
                ir.putExtra("BUNDLE",bundle);
                // The caller reads result code 3, with the list under key ARRAYLIST inside a
                // Bundle stored under key BUNDLE.
                setResult(3,ir);
                finish();
                break;
            }
            case R.id.tv_reset: {
                // Only flags are cleared; a start or end label rewritten by onDateSet keeps its
                // date text.
                resetListUnselected(screenDateList);
                resetListUnselected(screenMineList);
                resetListUnselected(screenReviewResultList);
                resetListUnselected(screenStateList);
                resetListUnselected(screenConditionsList);
                screenResultList.clear();
                screenConditionsGridViewAdapter.notifyDataSetChanged();
                screenResultsGridViewAdapter.notifyDataSetChanged();
                break;
            }
            case R.id.tv_determine: {
                Intent ir = new Intent();
                Bundle bundle=new Bundle();
                bundle.putSerializable("ARRAYLIST",screenResultList);
                ir.putExtra("BUNDLE",bundle);
                setResult(3,ir);
                finish();
                break;
            }
            default:
                break;
        }
    }

    /**
     * 设置当前状态改为false
     * @param screenDateList
     */
    private void resetListUnselected(ArrayList<SrceenResult> screenDateList) {
        // Clears the flag of every entry in whichever list is passed; despite the parameter name
        // it is used for all five lists.
        for (int i = 0; i < screenDateList.size(); i++) {
            if (screenDateList.get(i).isSelect() ){
                screenDateList.get(i).setSelect(false);
            }
        }
    }

    /**
     * 切换选中的标签并显示对应的筛选条件
     */
    public void setTable(int i ) {
        // Every header is first given the unselected look, and the chosen tab's header is styled
        // again below.
        initButton(ll_time,v_time,tv_time);
        initButton(ll_mine,v_mine,tv_mine);
        initButton(ll_result,v_result,tv_result);
        initButton(ll_state,v_state,tv_state);

        // Writes the displayed options back into their category list, chosen by the type of the
        // first one, before the display list is refilled. This is skipped on the first call, when
        // the list is still empty.
        if (screenConditionsList.size() > 0){
            switch (screenConditionsList.get(0).getTpye()){
                case "1" :{
                    screenDateList.clear();
                    screenDateList.addAll(screenConditionsList);
                    break;
                }
                case "2" :{
                    screenMineList.clear();
                    screenMineList.addAll(screenConditionsList);
                    break;
                }
                case "3" :{
                    screenReviewResultList.clear();
                    screenReviewResultList.addAll(screenConditionsList);
                    break;
                }
                case "4" :{
                    screenStateList.clear();
                    screenStateList.addAll(screenConditionsList);
                    break;
                }
            }
        }


        // A value outside 1 to 4 leaves every header unselected and the display list holding the
        // previous tab's options.
        switch (i){
            case 1 : {
                selectedButton(ll_time,v_time,tv_time);

                screenConditionsList.clear();
                screenConditionsList.addAll(screenDateList);
                screenConditionsGridViewAdapter.notifyDataSetChanged();
                break;
            }
            case 2 : {
                selectedButton(ll_mine,v_mine,tv_mine);
                screenConditionsList.clear();
                screenConditionsList.addAll(screenMineList);
                screenConditionsGridViewAdapter.notifyDataSetChanged();
                break;
            }
            case 3 : {
                selectedButton(ll_result,v_result,tv_result);
                screenConditionsList.clear();
                screenConditionsList.addAll(screenReviewResultList);
                screenConditionsGridViewAdapter.notifyDataSetChanged();
                break;
            }
            case 4 : {
                selectedButton(ll_state,v_state,tv_state);
                screenConditionsList.clear();
                screenConditionsList.addAll(screenStateList);
                screenConditionsGridViewAdapter.notifyDataSetChanged();
                break;
            }

        }

    }

    /**
     * Unselected tab look: gray background and underline with gray text.
     */
    private void initButton (LinearLayout linearLayout, View view,TextView textView){
        linearLayout.setBackgroundColor(getResources().getColor(R.color.background_line_gray));
        view.setBackgroundColor(getResources().getColor(R.color.background_line_gray));
        textView.setTextColor(getResources().getColor(R.color.text_gray6));

    }

    /**
     * Selected tab look: white background with a blue underline and blue text.
     */
    private void selectedButton (LinearLayout linearLayout, View view,TextView textView){
        linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
        view.setBackgroundColor(getResources().getColor(R.color.status_blue));
        textView.setTextColor(getResources().getColor(R.color.status_blue));

    }



    /**
     * Also creates sf, which getDateToString needs, so it must run before any date is picked. The
     * dialog shows year, month and day wheels.
     */
    private void initSelectTimePick() {
        sf = new SimpleDateFormat("yyyy-MM-dd");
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
        // A start date keeps an existing end date but replaces 7-day, 30-day and any earlier start
        // filter. Flags are cleared the same way except on the end option, so start and end can
        // both stay selected. Example: results [结束时间:…, 最近30天] become [结束时间:…, 开始时间:…].
        if ("3".equals(timeType)){
            for (Iterator<SrceenResult> it = screenResultList.iterator(); it.hasNext();) {
                SrceenResult srceenResult = it.next();
                if ("1".equals(srceenResult.getTpye()) && !"4".equals(srceenResult.getTpyeTime())) {
                    it.remove();
                }
            }
            // pos indexes the time options as they stood when the picker opened. The label is
            // rewritten in place, so the option and its result chip both show 开始时间: followed by
            // the date.
            screenConditionsList.get(pos).setContent("开始时间:" + text);
            screenResultList.add(screenConditionsList.get(pos));
            for (int i = 0; i < screenConditionsList.size(); i++) {
                if (screenConditionsList.get(i).isSelect() && !"4".equals(screenConditionsList.get(i).getTpyeTime())) {
                    screenConditionsList.get(i).setSelect(false);
                }
            }
            screenConditionsList.get(pos).setSelect(true);
            screenConditionsGridViewAdapter.notifyDataSetChanged();
            screenResultsGridViewAdapter.notifyDataSetChanged();
        } else if ("4".equals(timeType)){
            for (Iterator<SrceenResult> it = screenResultList.iterator(); it.hasNext();) {
                SrceenResult srceenResult = it.next();
                if ("1".equals(srceenResult.getTpye()) && !"3".equals(srceenResult.getTpyeTime())) {
                    it.remove();
                }
            }
            // Same in-place rewrite with the 结束时间: prefix, on the option recorded in pos.
            screenConditionsList.get(pos).setContent("结束时间:" + text);
            screenResultList.add(screenConditionsList.get(pos));
            for (int i = 0; i < screenConditionsList.size(); i++) {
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
     * Formats the picked instant as yyyy-MM-dd in the device's default time zone through the
     * shared sf.
     */
    public String getDateToString(long time) {
        Date d = new Date(time);
        return sf.format(d);
    }

    /**
     * Only calls super; the activity holds nothing of its own to release here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
