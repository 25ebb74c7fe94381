/*
 * Shows a paged list of quality problems, asking the server only for records whose status is "2".
 * When the view is created, the list is set up and page 1 is fetched. Load-more advances pageNo
 * and appends the next page to the list the adapter shares. Refresh clears that list, raises
 * requestGen and starts again from page 1. Failed or rejected pages step pageNo back through
 * rollBackPage, and successful replies from before a refresh are dropped. On detach, the child
 * fragment manager is cleared by reflection.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.QualityProblemAdapter;
import com.quavovik.newzhukeyunfu.bean.SafetyProblem;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DFCQualityProblemFragment extends BaseFragment implements OnRefreshListener, OnLoadMoreListener {

    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private Context context;
    private QualityProblemAdapter adapter;
    /**
     * Rows per request; a shorter reply is taken as the last page.
     */
    private int pageSize = 15;
    /**
     * Page last requested, starting at 1; onLoadMore raises it before the reply arrives, and
     * onRefresh resets it.
     */
    private int pageNo = 1;
    /**
     * Raised by onRefresh so that replies to requests sent before it are ignored.
     */
    private int requestGen = 0;
    /**
     * The adapter holds this same list, so it is only cleared or appended to, each time followed
     * by notifyDataSetChanged.
     */
    private ArrayList<SafetyProblem> safetyProblemArrayList = new ArrayList<>();



    @Override
    protected int setLayout() {
        return R.layout.fragment_dfc_quality_problem;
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
        adapter = new QualityProblemAdapter(safetyProblemArrayList,context);
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }
    /**
     * The pageNo parameter shadows the field, so each callback below refers to the page this call
     * requested.
     */
    private void getData(int pageNo, int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
            // Filter object sent alongside the paging fields; the status is passed as the string
            // "2".
            JSONObject param = new JSONObject();
            param.put("status", "2");
            jsonObject.put("param", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Snapshot of the generation at send time, compared when the reply arrives.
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
                            ArrayList<SafetyProblem> arrayList = gson.fromJson(jsonObject1.getString("list"), new TypeToken<List<SafetyProblem>>() {
                            }.getType());
                            // Example: with pageSize 15, 15 rows give the success prompt and 0 to
                            // 14 rows give the no-more-data prompt; the rows are appended in both
                            // cases.
                            if (arrayList.size() < pageSize) {
                                promptDialog.showSuccess("没有更多数据了!");
                            } else {
                                promptDialog.showSuccess("数据获取成功!");
                            }
                            safetyProblemArrayList.addAll(arrayList);
                            adapter.notifyDataSetChanged();
                        } else {
                            rollBackPage(gen, pageNo);
                            promptDialog.showSuccess(jsonObject.getString("msg"));
                        }

                    } else {
                        // Any code other than "0" counts as a failed page: the page is stepped
                        // back and the server's msg is shown.
                        rollBackPage(gen, pageNo);
                        promptDialog.showSuccess(jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // An unparseable reply leaves the list as it was and only steps the page back.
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
        RfidSubscribe.getQualityProblemList(onSuccessAndFaultSub, jsonObject);

    }

    /**
     * Undoes onLoadMore's advance only if the reply is current, the page came after the first, and
     * no newer page has been requested. Example: pageNo is 4 and page 4 fails, so pageNo becomes 3
     * and the next pull requests 4 again. A failure on page 1 never changes pageNo.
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
        // The indicator closes at once, not when the reply comes back.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        safetyProblemArrayList.clear();
        adapter.notifyDataSetChanged();
        // Raised before getData, so the new request carries the new generation and any reply still
        // in flight is discarded.
        requestGen++;
        pageNo = 1;
        getData(pageNo, pageSize);
        swipeToLoadLayout.setRefreshing(false);

    }
    @Override
    public void onDetach() {
        super.onDetach();
        // Reset the child fragment manager so a re-attached fragment starts with a fresh one
        try {
            // Looked up by its private name in the support Fragment class; if no such field
            // exists, detaching throws a RuntimeException.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
