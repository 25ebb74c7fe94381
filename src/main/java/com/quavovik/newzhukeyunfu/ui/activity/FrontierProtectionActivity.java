/*
 * Shows the defence areas of one device, named by the equipmentCode extra, in a RecyclerView
 * inside a SwipeToLoadLayout that supports pull-to-refresh and load-more. Each request sends
 * pageNo, pageSize and a param object holding equipmentCode. A successful reply's result holds a
 * list field, which Gson decodes and appends to the list the adapter shares. Load-more advances
 * pageNo before its request, and rollbackPage steps it back when that page fails. requestGen lets
 * a refresh discard replies to earlier requests, and the edit button opens DefenseEditorActivity
 * for the same device.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.FrontierProtectionAdapter;
import com.quavovik.newzhukeyunfu.bean.FrontierProtection;
import com.quavovik.newzhukeyunfu.net.netsubscribe.EquipmentSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Desc: 前沿防护
 */
public class FrontierProtectionActivity extends BaseActivity implements OnRefreshListener, OnLoadMoreListener {
    private Context context;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    /**
     * Shared by reference with the adapter; every change must be followed by notifyDataSetChanged.
     */
    private ArrayList<FrontierProtection.DefenceArea> frontierProtectionArrayList = new ArrayList<>();
    private FrontierProtectionAdapter adapter;
    /**
     * Serves both as the requested page size and as the threshold that marks a short, final page.
     */
    private int pageSize = 15;
    private int pageNo = 1;
    /**
     * Raised by onRefresh so that replies to requests sent before it are ignored.
     */
    private int requestGen = 0;
    @BindView(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    private String equipmentCode;
    private boolean second;
    @Override
    protected void onActivityStart() {
        context = this;
        setRecyclerView();
        Bundle bundle = getIntent().getExtras();
        // getExtras() must not be null here, so the launching Intent has to carry equipmentCode.
        equipmentCode = bundle.getString("equipmentCode");
        getData(pageNo, pageSize);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_frontier_protection;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag lets the first short page after a resume report success again.
        second = false;
    }

    private void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(layoutManager);
        adapter = new FrontierProtectionAdapter(frontierProtectionArrayList, this);
        swipe_target.setAdapter(adapter);
        // This activity is both listeners, so swipe gestures call onRefresh and onLoadMore below.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
    }

    private void getData(int pageNo, int pageSize) {
        JSONObject data = new JSONObject();
        try {
            data.put("pageNo", pageNo);
            data.put("pageSize", pageSize);
            JSONObject param = new JSONObject();
            param.put("equipmentCode", equipmentCode);
            data.put("param",param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        promptDialog.showLoading("");
        // Captures the generation when the request is sent; the callbacks compare it with
        // requestGen to see whether a refresh has happened since.
        final int gen = requestGen;
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功："+result);
               // Example: a load-more for page 3 sent at generation 0, whose reply arrives after a
               // refresh has raised requestGen to 1, is dropped. This keeps rows from before the
               // refresh out of the new list.
               if (gen != requestGen) {
                   return;
               }
               try {
                   JSONObject object = new JSONObject(result);
                   String code = object.getString("code");
                   if ("0".equals(code)){//请求成功
                       String resultString = object.isNull("result") ? null : object.getString("result");       //有数据
                       if (resultString != null){
                           // result is itself a JSON object whose list field holds the array. A
                           // missing list throws JSONException, which goes to the parse-failure
                           // branch and its rollback.
                           JSONObject jsonObject = new JSONObject(resultString);
                           Gson gson = new Gson();
                           ArrayList<FrontierProtection.DefenceArea> list = gson.fromJson(jsonObject.getString("list"),
                                   new TypeToken<List<FrontierProtection.DefenceArea>>() {}.getType());
                           // A page shorter than pageSize (for example 8 of 15) is taken as the
                           // last. The first short page since onResume or a refresh reports
                           // success, and later ones report "no more data".
                           if (list.size()<pageSize){
                               if (second){
                                   promptDialog.showSuccess("没有更多数据了!");
                               }else {
                                   second = true;
                                   promptDialog.showSuccess("请求成功!");
                               }
                           }else {
                               promptDialog.showSuccess("数据获取成功!");
                           }
                           // Rows are appended; onRefresh is the only place that clears the list.
                           frontierProtectionArrayList.addAll(list);
                           adapter.notifyDataSetChanged();
                       } else {
                           // A null result leaves pageNo as it is, unlike a non-zero code, and
                           // only shows msg.
                           promptDialog.showSuccess(object.getString("msg"));
                       }
                   }else {
                       // Inside getData, pageNo is the parameter, the page this request asked for.
                       // Stepping the field back lets the next load-more request the same page
                       // again.
                       rollbackPage(gen, pageNo);
                       promptDialog.showSuccess(object.getString("msg"));
                   }
               }catch (JSONException e){
                   e.printStackTrace();
                   rollbackPage(gen, pageNo);
                   promptDialog.showError("数据解析失败!");
               }
            }
            @Override
            public void onFault(String errorMsg) {
                // A transport failure rolls back the same way; rollbackPage itself ignores replies
                // from an earlier generation.
                rollbackPage(gen, pageNo);
                promptDialog.showError(errorMsg);
            }
        };
        EquipmentSubscribe.getFrontierProtectionList(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context),data);
    }

    /**
     * Steps pageNo back by one only when the reply is from the current generation, the failed page
     * was beyond the first, and no later load-more has moved pageNo on. Example: after load-more
     * pageNo is 4 and page 4 fails, so pageNo becomes 3. If the user had already asked for page 5,
     * pageNo stays at 5.
     */
    private void rollbackPage(int gen, int failedPage) {
        if (gen == requestGen && failedPage > 1 && pageNo == failedPage) {
            pageNo -= 1;
        }
    }

    @OnClick({R.id.ll_goback,R.id.ll_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.ll_edit:
                // Passes the same equipmentCode, so the editor works on this device.
                Intent intent = new Intent(context, DefenseEditorActivity.class);
                intent.putExtra("equipmentCode", equipmentCode);
                startActivity(intent);
                break;
        }
    }

    // 上拉加载方法
    @Override
    public void onLoadMore() {
        // pageNo is advanced before the request goes out, and it is stepped back if the request
        // fails.
        pageNo += 1;
        getData(pageNo,pageSize);
        // The load-more indicator is dismissed at once rather than when the reply arrives; the
        // prompt dialog shows progress instead.
        swipeToLoadLayout.setLoadingMore(false);
    }
    // 下拉刷新
    @Override
    public void onRefresh() {
        // The rows are cleared first, then requestGen is raised so that replies still in flight
        // are discarded. After that pageNo and the short-page flag are reset and page 1 is
        // requested.
        frontierProtectionArrayList.clear();
        adapter.notifyDataSetChanged();
        requestGen++;
        pageNo = 1;
        second = false;
        getData(pageNo,pageSize);
        // As with load-more, the refresh indicator closes immediately after the request is sent.
        swipeToLoadLayout.setRefreshing(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides any refresh or load-more indicator still showing when the screen leaves the
        // foreground.
        if (swipeToLoadLayout.isRefreshing()){
            swipeToLoadLayout.setRefreshing(false);
        }
        if (swipeToLoadLayout.isLoadingMore()){
            swipeToLoadLayout.setLoadingMore(false);
        }
    }

}
