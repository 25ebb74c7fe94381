/*
 * Lists the signed-in user's health records. On start it attaches an adapter that holds a shared
 * list and asks the server for one page of records created by the stored login phone. A successful
 * reply replaces the list and refreshes the adapter, while failures show a toast. The loading
 * dialog is shown before the request and dismissed in both callbacks.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.HealthDynamicsAdapter;
import com.quavovik.newzhukeyunfu.bean.UserHealth;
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

/**
 * 我的健康：the signed-in user's health records (HealthDynamicsActivity's ll_mine_health). Rows
 * open HealthyDetailsActivity through HealthDynamicsAdapter.
 */
public class MineHealthyActivity extends BaseActivity {
    @BindView(R.id.rv_mine_healthy)
    RecyclerView rv_mine_healthy;
    /**
     * The adapter holds this same list, so it is changed in place and never replaced.
     */
    private ArrayList<UserHealth> userHealthArrayList = new ArrayList<>();
    private HealthDynamicsAdapter adapter;
    private Context context;

    @Override
    protected int setLayout() {
        return R.layout.activity_mine_healthy;
    }

    @Override
    protected void onActivityStart() {
        context = this;
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_mine_healthy.setLayoutManager(manager);
        adapter = new HealthDynamicsAdapter(userHealthArrayList, this);
        rv_mine_healthy.setAdapter(adapter);
        // Loaded once when the screen starts; nothing here reloads it.
        getData();
    }

    /**
     * One page of up to 1000 records, filtered by param.createUser = the login account (SP
     * userphone).
     */
    private void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Only page 1 with up to 1000 rows is asked for, so records after the thousandth are
            // not shown.
            jsonObject.put("pageNo", 1);
            jsonObject.put("pageSize", 1000);
            JSONObject param = new JSONObject();
            // If no "userphone" is saved, the filter is the empty string.
            param.put("createUser", SpUtils.getString(context, "userphone", ""));
            jsonObject.put("param", param);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        promptDialog.showLoading("");
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                // Dismissed before parsing, so a malformed reply still closes the dialog.
                Logger.e("请求成功：" + result);
                promptDialog.dismissImmediately();
                try {
                    JSONObject jsonObjectAll = new JSONObject(result);
                    if ("0".equals(jsonObjectAll.getString("code"))) {
                        // "result" is read as text and parsed again into an object that holds the
                        // "list" array.
                        JSONObject resultObject = new JSONObject(jsonObjectAll.getString("result"));
                        ArrayList<UserHealth> list = new Gson().fromJson(resultObject.getString("list"), new TypeToken<List<UserHealth>>() {
                        }.getType());
                        // An empty list shows a toast but still goes on to clear the old rows.
                        if (list.size() == 0) {
                            ToastUtils.toastShort(context, "暂无健康数据!");
                        }
                        // clear then addAll replaces the contents, so a repeated load does not
                        // duplicate rows.
                        userHealthArrayList.clear();
                        userHealthArrayList.addAll(list);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtils.toastShort(context, jsonObjectAll.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                promptDialog.dismissImmediately();
                ToastUtils.toastShort(context, errorMsg);
            }
        };
        UserSubscribe.getUserHealthyList(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);
    }

    @OnClick({R.id.ll_goback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
        }
    }
}
