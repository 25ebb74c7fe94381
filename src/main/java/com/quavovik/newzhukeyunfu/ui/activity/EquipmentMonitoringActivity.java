/*
 * Lists monitored equipment in a vertical RecyclerView, filled from one paged request sent when
 * the activity starts. getData posts pageNo and pageSize as JSON through EquipmentSubscribe. The
 * success callback reads the reply envelope (code, msg, result), decodes result into Equipment
 * objects with Gson and appends them to the list the adapter shares. The second flag chooses
 * between two prompts for a short page, and onResume clears it each time.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.EquipmentMonitoringAdapter;
import com.quavovik.newzhukeyunfu.bean.Equipment;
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
 * Desc: 多设备监控
 */
public class EquipmentMonitoringActivity extends BaseActivity{
    private Context context;
    @BindView(R.id.swipe_target)
    RecyclerView swipe_target;
    /**
     * Shared by reference with the adapter, so every change to it must be followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Equipment> equipmentArrayList = new ArrayList<>();
    private EquipmentMonitoringAdapter adapter;
    private int pageSize = 15;
    private int pageNo = 1;
    /**
     * Set by the first page shorter than pageSize; onResume clears it.
     */
    private boolean second;
    @Override
    protected void onActivityStart() {
        context = this;
        setRecyclerView();
        getData(pageNo, pageSize);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_equipment_monitoring;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing the flag here means the first short page after the screen resumes reports
        // success rather than no more data.
        second = false;
    }

    private void setRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        swipe_target.setLayoutManager(layoutManager);
        adapter = new EquipmentMonitoringAdapter(equipmentArrayList, this);
        swipe_target.setAdapter(adapter);
    }

    private void getData(int pageNo, int pageSize) {
        JSONObject data = new JSONObject();
        try {
            data.put("pageNo", pageNo);
            data.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Empty text gives a bare loading spinner, which the prompt shown by either callback then
        // replaces.
        promptDialog.showLoading("");
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功："+result);
               try {
                   JSONObject object = new JSONObject(result);
                   // getString throws JSONException when code is absent, which goes to the catch
                   // below and shows the failure prompt.
                   String code = object.getString("code");
                   if ("0".equals(code)){//请求成功
                       // isNull is true both for a missing key and for JSON null, so either case
                       // falls to the msg branch.
                       String resultString = object.isNull("result") ? null : object.getString("result");       //有数据
                       if (resultString != null){
                           Gson gson = new Gson();
                           ArrayList<Equipment> equipmentList = gson.fromJson(resultString,
                                   new TypeToken<List<Equipment>>() {}.getType());
                           // Example with pageSize 15: a reply of 6 items is short. The first such
                           // reply shows the success text and sets second, and any later one shows
                           // the no-more-data text. A full page of 15 always shows success.
                           if (equipmentList.size()<pageSize){
                               if (second){
                                   promptDialog.showSuccess("没有更多数据了!");
                               }else {
                                   second = true;
                                   promptDialog.showSuccess("数据获取成功!");
                               }
                           }else {
                               promptDialog.showSuccess("数据获取成功!");
                           }
                           // Rows are appended after the existing ones; nothing in this class
                           // clears the list.
                           equipmentArrayList.addAll(equipmentList);
                           adapter.notifyDataSetChanged();
                       } else {
                           promptDialog.showSuccess(object.getString("msg"));
                       }
                   }else {
                       // A non-zero code shows the server's msg in the success prompt style, not
                       // as an error.
                       promptDialog.showSuccess(object.getString("msg"));
                   }
               }catch (JSONException e){
                   e.printStackTrace();
                   promptDialog.showError("数据获取失败!");
               }
            }
            @Override
            public void onFault(String errorMsg) {
                // Failures show the error text in the error prompt.
                promptDialog.showError(errorMsg);
            }
        };
        // OnSuccessAndFaultSub wraps the listener for the network layer and is also given the
        // context.
        EquipmentSubscribe.getEquipmentList(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context),data);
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
