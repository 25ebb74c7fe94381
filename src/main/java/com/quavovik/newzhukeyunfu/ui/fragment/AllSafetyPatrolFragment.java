/*
 * Shows a paged list of safety inspection results that the user can pull down to refresh and pull
 * up to extend. onCreateViewStart sets up the RecyclerView and its adapter over one shared list,
 * then fetches page 1. onLoadMore advances pageNo and fetches the next page, while onRefresh
 * clears the list, raises requestGen and starts again at page 1. Each reply is parsed from JSON
 * and appended to the shared list before the adapter is told to redraw. A page that fails steps
 * pageNo back through rollBackPage, and successful replies from before a refresh are dropped.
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

public class AllSafetyPatrolFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private Context context;
    private AllSafetyPatrolPatrolAdapter adapter;
    /**
     * Rows asked for per request; a reply with fewer rows than this is treated as the last page.
     */
    private int pageSize = 15;
    /**
     * Page last requested, counted from 1; onLoadMore moves it forward before its reply arrives,
     * and onRefresh resets it to 1.
     */
    private int pageNo = 1;
    /**
     * Raised by onRefresh so that replies to requests sent before it are ignored.
     */
    private int requestGen = 0;
    /**
     * The adapter holds this same list, so it is only cleared or appended to in place, each time
     * followed by notifyDataSetChanged.
     */
    private ArrayList<SafetyInspectionResult> safetyInspectionResultArrayList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.fragment_all_safety_patrol;
    }

    @Override
    protected void onCreateViewStart() {
        context = getActivity();
        setRecyclerView();
        getData(pageNo, pageSize);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    private void setRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(linearLayoutManager);
        swipe_target.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        adapter = new AllSafetyPatrolPatrolAdapter(safetyInspectionResultArrayList,context);
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * The parameters shadow the fields, so inside the callbacks below pageNo is the page this call
     * asked for, not the field's later value.
     */
    private void getData(int pageNo, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Captured now, so the reply can tell whether onRefresh has run since this request went
        // out.
        final int gen = requestGen;
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                if (gen != requestGen) {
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
                            // Example: with pageSize 15, a reply of 9 rows gives the no-more-data
                            // prompt and 15 rows gives the success prompt; the rows are appended
                            // either way.
                            if (safetyInspectionResultArrayList1.size() < pageSize) {
                                promptDialog.showSuccess("没有更多数据了!");
                            } else {
                                promptDialog.showSuccess("数据获取成功!");
                            }
                            safetyInspectionResultArrayList.addAll(safetyInspectionResultArrayList1);
                            adapter.notifyDataSetChanged();

                        } else {
                            rollBackPage(gen, pageNo);
                            promptDialog.showSuccess(jsonObject.getString("msg"));
                        }

                    } else {
                        // A code other than "0" counts as a failed page, so the page counter is
                        // stepped back.
                        rollBackPage(gen, pageNo);
                        promptDialog.showSuccess("数据获取获取信息失败!");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Malformed JSON or a missing key leaves the list as it was and only steps the
                    // page back.
                    rollBackPage(gen, pageNo);
                }

            }

            @Override
            public void onFault(String errorMsg) {
                // A failed request is reported through the error prompt, and the list is left
                // unchanged.
                rollBackPage(gen, pageNo);
                promptDialog.showError(errorMsg);

            }
        };

        OnSuccessAndFaultSub onSuccessAndFaultSub = new OnSuccessAndFaultSub(onSuccessAndFaultListener, context);
        RfidSubscribe.getSafetyPatrolList(onSuccessAndFaultSub, jsonObject);

    }

    /**
     * Undoes onLoadMore's advance only when the reply is from the current generation, the page
     * came after the first, and no later page has been requested since. Example: pageNo is 3 and
     * page 3 fails, so pageNo becomes 2 and the next pull asks for 3 again. If a load-more to page
     * 4 had already run, pageNo stays at 4.
     */
    private void rollBackPage(int gen, int failedPage) {
        if (gen == requestGen && failedPage > 1 && pageNo == failedPage) {
            pageNo--;
        }
    }

    @Override
    public void onLoadMore() {
        // pageNo moves on before the response arrives. If this page fails, it is stepped back so
        // the next pull asks for it again.
        pageNo++;
        getData(pageNo, pageSize);
        // The load-more indicator closes straight away, not when the reply arrives.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        safetyInspectionResultArrayList.clear();
        adapter.notifyDataSetChanged();
        // Raised before getData, so the new request captures the new generation while older
        // replies are ignored.
        requestGen++;
        pageNo = 1;
        getData(pageNo, pageSize);
        swipeToLoadLayout.setRefreshing(false);
    }

}
