/*
 * Builds an empty channel list and initialises the Hikvision SDK, then asks the server for the
 * recorder account of the stored projectCode. When that account arrives, login signs in to the
 * recorder, fills the list with one row per channel and refreshes it. A tapped row hands the login
 * handle, the start channel and its position to SingleVideoSurveillanceActivity. m_iLogID and
 * m_iStartChan are written by login and read by the row clicks and onDestroy. The logout happens
 * only in onDestroy.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.OnClick;

import com.hikvision.netsdk.HCNetSDK;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.net.netsubscribe.EquipmentSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.SpUtils;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 视频监控：logs in to the project's video recorder with the account the server keeps for the
 * project, lists its channels, and opens SingleVideoSurveillanceActivity for the tapped one.
 */
public class VideoSurveillanceActivity extends BaseActivity {
    private Context context;
    private ListView lv_video_channels;
    /**
     * The adapter wraps this same list, so login clears and refills it in place instead of
     * replacing it.
     */
    private ArrayList<String> channelNames = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    /**
     * -1 until the recorder accepts the login.
     */
    private int m_iLogID = -1;
    /**
     * Set only after a successful login and 0 before that.
     */
    private int m_iStartChan;

    @Override
    protected int setLayout() {
        return R.layout.activity_video_surveillance;
    }

    @Override
    protected void onActivityStart() {
        context = this;
        // The binding wires only ll_goback, so the list is looked up here.
        lv_video_channels = (ListView) findViewById(R.id.lv_video_channels);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, channelNames);
        lv_video_channels.setAdapter(adapter);
        lv_video_channels.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // SingleVideoSurveillanceActivity plays channel m_iStartChan + finalI.
                Intent intent = new Intent(context, SingleVideoSurveillanceActivity.class);
                // Rows exist only once login has succeeded, so the handle passed here is never -1.
                intent.putExtra("m_iLogID", m_iLogID);
                intent.putExtra("m_iStartChan", m_iStartChan);
                intent.putExtra("finalI", position);
                startActivity(intent);
            }
        });
        // The SDK must be initialised before login. If init fails, the server is never asked and
        // the list stays empty.
        if (!HCNetSDK.getInstance().init()) {
            ToastUtils.toastShort(context, "视频组件初始化失败");
            return;
        }
        getAccount();
    }

    /**
     * Expected reply: {"code":0,"result":{"ip","port","userName","password"}}.
     */
    private void getAccount() {
        JSONObject requestData = new JSONObject();
        try {
            // A missing projectCode is sent as an empty string.
            requestData.put("projectCode", SpUtils.getString(context, "projectCode", ""));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both onSuccess and onFault dismiss this dialog before doing anything else.
        promptDialog.showLoading("");
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                promptDialog.dismissImmediately();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString turns a numeric 0 into "0", so the check passes whether the server
                    // sends code as a number or as a string.
                    if ("0".equals(jsonObject.getString("code"))) {
                        // optJSONObject gives null when result is missing or is not an object, and
                        // both cases are treated as "no account".
                        JSONObject account = jsonObject.optJSONObject("result");
                        if (account == null) {
                            ToastUtils.toastShort(context, "暂无视频监控账号");
                            return;
                        }
                        // A missing key throws JSONException, which is caught below and only
                        // printed. The loading dialog is already gone, so the screen stays empty
                        // with no message.
                        login(account.getString("ip"), account.getInt("port"),
                                account.getString("userName"), account.getString("password"));
                    } else {
                        ToastUtils.toastShort(context, jsonObject.getString("msg"));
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
        EquipmentSubscribe.findUserThirdAccountByProjectCode(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), requestData);
    }

    private void login(String ip, int port, String userName, String password) {
        HCNetSDK sdk = HCNetSDK.getInstance();
        // A negative handle means the login failed. getLastError then supplies the SDK's code for
        // the toast.
        m_iLogID = sdk.login(ip, port, userName, password);
        if (m_iLogID < 0) {
            ToastUtils.toastShort(context, "视频设备登录失败，错误码:" + sdk.getLastError());
            return;
        }
        m_iStartChan = sdk.getStartChannel(m_iLogID);
        int count = sdk.getChannelCount(m_iLogID);
        channelNames.clear();
        // Row text is the real channel number. For example, start channel 33 with count 4 gives
        // 通道33 to 通道36, and a row's position is its offset from m_iStartChan.
        for (int i = 0; i < count; i++) {
            channelNames.add("通道" + (m_iStartChan + i));
        }
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_goback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only a successful login holds a handle that needs releasing.
        if (m_iLogID >= 0) {
            HCNetSDK.getInstance().logout(m_iLogID);
        }
    }
}
