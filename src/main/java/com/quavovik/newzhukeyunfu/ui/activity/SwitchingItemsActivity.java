/*
 * Lists the available projects in a vertical RecyclerView. onActivityStart first attaches an
 * adapter built on projectArrayList, then requests the project list. On success, the parsed
 * projects are appended to that same list and the adapter is notified. A failure, or a non-"0"
 * code, only shows a toast. The back view closes the screen.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.SwitchingItemsAdapter;
import com.quavovik.newzhukeyunfu.bean.Project;
import com.quavovik.newzhukeyunfu.net.netsubscribe.SysDictSubscribe;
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

public class SwitchingItemsActivity extends BaseActivity {
    @BindView(R.id.rv_switching_items)
    RecyclerView rv_switching_items;

    private Context context;
    private SwitchingItemsAdapter adapter;
    /**
     * Created at field initialization and handed to the adapter, so it is filled in place rather
     * than reassigned.
     */
    private ArrayList<Project> projectArrayList = new ArrayList<Project>();

    @Override
    protected int setLayout() {
        return R.layout.activity_switching_items;
    }

    @Override
    protected void onActivityStart() {
        context = this;

        // The adapter must exist before getData, because the response callback calls
        // adapter.notifyDataSetChanged.
        setRecyclerView();
        getData();
    }

    /**
     * @return void
     * @methodName: setRecyclerView
     * @description: 设置列表具体信息
     * @param: []
     **/
    private void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_switching_items.setLayoutManager(layoutManager);

        adapter = new SwitchingItemsAdapter(projectArrayList, context);
        rv_switching_items.setAdapter(adapter);
    }

    /**
     * @return void
     * @methodName: getData
     * @description: 获取数据信息
     * @param: []
     **/
    private void getData() {
        // Both callbacks dismiss the loading dialog, so it closes on success and on failure alike.
        promptDialog.showLoading("");
        OnSuccessAndFaultSub onSuccessAndFaultSub = new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                promptDialog.dismissImmediately();
                Logger.e("请求成功：" + result);

                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    // Only the string code "0" is treated as success.
                    if("0".equals(jsonObject1.getString("code"))){
                        //请求成功
                        Gson gson = new Gson();
                        ArrayList<Project> projectArrayList1;
                        //解析项目列表
                        projectArrayList1 = gson.fromJson(jsonObject1.getString("result"), new TypeToken<List<Project>>(){}.getType());

                        // Each successful response appends to the list, so repeated calls would
                        // add the projects again instead of replacing them.
                        projectArrayList.addAll(projectArrayList1);
                        // A full refresh is used because the list was changed directly, without
                        // any per-item notifications.
                        adapter.notifyDataSetChanged();
                    }
                    else {
                        ToastUtils.toastShort(context, jsonObject1.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.dismissImmediately();
                ToastUtils.toastShort(context,errorMsg);
            }
        },context);
        SysDictSubscribe.getProjectList(onSuccessAndFaultSub);
    }

    @OnClick(R.id.ll_goback)
    public void onClick(View v) {
        if (v.getId() == R.id.ll_goback) {
            finish();
        }
    }
}
