/*
 * Shows a paged list of user health records that supports pull-to-refresh and load-more.
 * setRecyclerView hands userHealthArrayList to the adapter; getData posts a pageNo/pageSize
 * request through UserSubscribe, and its callback appends the parsed rows to that same list.
 * pageNo advances before a load-more request, and rollBackPage steps it back when that request
 * fails. onRefresh clears the list and bumps requestGen, which makes replies to older requests do
 * nothing beyond dismissing the dialog. A back button closes the screen, and a second button opens
 * MineHealthyActivity.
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
import com.quavovik.newzhukeyunfu.adapter.HealthDynamicsAdapter;
import com.quavovik.newzhukeyunfu.bean.UserHealth;
import com.quavovik.newzhukeyunfu.net.netsubscribe.UserSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HealthDynamicsActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    /**
     * The adapter gets this very list, so changes made here reach the screen only after
     * notifyDataSetChanged.
     */
    private ArrayList<UserHealth> userHealthArrayList = new ArrayList<>();
    private HealthDynamicsAdapter adapter;
    private Context context;
    private int pageSize = 15;
    /**
     * Page currently requested or loaded; starts at 1 and is reset to 1 by onRefresh.
     */
    private int pageNo = 1;
    /**
     * Raised by onRefresh so that replies to requests sent before it are ignored.
     */
    private int requestGen = 0;

    @Override
    protected void onActivityStart() {
        context = this;
        setRecyclerView();
        getData(pageNo,pageSize);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_health_dynamics;
    }

    private void setRecyclerView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(mLayoutManager);
        // Must run before getData, because the reply callback calls adapter.notifyDataSetChanged.
        adapter = new HealthDynamicsAdapter(userHealthArrayList, this);
        swipe_target.setAdapter(adapter);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    /**
     * The parameter pageNo hides the field; the callbacks capture the parameter, which is the page
     * this request asked for, while rollBackPage compares it against the field.
     */
    private void getData(final int pageNo,int pageSize) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pageNo", pageNo);
            jsonObject.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        promptDialog.showLoading("");
        // Generation captured at send time; a later onRefresh makes it differ from requestGen.
        final int gen = requestGen;
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                promptDialog.dismissImmediately();
                // A stale reply still dismisses the loading dialog above, but it must not append
                // old rows to the list that was just cleared.
                if (gen != requestGen) {
                    return;
                }
                try {
                    JSONObject jsonObjectAll = new JSONObject(result);
                    String code = jsonObjectAll.getString("code");
                    // Only code "0" counts as success; any other code rolls the page back and
                    // shows the server's msg.
                    if ("0".equals(code)) {
                        String resultStr = jsonObjectAll.getString("result");
                        if (resultStr != null) {
                            JSONObject jsonObject = new JSONObject(resultStr);
                            String userHealthListStr = jsonObject.getString("list");
                            ArrayList<UserHealth> userHealthArrayListStr = new Gson().fromJson(userHealthListStr, new TypeToken<List<UserHealth>>() {
                            }.getType());
                            // An empty page only shows a toast; addAll then adds nothing and
                            // pageNo stays where it is.
                            if (userHealthArrayListStr.size()==0){
                                ToastUtils.toastShort(context,"没有更多数据了!");
                            }
                            userHealthArrayList.addAll(userHealthArrayListStr);
                            adapter.notifyDataSetChanged();
                        } else {
                            rollBackPage(gen, pageNo);
                            String msg = jsonObjectAll.getString("msg");
                            ToastUtils.toastShort(context, msg);
                        }
                    } else {
                        rollBackPage(gen, pageNo);
                        String msg = jsonObjectAll.getString("msg");
                        ToastUtils.toastShort(context, msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    rollBackPage(gen, pageNo);
                    ToastUtils.toastShort(context, "数据解析失败");
                }
            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.dismissImmediately();
                rollBackPage(gen, pageNo);
                ToastUtils.toastShort(context, errorMsg);
            }
        };
        UserSubscribe.getUserHealthyList(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);

    }

    /**
     * Steps pageNo back only for the current generation, never below page 1, and only if no later
     * load-more has moved it. Example: pageNo 2, load-more sets 3, the request fails, pageNo
     * returns to 2. If a second load-more already set 4, the failure of page 3 leaves pageNo at 4.
     */
    private void rollBackPage(int gen, int failedPage) {
        if (gen == requestGen && failedPage > 1 && pageNo == failedPage) {
            pageNo--;
        }
    }


    @OnClick({R.id.ll_goback, R.id.ll_mine_health})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.ll_mine_health:
                startActivity(new Intent(context, MineHealthyActivity.class));
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // pageNo advances before the request and is stepped back if the request fails, so the next
        // load-more asks for the first page not yet loaded.
        pageNo++;
        getData(pageNo,pageSize);
        // Stops the load-more indicator right away instead of waiting for the reply; the loading
        // dialog covers the wait.
        swipeToLoadLayout.setLoadingMore(false);
    }

    @Override
    public void onRefresh() {
        userHealthArrayList.clear();
        adapter.notifyDataSetChanged();
        // requestGen is bumped before the new request, so only that request's reply counts as
        // current.
        requestGen++;
        pageNo = 1;
        getData(pageNo,pageSize);
        swipeToLoadLayout.setRefreshing(false);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Clears any refresh or load-more indicator left running when the screen loses focus.
        if(swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        if(swipeToLoadLayout.isLoadingMore()){
            swipeToLoadLayout.setLoadingMore(false);
        }
    }
}
