/*
 * Screens quality or safety problems by letting the user pick filter conditions in seven tabs and
 * returning the chosen ones to the caller. The options for date, mine, review result and state are
 * built locally, while team, classify and region options are fetched from the backend. Each option
 * is a SrceenResult tagged with a type code from "1" to "7", one per tab. setTable copies one
 * tab's list into screenConditionsList, the backing list of the top grid. Taps on that grid move
 * items into screenResultList, the lower grid, by per-type rules, and taps on the lower grid
 * remove them. The confirm button returns screenResultList in the result Intent, and the 待解决
 * button returns a single state item.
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
import com.quavovik.newzhukeyunfu.bean.Classify;
import com.quavovik.newzhukeyunfu.bean.Regions;
import com.quavovik.newzhukeyunfu.bean.SrceenResult;
import com.quavovik.newzhukeyunfu.bean.Team;
import com.quavovik.newzhukeyunfu.net.netsubscribe.ProjectProgressSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 质量安全筛选页面
 */
public class ScreenQualityAndSafetyActivity extends BaseFragmentActivity implements OnDateSetListener {
    /**
     * Set to the activity itself in onActivityStart; used for adapters, toasts and the network
     * subscribers.
     */
    private Context context;
    private String problemType;//1质量，其他安全
    @BindView(R.id.gv_screen_results)
    GridView gv_screen_results;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.gv_all_condition)
    GridView gv_all_condition;
    /**
     * Filters chosen so far, shown by gv_screen_results and sent back to the caller under
     * "ARRAYLIST". It holds the same objects as the per-type lists, so their select flags and
     * content stay shared.
     */
    private ArrayList<SrceenResult> screenResultList = new ArrayList<>();
    /**
     * Items of the tab shown now, shown by gv_all_condition. setTable refills it, and every type
     * code in it matches the tab: "1" date, "2" mine, "3" review result, "4" state, "5" team, "6"
     * classify, "7" region.
     */
    private ArrayList<SrceenResult> screenConditionsList = new ArrayList<>();
    private ScreenResultsGridViewAdapter screenResultsGridViewAdapter;
    private ScreenConditionsGridViewAdapter screenConditionsGridViewAdapter;
    private ArrayList<SrceenResult> screenDateList = new ArrayList<>();//日期集合
    private ArrayList<SrceenResult> screenMineList = new ArrayList<>();//我的问题集合
    private ArrayList<SrceenResult> screenReviewResultList = new ArrayList<>();//复查结果
    private ArrayList<SrceenResult> screenStateList = new ArrayList<>();//问题状态集合
    private ArrayList<SrceenResult> screenTeamList = new ArrayList<>();//班组
    private ArrayList<SrceenResult> screenClassifyList = new ArrayList<>();//问题分类
    private ArrayList<SrceenResult> screenRegionList = new ArrayList<>();//区域集合
    @BindView(R.id.ll_time)
    LinearLayout ll_time;
    @BindView(R.id.v_time)
    View v_time;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.ll_mine)
    LinearLayout ll_mine;
    @BindView(R.id.v_mine)
    View v_mine;
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.ll_result)
    LinearLayout ll_result;
    @BindView(R.id.v_result)
    View v_result;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.ll_state)
    LinearLayout ll_state;
    @BindView(R.id.v_state)
    View v_state;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.ll_team)
    LinearLayout ll_team;
    @BindView(R.id.v_team)
    View v_team;
    @BindView(R.id.tv_team)
    TextView tv_team;
    @BindView(R.id.ll_classify)
    LinearLayout ll_classify;
    @BindView(R.id.v_classify)
    View v_classify;
    @BindView(R.id.tv_classify)
    TextView tv_classify;
    @BindView(R.id.ll_region)
    LinearLayout ll_region;
    @BindView(R.id.v_region)
    View v_region;
    @BindView(R.id.tv_region)
    TextView tv_region;
    /**
     * Either "3" (start time) or "4" (end time) once a picker item is tapped; onDateSet branches
     * on it. The initial "0" matches neither branch.
     */
    private String timeType = "0";
    private TimePickerDialog mDialogYearMonthDay;
    private SimpleDateFormat sf;
    /**
     * Index in screenConditionsList of the start or end time item that opened the picker;
     * onDateSet writes the chosen date into that item.
     */
    private int pos;
    /**
     * Shared iterator reused by every removal loop. Each loop reassigns it before use, so no state
     * carries between loops.
     */
    private Iterator<SrceenResult> it;


    @Override
    protected int setLayout() {
        // Layout inflated by the base activity; the @BindView fields below come from it.
        return R.layout.activity_screen_quality_and_safety;
    }


    @Override
    protected void onActivityStart() {
        // The order of steps matters. The picker and date format must exist before any click
        // handler runs, the adapters wrap the two lists before they are filled, and setTable(1)
        // runs last so the date list is already built when it is copied into the top grid.
        context = this;
        // Needs the launching Intent to carry a "problemType" string extra. The value picks the
        // quality or safety endpoints in the three backend lookups.
        problemType = getIntent().getExtras().getString("problemType");//problemType = "1" 代表质量，否则代表安全
        initSelectTimePick();//时间选择器
        screenResultsGridViewAdapter = new ScreenResultsGridViewAdapter(context, screenResultList);
        gv_screen_results.setAdapter(screenResultsGridViewAdapter);
        screenConditionsGridViewAdapter = new ScreenConditionsGridViewAdapter(context, screenConditionsList);
        gv_all_condition.setAdapter(screenConditionsGridViewAdapter);
        initDateList();//时间
        initMineList();//我的
        initResultList();//复查结果
        initStateList();//问题状态
        initTeamList();//班组
        initClassifyList();//分类
        initRegionList();//区域
        setListenr();//给筛选条件控件添加点击监听
        setTable(1);//添加界面加载时的展示条件
    }

    /***
     * 区域信息
     */
    private void initRegionList() {
        // Region options come only from the backend, so screenRegionList stays empty until the
        // response arrives.
        getModelMajorList();
    }

    /***
     * 请求后台获取区域信息
     */
    private void getModelMajorList() {

        // The request body is an empty JSON object; the endpoint alone decides which regions come
        // back.
        JSONObject jsonObject = new JSONObject();
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("获取区域信息成功：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    // Only code "0" counts as success. Any other code shows a toast and adds
                    // nothing, so the region tab stays empty.
                    if ("0".equals(code)) {
                        ArrayList<Regions> regionsList = new ArrayList<>();
                        Gson gson = new Gson();
                        String data = jsonObject.getString("result");
                        // Gson maps the "result" array to Regions beans. Each bean becomes a type
                        // "7" item whose id is the monomer id and whose text is the monomer name.
                        regionsList = gson.fromJson(data, new TypeToken<List<Regions>>() {
                        }.getType());
                        Logger.e("records=" + regionsList.size());
                        for (int i = 0; i < regionsList.size(); i++) {
                            SrceenResult srceenResult = new SrceenResult();
                            srceenResult.setTpye("7");
                            srceenResult.setId(regionsList.get(i).getModelMonomerId());
                            srceenResult.setContent(regionsList.get(i).getMonomerName());
                            // Items are appended, never replaced, so a second call would add each
                            // region again.
                            screenRegionList.add(srceenResult);
                        }
                    } else {
                        Toast.makeText(context, "获取信息失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    // A missing "code" or "result" key, or a body that is not JSON, ends up here
                    // and is only printed; the list keeps what it had.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // Transport or server errors are shown through the inherited promptDialog, not a
                // toast.
                promptDialog.showError(errorMsg);
            }
        };
        // problemType "1" asks for quality problem regions; any other value, including null, asks
        // for safety problem regions.
        if ("1".equals(problemType)) {
            ProjectProgressSubscribe.getListQualityProblemRegions(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);
        } else {
            ProjectProgressSubscribe.getListSafetyProblemRegions(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);
        }
    }

    /***
     * 获取我的筛选条件集合
     */
    private void initMineList() {
        // Four type "2" items with no time code. The click handler lets at most one of them stay
        // in the results.
        SrceenResult srceenResult1 = new SrceenResult("2", "我创建");
        screenMineList.add(srceenResult1);
        SrceenResult srceenResult2 = new SrceenResult("2", "我整改");
        screenMineList.add(srceenResult2);
        SrceenResult srceenResult3 = new SrceenResult("2", "我复查");
        screenMineList.add(srceenResult3);
        SrceenResult srceenResult4 = new SrceenResult("2", "我参与");
        screenMineList.add(srceenResult4);
    }

    /***
     * 获取日期筛选条件集合
     */
    private void initDateList() {
        // The third argument is the time code that the click handler switches on: "1" last seven
        // days, "2" last 30 days, "3" start time, "4" end time.
        SrceenResult srceenResult1 = new SrceenResult("1", "最近七天", "1");
        screenDateList.add(srceenResult1);
        SrceenResult srceenResult2 = new SrceenResult("1", "最近30天", "2");
        screenDateList.add(srceenResult2);
        // The start and end items open the date picker instead of being added at once. onDateSet
        // later rewrites their text to include the chosen date.
        SrceenResult srceenResult3 = new SrceenResult("1", "开始时间", "3");
        screenDateList.add(srceenResult3);
        SrceenResult srceenResult5 = new SrceenResult("1", "结束时间", "4");
        screenDateList.add(srceenResult5);
    }

    /***
     * 获取复查结果筛选条件集合
     */
    private void initResultList() {
        // The review result items are type "3"; at most one may be in the results, and only while
        // no open state is chosen.
        SrceenResult srceenResult1 = new SrceenResult("3", "复查不合格");
        screenReviewResultList.add(srceenResult1);
        SrceenResult srceenResult2 = new SrceenResult("3", "复查合格");
        screenReviewResultList.add(srceenResult2);
    }


    /**
     * 问题状态
     */
    private void initStateList() {
        // The order here matters: the review-result check reads index 0 and 1 of this list as 待整改
        // and 待复查, and the state branch matches 已闭合 by its text.
        SrceenResult srceenResult1 = new SrceenResult("4", "待整改");
        screenStateList.add(srceenResult1);
        SrceenResult srceenResult2 = new SrceenResult("4", "待复查");
        screenStateList.add(srceenResult2);
        SrceenResult srceenResult3 = new SrceenResult("4", "已闭合");
        screenStateList.add(srceenResult3);
    }

    /***
     * 班组信息
     */
    private void initTeamList() {
        // Team options come only from the backend, so screenTeamList stays empty until the
        // response arrives.
        getTeam();
    }

    /***
     * 请求后台获取班组信息
     */
    private void getTeam() {

        JSONObject jsonObject = new JSONObject();
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("获取班组信息成功：" + result);
                try {
                    // The response is parsed the same way as the region lookup: code "0" means
                    // success and "result" holds the array.
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        ArrayList<Team> teamList = new ArrayList<>();
                        Gson gson = new Gson();
                        String data = jsonObject.getString("result");
                        teamList = gson.fromJson(data, new TypeToken<List<Team>>() {
                        }.getType());
                        Logger.e("records=" + teamList.size());
                        for (int i = 0; i < teamList.size(); i++) {
                            SrceenResult srceenResult = new SrceenResult();
                            // Team items get type "5", the team id and the team name. Any number
                            // of them may be chosen together.
                            srceenResult.setTpye("5");
                            srceenResult.setId(teamList.get(i).getTeamId());
                            srceenResult.setContent(teamList.get(i).getTeamName());
                            screenTeamList.add(srceenResult);
                        }
                    } else {
                        // A non-"0" code only shows a toast, and the team tab stays empty.
                        Toast.makeText(context, "获取班组信息失败!", Toast.LENGTH_SHORT).show();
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
        // "1" picks the quality team endpoint; any other problemType picks the safety one.
        if ("1".equals(problemType)) {
            ProjectProgressSubscribe.getListQualityProblemTeam(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);
        } else {
            ProjectProgressSubscribe.getListSafetyProblemTeam(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);
        }
    }

    /***
     * 分类信息
     */
    private void initClassifyList() {
        // Classify options come only from the backend, so screenClassifyList stays empty until the
        // response arrives.
        getClassifyList();
    }

    /***
     * 请求后台获取分类信息
     */
    private void getClassifyList() {

        JSONObject jsonObject = new JSONObject();
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("获取分类信息成功：" + result);
                try {
                    // The response is parsed the same way as the team and region lookups.
                    JSONObject jsonObject = new JSONObject(result);
                    String code = jsonObject.getString("code");
                    if ("0".equals(code)) {
                        ArrayList<Classify> classifyArrayList = new ArrayList<>();
                        Gson gson = new Gson();
                        String data = jsonObject.getString("result");
                        classifyArrayList = gson.fromJson(data, new TypeToken<List<Classify>>() {
                        }.getType());
                        Logger.e("records=" + classifyArrayList.size());
                        for (int i = 0; i < classifyArrayList.size(); i++) {
                            SrceenResult srceenResult = new SrceenResult();
                            // Classify items get type "6" with the bean's id and name, and they
                            // may be combined freely.
                            srceenResult.setTpye("6");
                            srceenResult.setId(classifyArrayList.get(i).getId());
                            srceenResult.setContent(classifyArrayList.get(i).getName());
                            screenClassifyList.add(srceenResult);
                        }
                    } else {
                        // A non-"0" code shows a toast; JSON errors below are only printed.
                        Toast.makeText(context, "获取分类信息失败!", Toast.LENGTH_SHORT).show();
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
        // "1" picks the quality problem-type endpoint; any other problemType picks the safety one.
        if ("1".equals(problemType)) {
            ProjectProgressSubscribe.getListQualityProblemType(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);
        } else {
            ProjectProgressSubscribe.getListSafetyProblemType(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);
        }
    }

    /***
     *给筛选条件控件添加点击监听
     */
    private void setListenr() {
        // Handles taps on the top grid. Taps on an item that is already selected change nothing
        // here; such items are removed through the lower grid. Every branch ends by refreshing
        // both adapters.
        gv_all_condition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // This lookup is not used by any branch below; the selection state shows through
                // the adapters instead.
                TextView tv_screen_condition = (TextView) view.findViewById(R.id.tv_screen_condition);
                if (screenConditionsList.get(position).isSelect() == false) {
                    if ("1".equals(screenConditionsList.get(position).getTpye())) {
                        // Only the date tab has time codes. Codes "1" and "2" take effect at once,
                        // while "3" and "4" wait for onDateSet.
                        switch (screenConditionsList.get(position).getTpyeTime()) {
                            case "1":
                                //最近七天：移除除最近七天以外的日期条件
                                it = screenResultList.iterator();
                                // This drops every date result except an existing seven-day one.
                                // So the start and end dates and the 30-day item all leave the
                                // results.
                                while (it.hasNext()) {
                                    SrceenResult srceenResult = it.next();
                                    if (("1".equals(srceenResult.getTpye())) && !("1".equals(srceenResult.getTpyeTime()))) {
                                        it.remove();
                                    }
                                }
                                screenResultList.add(screenConditionsList.get(position));
                                // Select flags are cleared on the whole date tab, including start
                                // and end, so only the tapped item shows as chosen.
                                for (int i = 0; i < screenConditionsList.size(); i++) {
                                    if (screenConditionsList.get(i).isSelect() == true) {
                                        screenConditionsList.get(i).setSelect(false);
                                    }
                                }
                                screenConditionsList.get(position).setSelect(true);
                                break;
                            case "2":
                                //最近30天：移除除最近30天以外的日期条件
                                it = screenResultList.iterator();
                                while (it.hasNext()) {
                                    SrceenResult srceenResult = it.next();
                                    // Same as the seven-day case, but it keeps only a 30-day
                                    // entry. Example: results [开始时间, 我创建] become [我创建, 最近30天].
                                    if (("1".equals(srceenResult.getTpye())) && !("2".equals(srceenResult.getTpyeTime()))) {
                                        it.remove();
                                    }
                                }
                                screenResultList.add(screenConditionsList.get(position));
                                for (int i = 0; i < screenConditionsList.size(); i++) {
                                    if (screenConditionsList.get(i).isSelect() == true) {
                                        screenConditionsList.get(i).setSelect(false);
                                    }
                                }
                                screenConditionsList.get(position).setSelect(true);
                                break;
                            case "3":
                                // Records which picker slot and which grid row the chosen date
                                // belongs to; the dialog result comes back through onDateSet.
                                timeType = "3";
                                pos = position;
                                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                                break;
                            case "4":
                                timeType = "4";
                                pos = position;
                                mDialogYearMonthDay.show(getSupportFragmentManager(), "year_month_day");
                                break;
                        }
                    } else if ("2".equals(screenConditionsList.get(position).getTpye())) {
                        //我的最多选择一个
                        it = screenResultList.iterator();
                        // Mine is single choice. Example: results [我创建, 待整改] and a tap on 我参与 give
                        // [待整改, 我参与].
                        while (it.hasNext()) {
                            SrceenResult srceenResult = it.next();
                            if ("2".equals(srceenResult.getTpye())) {
                                it.remove();
                            }
                        }
                        screenResultList.add(screenConditionsList.get(position));
                        for (int i = 0; i < screenConditionsList.size(); i++) {
                            if (screenConditionsList.get(i).isSelect() == true) {
                                screenConditionsList.get(i).setSelect(false);
                            }
                        }
                        screenConditionsList.get(position).setSelect(true);
                    } else if ("3".equals(screenConditionsList.get(position).getTpye())) {
                        //复查不合格和复查合格最多选择一个,已选待整改或待复查状态时，不能选择
                        if (screenStateList.size() > 2) {
                            // contains compares by equals; the results hold the same objects that
                            // screenStateList keeps.
                            if (screenResultList.contains(screenStateList.get(0)) || screenResultList.contains(screenStateList.get(1))) {
                                ToastUtils.toastShort(context, "非闭和状态,不可对结果进行筛选!");
                                return;
                            }
                        }

                        it = screenResultList.iterator();
                        // Removes any earlier review result so that only one of the two stays
                        // chosen.
                        while (it.hasNext()) {
                            SrceenResult srceenResult = it.next();
                            if("3".equals(srceenResult.getTpye())){
                                it.remove();
                            }
                        }

                        screenResultList.add(screenConditionsList.get(position));
                        for (int i = 0; i < screenConditionsList.size(); i++) {
                            if (screenConditionsList.get(i).isSelect() == true) {
                                screenConditionsList.get(i).setSelect(false);
                            }
                        }
                        screenConditionsList.get(position).setSelect(true);
                    } else if ("4".equals(screenConditionsList.get(position).getTpye())) {
                        //待整改待复查已闭合选择一个的时候，如果当前的不是已闭合状态，那么则需要移除筛选结果中已经存在的复查不合格、复查合格结果
                        if (!screenConditionsList.get(position).getContent().equals("已闭合")) {

                            it = screenResultList.iterator();
                            while (it.hasNext()) {
                                SrceenResult srceenResult = it.next();
                                if("3".equals(srceenResult.getTpye())){
                                    it.remove();
                                }
                            }

                            // screenReviewResultList is not the list shown now, so its flags are
                            // cleared directly. Otherwise the review tab would still show them as
                            // chosen the next time it opens.
                            for (int i = 0; i < screenReviewResultList.size(); i++) {
                                if (screenReviewResultList.get(i).isSelect()) {
                                    screenReviewResultList.get(i).setSelect(false);
                                }
                            }
                        }
                        it = screenResultList.iterator();
                        // State is single choice. Example: results [复查合格, 已闭合] and a tap on 待复查
                        // give [待复查].
                        while (it.hasNext()) {
                            SrceenResult srceenResult = it.next();
                            if("4".equals(srceenResult.getTpye())){
                                it.remove();
                            }
                        }

                        screenResultList.add(screenConditionsList.get(position));
                        for (int i = 0; i < screenConditionsList.size(); i++) {
                            if (screenConditionsList.get(i).isSelect()) {
                                screenConditionsList.get(i).setSelect(false);
                            }
                        }
                        screenConditionsList.get(position).setSelect(true);
                    } else {
                        //班组、分类、区域可以累加
                        screenConditionsList.get(position).setSelect(true);
                        screenResultList.add(screenConditionsList.get(position));
                    }
                }
                screenConditionsGridViewAdapter.notifyDataSetChanged();
                screenResultsGridViewAdapter.notifyDataSetChanged();

            }
        });

        // Handles taps on the lower grid: it clears the tapped item's select flag, then removes
        // the item from the results.
        gv_screen_results.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Logger.e("+screenConditionsList.size()=" + screenConditionsList.size());
                // If the tapped result belongs to the tab shown now, its flag is cleared through
                // screenConditionsList so that grid can refresh. Otherwise the flag is cleared in
                // the saved list for its type. Both hold the same objects.
                if (!screenConditionsList.isEmpty() && screenConditionsList.get(0).getTpye().equals(screenResultList.get(position).getTpye())) {
                    // lastIndexOf compares by equals, and the index found is used on the same
                    // list.
                    int lastIndexOf = screenConditionsList.lastIndexOf(screenResultList.get(position));
                    Logger.e("移除" + lastIndexOf);
                    screenConditionsList.get(lastIndexOf).setSelect(false);
                    screenConditionsGridViewAdapter.notifyDataSetChanged();
                } else {
                    // Example: the mine tab is shown and the user taps a type "4" result. The item
                    // is found in screenStateList and unflagged there, so the state tab shows it
                    // as free when reopened.
                    switch (screenResultList.get(position).getTpye()) {
                        case "1":
                            int date = screenDateList.lastIndexOf(screenResultList.get(position));
                            screenDateList.get(date).setSelect(false);
                            break;
                        case "2":
                            int mine = screenMineList.lastIndexOf(screenResultList.get(position));
                            screenMineList.get(mine).setSelect(false);
                            break;
                        case "3":
                            int result = screenReviewResultList.lastIndexOf(screenResultList.get(position));
                            screenReviewResultList.get(result).setSelect(false);
                            break;
                        case "4":
                            int state = screenStateList.lastIndexOf(screenResultList.get(position));
                            screenStateList.get(state).setSelect(false);
                            break;
                        case "5":
                            int team = screenTeamList.lastIndexOf(screenResultList.get(position));
                            screenTeamList.get(team).setSelect(false);
                            break;
                        case "6":
                            int classify = screenClassifyList.lastIndexOf(screenResultList.get(position));
                            screenClassifyList.get(classify).setSelect(false);
                            break;
                        case "7":
                            int region = screenRegionList.lastIndexOf(screenResultList.get(position));
                            screenRegionList.get(region).setSelect(false);
                            break;
                    }
                }
                // Removal is by position after the flag is cleared. Only the lower grid is
                // refreshed in this path, because the top grid's list changes only in the first
                // branch.
                screenResultList.remove(position);
                screenResultsGridViewAdapter.notifyDataSetChanged();
            }
        });

    }


    @OnClick({R.id.ll_time, R.id.ll_mine, R.id.tv_reset, R.id.ll_result, R.id.ll_state, R.id.ll_team, R.id.ll_classify, R.id.ll_to_be_resolved, R.id.ll_region, R.id.ll_goback, R.id.tv_determine})
    public void onClick(View view) {
        // Only the two branches that return a result fill these; the other branches leave them
        // null.
        Intent intent = null;
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.ll_to_be_resolved:
                // Drops every chosen filter and returns one type "4" item 待解决 with no time code,
                // under the same keys and result code as the confirm button. The select flags of
                // the other lists stay as they were.
                screenResultList.clear();
                SrceenResult srceenResult = new SrceenResult("4", "待解决");
                screenResultList.add(srceenResult);
                intent = new Intent();
                bundle = new Bundle();
                bundle.putSerializable("ARRAYLIST", screenResultList);
                intent.putExtra("BUNDLE", bundle);
                // Result code 3 is used both here and on confirm; the caller reads the list from
                // the "BUNDLE" extra under "ARRAYLIST".
                setResult(3, intent);
                this.finish();
                break;
            case R.id.ll_goback:
                // Leaves without setResult, so the caller gets no filter list.
                this.finish();
                break;
            case R.id.ll_time:
                // Each tab button passes its type code to setTable, from 1 for date to 7 for
                // region.
                setTable(1);
                break;
            case R.id.ll_mine:
                setTable(2);
                break;
            case R.id.ll_result:
                setTable(3);
                break;
            case R.id.ll_state:
                setTable(4);

                break;
            case R.id.ll_team:
                setTable(5);
                break;
            case R.id.ll_classify:
                setTable(6);
                break;
            case R.id.ll_region:
                setTable(7);
                break;
            case R.id.tv_reset:
                // Clears the select flags in every saved list and in the shown one, then empties
                // the results. The option lists themselves are kept, including fetched items and
                // any rewritten start or end text.
                resetListUnselected(screenDateList);
                resetListUnselected(screenMineList);
                resetListUnselected(screenReviewResultList);
                resetListUnselected(screenStateList);
                resetListUnselected(screenTeamList);
                resetListUnselected(screenClassifyList);
                resetListUnselected(screenRegionList);
                resetListUnselected(screenConditionsList);
                screenResultList.clear();
                screenConditionsGridViewAdapter.notifyDataSetChanged();
                screenResultsGridViewAdapter.notifyDataSetChanged();
                break;
            case R.id.tv_determine:
                intent = new Intent();
                bundle = new Bundle();
                // Hands back the live screenResultList. It holds SrceenResult objects, so they
                // must be Serializable for the bundle to be delivered.
                bundle.putSerializable("ARRAYLIST", screenResultList);
                intent.putExtra("BUNDLE", bundle);
                setResult(3, intent);
                this.finish();
                break;
        }
    }

    /***
     * 重置所有选中的状态为未选中
     */
    private void resetListUnselected(ArrayList<SrceenResult> screenList) {
        // Only flags are changed; the list size and order stay the same.
        for (int i = 0; i < screenList.size(); i++) {
            if (screenList.get(i).isSelect()) {
                screenList.get(i).setSelect(false);
            }
        }
    }

    /**
     * Switches the top grid to one tab. It resets all seven tab styles, writes the shown list back
     * to its per-type list, then loads and highlights the new tab. Any int outside 1–7 leaves
     * every tab grey and the grid unchanged.
     */
    public void setTable(int type) {
        initButton(ll_time, v_time, tv_time);
        initButton(ll_mine, v_mine, tv_mine);
        initButton(ll_result, v_result, tv_result);
        initButton(ll_state, v_state, tv_state);
        initButton(ll_team, v_team, tv_team);
        initButton(ll_classify, v_classify, tv_classify);
        initButton(ll_region, v_region, tv_region);
        //根据type将当前条件集合保存回对应类型的集合
        if (screenConditionsList.size() > 0) {
            switch (screenConditionsList.get(0).getTpye()) {
                case "1":
                    // The write-back keeps the per-type list in step with the shown list, so its
                    // flags and rewritten content survive the switch.
                    screenDateList.clear();
                    screenDateList.addAll(screenConditionsList);
                    break;
                case "2":
                    screenMineList.clear();
                    screenMineList.addAll(screenConditionsList);
                    break;
                case "3":
                    screenReviewResultList.clear();
                    screenReviewResultList.addAll(screenConditionsList);
                    break;
                case "4":
                    screenStateList.clear();
                    screenStateList.addAll(screenConditionsList);
                    break;
                case "5":
                    screenTeamList.clear();
                    screenTeamList.addAll(screenConditionsList);
                    break;
                case "6":
                    screenClassifyList.clear();
                    screenClassifyList.addAll(screenConditionsList);
                    break;
                case "7":
                    screenRegionList.clear();
                    screenRegionList.addAll(screenConditionsList);
                    break;
            }
        }
        switch (type) {
            case 1:
                selectedButton(ll_time, v_time, tv_time);
                // clear then addAll copies the references, so later taps on the top grid change
                // the same objects that screenDateList holds.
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
            case 3:
                selectedButton(ll_result, v_result, tv_result);
                screenConditionsList.clear();
                screenConditionsList.addAll(screenReviewResultList);
                screenConditionsGridViewAdapter.notifyDataSetChanged();
                break;
            case 4:
                selectedButton(ll_state, v_state, tv_state);
                screenConditionsList.clear();
                screenConditionsList.addAll(screenStateList);
                screenConditionsGridViewAdapter.notifyDataSetChanged();
                break;
            case 5:
                selectedButton(ll_team, v_team, tv_team);
                screenConditionsList.clear();
                screenConditionsList.addAll(screenTeamList);
                screenConditionsGridViewAdapter.notifyDataSetChanged();
                break;
            case 6:
                selectedButton(ll_classify, v_classify, tv_classify);
                screenConditionsList.clear();
                screenConditionsList.addAll(screenClassifyList);
                screenConditionsGridViewAdapter.notifyDataSetChanged();
                break;
            case 7:
                selectedButton(ll_region, v_region, tv_region);
                screenConditionsList.clear();
                screenConditionsList.addAll(screenRegionList);
                screenConditionsGridViewAdapter.notifyDataSetChanged();
                break;

        }
    }

    private void initButton(LinearLayout ll, View v, TextView tv) {
        // Unselected style: grey background and indicator line, grey text.
        ll.setBackgroundColor(getResources().getColor(R.color.background_line_gray));
        v.setBackgroundColor(getResources().getColor(R.color.background_line_gray));
        tv.setTextColor(getResources().getColor(R.color.text_gray6));
    }

    private void selectedButton(LinearLayout ll, View v, TextView tv) {
        // Selected style: white background, blue indicator line and blue text.
        ll.setBackgroundColor(getResources().getColor(R.color.white));
        v.setBackgroundColor(getResources().getColor(R.color.status_blue));
        tv.setTextColor(getResources().getColor(R.color.status_blue));
    }

    /***
     * 初始化选择时间控件
     */
    private void initSelectTimePick() {
        // Shared by getDateToString and built here, so this method must run before any date is
        // formatted. The pattern gives year-month-day with zero-padded month and day.
        sf = new SimpleDateFormat("yyyy-MM-dd");
        // 时间选择器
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

    /***
     * 监听时间选择器
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Called by the picker with the chosen day as epoch milliseconds; the time is turned into
        // text through sf.
        Logger.e("millseconds=" + millseconds);
        String time = getDateToString(millseconds);
        Logger.e("时间=" + time);
        // For a start time, every date result except the end time is dropped. Example: results
        // [最近七天, 结束时间] become [结束时间], then the start item is appended, giving [结束时间, 开始时间].
        if ("3".equals(timeType)) {
            it = screenResultList.iterator();
            while (it.hasNext()) {
                SrceenResult srceenResult = it.next();
                if (("1".equals(srceenResult.getTpye())) && !("4".equals(srceenResult.getTpyeTime()))) {
                    it.remove();
                }
            }
            // Relies on the date tab still being the one shown, because pos indexes
            // screenConditionsList. Each pick replaces the whole text, so the prefix does not pile
            // up.
            screenConditionsList.get(pos).setContent("开始时间:" + time);
            screenResultList.add(screenConditionsList.get(pos));
            for (int i = 0; i < screenConditionsList.size(); i++) {
                // Keeps the end time item flagged while unflagging 7-day, 30-day and any other
                // item, so a start and an end date can be chosen together.
                if (screenConditionsList.get(i).isSelect() == true && !("4".equals(screenConditionsList.get(i).getTpyeTime()))) {
                    screenConditionsList.get(i).setSelect(false);
                }
            }
            screenConditionsList.get(pos).setSelect(true);
            screenConditionsGridViewAdapter.notifyDataSetChanged();
            screenResultsGridViewAdapter.notifyDataSetChanged();
        } else if ("4".equals(timeType)) {
            it = screenResultList.iterator();
            while (it.hasNext()) {
                SrceenResult srceenResult = it.next();
                if (("1".equals(srceenResult.getTpye())) && !("3".equals(srceenResult.getTpyeTime()))) {
                    it.remove();
                }
            }
            screenConditionsList.get(pos).setContent("结束时间:" + time);
            screenResultList.add(screenConditionsList.get(pos));
            for (int i = 0; i < screenConditionsList.size(); i++) {
                if (screenConditionsList.get(i).isSelect() == true && !("3".equals(screenConditionsList.get(i).getTpyeTime()))) {
                    screenConditionsList.get(i).setSelect(false);
                }
            }
            screenConditionsList.get(pos).setSelect(true);
            screenConditionsGridViewAdapter.notifyDataSetChanged();
            screenResultsGridViewAdapter.notifyDataSetChanged();
        }
    }

    /***
     * 时间转换
     */

    public String getDateToString(long time) {
        // The millis are formatted in the device's default time zone, because sf is built without
        // a zone.
        Date d = new Date(time);
        return sf.format(d);
    }

    @Override
    protected void onDestroy() {
        // Only the base class teardown runs; nothing extra is released here.
        super.onDestroy();
    }
}
