/*
 * Shows a paged list of staff position records for the project code stored in SpUtils, fetched 15
 * at a time. Each successful reply appends its "list" to the array the adapter shows. Pull-down
 * refresh clears the list, resets to page 1 and raises requestGen, so replies to earlier requests
 * are ignored. Load-more advances pageNo before requesting, and a failed request rolls it back so
 * the same page is asked for again.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.PositionDynamicsAdapter;
import com.quavovik.newzhukeyunfu.bean.UserPositionDynamics;
import com.quavovik.newzhukeyunfu.net.netsubscribe.UserSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.SpUtils;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class StaffPositionDynamicsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;    //刷新控件
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;          //列表
    private PositionDynamicsAdapter adapter;    //适配器，适配数据
    private Context context;
    /**
     * The adapter shares this list: replies append to it and refresh clears it, and each change is
     * followed by notifyDataSetChanged.
     */
    private ArrayList<UserPositionDynamics> userPositionDynamicsArrayList = new ArrayList<>();        //数据
    private int pageSize = 15;      //每页数量:默认15条
    /**
     * The last page number requested, which starts at 1. onLoadMore raises it and rollBackPage
     * lowers it.
     */
    private int pageNo = 1;             //页码，默认第一页
    /**
     * Raised by onRefresh so that replies to requests sent before it are ignored.
     */
    private int requestGen = 0;




    @Override
    protected void onActivityStart() {
        context = this;
        //设置列表和适配器
        setRecyclerView();
        //请求网络，获取数据
        getData(pageNo, pageSize);
    }

    private void setRecyclerView() {
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(layout);
        adapter = new PositionDynamicsAdapter(userPositionDynamicsArrayList, this);
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * 请求网络，获取数据
     *
     * @param pageNumber 页码
     * @param size       每页数据量
     */
    private void getData(final int pageNumber, int size) {

        JSONObject jsonObject = new JSONObject();
        //入参说明：[pageNo]为页码；[pageSize]为单次返回的数据量
        try {
            jsonObject.put("pageNo", pageNumber);
            jsonObject.put("pageSize", size);
            JSONObject json = new JSONObject();
            // A missing stored project code is sent as "".
            json.put("projectCode", SpUtils.getString(context, "projectCode", ""));
            jsonObject.put("param", json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        promptDialog.showLoading("");
        // Captures the generation at send time, so the reply can tell whether a refresh happened
        // in between.
        final int gen = requestGen;
        //请求成功返回数据
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                // The dialog is closed before the staleness check, so even an ignored reply ends
                // the loading state.
                promptDialog.dismissImmediately();
                if (gen != requestGen) {
                    return;
                }
                try {
                    JSONObject json = new JSONObject(result);
                    if ("0".equals(json.getString("code"))) {
                        String str = json.getString("result");
                        if (str != null) {
                            JSONObject jsonObject = new JSONObject(str);
                            Gson gson = new Gson();
                            // "list" inside "result" is parsed as a JSON array of records; a
                            // missing key throws JSONException and rolls the page back.
                            ArrayList<UserPositionDynamics> arrayList = gson.fromJson(jsonObject.getString("list"),
                                    new TypeToken<List<UserPositionDynamics>>() {
                                    }.getType());
                            // An empty page only shows a toast and does not roll pageNo back, so
                            // the next load-more asks for the page after it.
                            if (arrayList.size() == 0) {
                                ToastUtils.toastShort(context, "没有更多数据了!");
                            }
                            // Pages are appended in the order their replies arrive, not in
                            // page-number order.
                            userPositionDynamicsArrayList.addAll(arrayList);
                            adapter.notifyDataSetChanged();

                        } else {
                            rollBackPage(gen, pageNumber);
                            ToastUtils.toastShort(context, json.getString("msg"));
                        }
                    } else {
                        rollBackPage(gen, pageNumber);
                        ToastUtils.toastShort(context, json.getString("msg"));

                    }
                } catch (JSONException e) {
                    rollBackPage(gen, pageNumber);
                    e.printStackTrace();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.dismissImmediately();
                rollBackPage(gen, pageNumber);
                ToastUtils.toastShort(context, errorMsg);
            }
        };
        UserSubscribe.getUserTrajectory(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);

    }


    /**
     * Steps pageNo back only if no refresh has happened since the request, the page is beyond the
     * first, and no later load-more has moved pageNo. For example, if page 3 fails while pageNo is
     * 3, pageNo becomes 2 and the next load-more asks for 3 again. If pageNo is already 4, it
     * stays 4.
     */
    private void rollBackPage(int gen, int pageNumber) {
        if (gen == requestGen && pageNumber > 1 && pageNo == pageNumber) {
            pageNo--;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_staff_dynamics;
    }


    @OnClick({R.id.ll_goback, R.id.ll_mine_dynamic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_goback:        //返回
                finish();
                break;
            case R.id.ll_mine_dynamic:          //个人在岗动态
                // Opens the personal detail screen with no extras.
                Intent intent = new Intent(context, StaffPositionDynamicsDetailsActivity.class);
                context.startActivity(intent);
                break;
        }

    }


    @Override
    public void onLoadMore() {      //加载更多
        // The spinner is cleared right after sending; the loading dialog shows progress until the
        // reply.
        pageNo++;
        getData(pageNo, pageSize);
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {           //刷新
        userPositionDynamicsArrayList.clear();
        adapter.notifyDataSetChanged();
        // The generation is raised before the new request captures it, so only replies to older
        // requests are dropped.
        requestGen++;
        pageNo = 1;
        getData(pageNo, pageSize);
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears any refresh or load-more indicator left showing when the screen is paused.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()) {
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
