/*
 * Shows a paged list of inspection results grouped by day, with pull-to-refresh and load-more.
 * onActivityStart sets up the RecyclerView and asks for page 1. onRefresh and onLoadMore adjust
 * pageNo, isRefresh and refreshGeneration, then call getData. Its success callback appends the
 * page to the items received so far, regroups all of them by day and rebuilds the list the adapter
 * shows. rollBackPage undoes a page advance after a failed load, so the same page is asked for
 * again.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.ClassifySecurityPatrolAdapter;
import com.quavovik.newzhukeyunfu.bean.MultipleSecurityInspectionResult;
import com.quavovik.newzhukeyunfu.bean.SecurityInspectionResult;
import com.quavovik.newzhukeyunfu.net.netsubscribe.SafetyPatrolSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.DateUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityPatrolActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.ll_add_inspection_result)
    LinearLayout ll_add_inspection_result;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.iv_tubiao)
    ImageView iv_tubiao;

    private Context context;

    /**
     * Every item received since the last successful refresh, in arrival order; groupByDay reads
     * the whole list on each reply.
     */
    private ArrayList<SecurityInspectionResult> securityInspectionResultArrayList = new ArrayList<>();
    /**
     * The day groups the adapter displays; the adapter holds this same list instance, so it is
     * cleared and refilled in place rather than replaced.
     */
    private ArrayList<MultipleSecurityInspectionResult> multipleSecurityInspectionResultArrayList = new ArrayList<>();
    private ClassifySecurityPatrolAdapter classifySecurityPatrolAdapter;

    /**
     * True from onRefresh until a current-generation reply arrives with a list; that reply clears
     * the accumulated items before adding its page.
     */
    private boolean isRefresh = false;
    /**
     * Incremented by onRefresh. Responses to requests sent before the latest refresh are ignored.
     */
    private int refreshGeneration = 0;
    private int pageSize = 15;
    /**
     * Page last requested; starts at 1, advanced by onLoadMore and lowered again by rollBackPage
     * on failure.
     */
    private int pageNo = 1;

    /**
     * Latest grouping result, keyed by the day string from DateUtil.ConvertToYMD.
     */
    private Map<String, ArrayList<SecurityInspectionResult>> list;

    @Override
    protected int setLayout() {
        return R.layout.activity_security_patrol;
    }

    @Override
    protected void onActivityStart() {
        // Kept for building the Intent in onClick and the network subscriber in getData.
        this.context = this;
        setRecyclerView();
        getData(pageNo, pageSize);
    }


    /**
     * getListInspectionResult  获取列表
     * @param pageNo
     * @param pageSize
     */
    private void getData(int pageNo, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        promptDialog.showLoading("");
        // Captured so the callbacks can tell whether a refresh happened after this request went
        // out; if onRefresh runs meanwhile, refreshGeneration moves on and this reply is dropped.
        final int generation = refreshGeneration;

        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                if (generation != refreshGeneration) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // A reply counts as success only when its code is the string "0"; any other
                    // code restores the page number and shows the server's msg.
                    if ("0".equals(jsonObject.getString("code"))) {
                        String listString = jsonObject.getString("result");
                        if (listString != null) {
                            JSONObject object = new JSONObject(listString);
                            ArrayList<SecurityInspectionResult> securityInspectionResults = new Gson().fromJson(object.
                                    getString("list"), new TypeToken<List<SecurityInspectionResult>>() {
                            }.getType());

                            // A page shorter than pageSize is taken as the last one: with pageSize
                            // 15, a reply of 8 items shows the no-more-data message, one of 15
                            // shows the success message.
                            if (securityInspectionResults.size() < pageSize) {
                                promptDialog.showSuccess("没有更多数据了!");
                            } else {
                                promptDialog.showSuccess("数据获取成功!");
                            }

                            // The accumulated items are cleared only here, once a refresh reply
                            // succeeds, so a failed refresh leaves them in place and isRefresh
                            // stays true for the next reply.
                            if (isRefresh) {
                                securityInspectionResultArrayList.clear();
                                isRefresh = false;
                            }

                            securityInspectionResultArrayList.addAll(securityInspectionResults);
                            // Regrouping the whole accumulated list, not just the new page, lets a
                            // day split across two pages merge into one group.
                            list = groupByDay(securityInspectionResultArrayList);

                            // Rebuilt from scratch because the HashMap's iteration order is
                            // unspecified; the sort below sets the display order from
                            // MultipleSecurityInspectionResult's own comparison.
                            multipleSecurityInspectionResultArrayList.clear();
                            for (Map.Entry<String, ArrayList<SecurityInspectionResult>> entry : list.entrySet()) {
                                System.out.println("Key = " + entry.getKey() + ", Value = " + entry.getValue());
                                MultipleSecurityInspectionResult multipleSecurityInspectionResult = new MultipleSecurityInspectionResult();
                                multipleSecurityInspectionResult.setCreateTime(entry.getKey());
                                multipleSecurityInspectionResult.setList(entry.getValue());
                                multipleSecurityInspectionResultArrayList.add(multipleSecurityInspectionResult);
                            }
                            Collections.sort(multipleSecurityInspectionResultArrayList);
                            Logger.e("multipleSecurityInspectionResultArrayList.size()" + multipleSecurityInspectionResultArrayList.size());
                            classifySecurityPatrolAdapter.notifyDataSetChanged();
                        } else {
                            rollBackPage(generation, pageNo);
                            promptDialog.showSuccess(jsonObject.getString("msg"));
                        }
                    } else {
                        rollBackPage(generation, pageNo);
                        promptDialog.showSuccess(jsonObject.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any parse error, such as a missing code, result or list key or a grouping
                    // failure, goes through onFault so the page rollback and error dialog also
                    // apply.
                    onFault("数据解析失败!");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                // pageNo here is getData's parameter, the page this request asked for, not the
                // field.
                rollBackPage(generation, pageNo);
                promptDialog.showError(errorMsg);
            }
        };

        SafetyPatrolSubscribe.getListInspectionResult(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);
    }

    /**
     * Lowers the field only when the reply belongs to the current generation, the failed page is
     * above 1 and no later load-more has moved the field past it. For example, with field 3 and
     * failed page 3 it becomes 2, so the next load-more asks for 3 again. A failed page 1 is never
     * rolled back.
     */
    private void rollBackPage(int generation, int failedPage) {
        if (generation == refreshGeneration && failedPage > 1 && pageNo == failedPage) {
            pageNo--;
        }
    }



    private void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(layoutManager);
        // The adapter gets the same list instance that getData refills, so notifyDataSetChanged is
        // enough to show new groups.
        classifySecurityPatrolAdapter = new ClassifySecurityPatrolAdapter(this, multipleSecurityInspectionResultArrayList);
        swipe_target.setAdapter(classifySecurityPatrolAdapter);

        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }


    @OnClick({R.id.ll_goback, R.id.ll_add_inspection_result})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.ll_add_inspection_result:
                startActivity(new Intent(context, ReadIdActivity.class));
                break;

        }
    }


    /**
     * Items with the same day string share one list, keeping their original relative order; an
     * empty input gives an empty map. Any exception from the date conversion is rethrown wrapped,
     * and getData's catch turns it into a fault.
     */
    private Map<String, ArrayList<SecurityInspectionResult>> groupByDay(ArrayList<SecurityInspectionResult> results) throws Exception {
        Map<String, ArrayList<SecurityInspectionResult>> mapList = new HashMap<>();
        try {
            for (SecurityInspectionResult e : results) {
                if (mapList.containsKey(DateUtil.ConvertToYMD(e.getCreateTime()))) {
                    mapList.get(DateUtil.ConvertToYMD(e.getCreateTime())).add(e);
                } else {
                    ArrayList<SecurityInspectionResult> dayList = new ArrayList<SecurityInspectionResult>();
                    dayList.add(e);
                    mapList.put(DateUtil.ConvertToYMD(e.getCreateTime()), dayList);
                }
            }

        } catch (Exception e) {
            throw new Exception("按照按照时间对数据进行分组时出现异常", e);
        }
        return mapList;
    }

    @Override
    public void onLoadMore() {
        // The page number advances before the request is sent, unless a refresh has not yet
        // succeeded, in which case page 1 is requested again and an earlier page-1 reply is
        // ignored.
        if (isRefresh) {
            refreshGeneration++;
        } else {
            pageNo++;
        }
        getData(pageNo, pageSize);
        // The swipe indicator is stopped at once; progress is shown by promptDialog instead.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // Only the displayed groups are cleared now; the accumulated items wait for a successful
        // reply, as isRefresh describes.
        multipleSecurityInspectionResultArrayList.clear();
        classifySecurityPatrolAdapter.notifyDataSetChanged();

        pageNo = 1;
        isRefresh = true;
        refreshGeneration++;
        getData(pageNo, pageSize);
        // As with load-more, the swipe indicator stops right away while promptDialog shows the
        // request's progress.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any swipe indicator still running, so the activity does not pause with a refresh
        // or load-more animation showing.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
