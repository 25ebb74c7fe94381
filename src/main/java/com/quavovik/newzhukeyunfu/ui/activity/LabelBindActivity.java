/*
 * Screen that reads NFC tags and checks whether each tag's id is already bound to a label. While
 * the screen is in front, foreground dispatch sends each scanned tag back to this same instance
 * through onNewIntent, which converts the tag id to text, shows it and sends a query. If the
 * server answers with a null result, the screen opens AddEquipmentActivity with that id; otherwise
 * it shows a toast. Dispatch is switched on in onResume and off in onPause, so tags are caught
 * only while the screen is visible.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.ByteArrayTohexHepler;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 标签绑定
 * Reads an NFC tag id and looks its label up. An unbound tag opens AddEquipmentActivity with the
 * id; a bound one is only reported.
 */
public class LabelBindActivity extends BaseActivity {

    @BindView(R.id.tv_rfId)
    TextView tv_rfId;
    /**
     * Null on devices without NFC; every use below checks for that.
     */
    private NfcAdapter mAdapter;
    private PendingIntent mPendingIntent;
    private Context context;
    /**
     * Holds the last id read; the request itself uses the value passed to getData.
     */
    private String rfId;

    @Override
    protected int setLayout() {
        return R.layout.activity_label_bind;
    }

    @Override
    protected void onActivityStart() {
        context = this;
        // The tag comes back to this instance through onNewIntent.
        Intent intent = new Intent(this, getClass());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        mAdapter = NfcAdapter.getDefaultAdapter(this);
        // The PendingIntent reopens this class with SINGLE_TOP, so a tag reaches onNewIntent here
        // instead of starting a new screen.
        mPendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        // Without an adapter the screen stays open but can never receive a tag.
        if (mAdapter == null) {
            Toast.makeText(getApplicationContext(), "看下这个支持nfc吗 或者 开了没", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            //开启前台调度系统
            mAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    public void onPause() {
        // Dispatch is turned off before super.onPause, because it may only be changed while the
        // activity is in the foreground.
        if (mAdapter != null) {
            //关闭前台调度系统
            mAdapter.disableForegroundDispatch(this);
        }
        super.onPause();
    }

    @OnClick({R.id.ll_goback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
        }
    }

    //在onNewIntent ()中，获取用来描述卡片的Tag 对象
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents that carry no tag are ignored.
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null) {
            // The raw id bytes are turned into hex text with ByteArrayToHexString and then passed
            // through flipHexStr, and the result is the id that is shown and sent.
            rfId = ByteArrayTohexHepler.flipHexStr(ByteArrayTohexHepler.ByteArrayToHexString(tag.getId()));
            tv_rfId.setText(rfId);
            // Every scan sends a new query, so reading the same tag twice sends it twice.
            getData(rfId);
        }
    }

    /**
     * 查询标签是否已绑定
     * A JSON null result means the tag is not bound yet.
     */
    private void getData(final String rfid) {
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("rfId", rfid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if ("0".equals(jsonObject.getString("code"))) {
                        // org.json's getString returns the text "null" for a JSON null, which
                        // marks an unbound tag; a missing "result" key throws and ends up in the
                        // catch.
                        if (jsonObject.getString("result").equals("null")) {
                            //rfId没绑定，跳去绑定界面
                            Intent intent = new Intent(context, AddEquipmentActivity.class);
                            // The id handed on is the method's parameter, so a later scan that
                            // changes the rfId field does not change this intent.
                            intent.putExtra("rfId", rfid);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(context, "该标签已绑定");
                        }
                    } else {
                        ToastUtils.toastShort(context, jsonObject.getString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {
                ToastUtils.toastShort(context, errorMsg);
            }
        };
        RfidSubscribe.getLaberByRfid(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), requestData);
    }
}
