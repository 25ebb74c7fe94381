/*
 * Shows a paged list of safety inspection results, asking only for records whose status is "2".
 * Creating the view sets up the list and fetches page 1. Load-more advances pageNo and appends the
 * next page to the list the adapter shares. Refresh raises requestGeneration, clears the list and
 * starts again at page 1. A failed page steps pageNo back through rollBackPage, and successful
 * replies sent before a refresh are dropped.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.AllSafetyPatrolPatrolAdapter;
import com.quavovik.newzhukeyunfu.bean.SafetyInspectionResult;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DFCSafetyPatrolFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private Context context;
    private AllSafetyPatrolPatrolAdapter adapter;
    /**
     * Rows per request; a reply with fewer rows than this is treated as the last page.
     */
    private int pageSize = 15;
    /**
     * Page last requested, from 1; raised by onLoadMore before its reply and reset by onRefresh.
     */
    private int pageNo = 1;
    /**
     * Counts refreshes. Each request records it, and a reply whose recorded value differs is
     * dropped and cannot move the page back.
     */
    private int requestGeneration = 0;
    /**
     * The adapter holds this same list, so it is changed only in place and followed by
     * notifyDataSetChanged.
     */
    private ArrayList<SafetyInspectionResult> safetyInspectionResultArrayList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.fragment_dfc_safety_patrol;
    }

    @Override
    protected void onCreateViewStart() {
        context = getActivity();
        setRecyclerView();
        getData(pageNo, pageSize);
    }


    private void setRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(linearLayoutManager);
        swipe_target.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new AllSafetyPatrolPatrolAdapter(safetyInspectionResultArrayList,context);
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        swipeToLoadLayout.setOnRefreshListener(this);
    }

    /**
     * The parameters shadow the fields, so the callbacks below see the page this call requested.
     */
    private void getData(int pageNo, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            // Filter sent with the paging fields, asking for records with status "2".
            JSONObject param = new JSONObject();
            param.put("status","2");
            jsonObject.put("param", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Snapshot taken at send time, compared when the reply arrives.
        final int generation = requestGeneration;
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                if (generation != requestGeneration) {
                    return;
                }
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("code"))) {
                        String result1 = jsonObject.getString("result");//请求成功，执行正常操作
                        if (result1 != null) {
                            JSONObject jsonObject1 = new JSONObject(result1);
                            Gson gson = new Gson();
                            ArrayList<SafetyInspectionResult> safetyInspectionResultArrayList1 = gson.fromJson(jsonObject1.getString("list"), new TypeToken<List<SafetyInspectionResult>>() {
                            }.getType());
                            // Example: with pageSize 15, a 9-row reply shows the no-more-data
                            // prompt and a 15-row reply shows the success prompt; the rows are
                            // appended either way.
                            if (safetyInspectionResultArrayList1.size() < pageSize) {
                                promptDialog.showSuccess("没有更多数据了!");
                            } else {
                                promptDialog.showSuccess("数据获取成功!");
                            }
                            safetyInspectionResultArrayList.addAll(safetyInspectionResultArrayList1);
                            adapter.notifyDataSetChanged();

                        }

                    } else {
                        // Arguments go page first, then generation, matching this class's
                        // rollBackPage.
                        rollBackPage(pageNo, generation);
                        promptDialog.showSuccess(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed reply leaves the list unchanged and only steps the page back.
                    rollBackPage(pageNo, generation);
                }

            }

            @Override
            public void onFault(String errorMsg) {
                rollBackPage(pageNo, generation);
                promptDialog.showError(errorMsg);

            }
        };

        OnSuccessAndFaultSub onSuccessAndFaultSub = new OnSuccessAndFaultSub(onSuccessAndFaultListener, context);
        RfidSubscribe.getSafetyPatrolList(onSuccessAndFaultSub, jsonObject);

    }

    /**
     * Steps pageNo back only when the reply is current, the page came after the first, and no
     * later page has been requested. Example: pageNo is 3 and page 3 fails, so pageNo becomes 2
     * and the next pull asks for 3 again.
     */
    private void rollBackPage(int failedPageNo, int generation) {
        if (generation == requestGeneration && failedPageNo > 1 && pageNo == failedPageNo) {
            pageNo--;
        }
    }

    @Override
    public void onLoadMore() {
        pageNo++;
        getData(pageNo, pageSize);
        // The indicator closes at once rather than when the reply arrives.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        // Raised first, so the request sent below captures the new generation.
        requestGeneration++;
        safetyInspectionResultArrayList.clear();
        adapter.notifyDataSetChanged();
        pageNo = 1;
        getData(pageNo, pageSize);
        swipeToLoadLayout.setRefreshing(false);
    }

}
