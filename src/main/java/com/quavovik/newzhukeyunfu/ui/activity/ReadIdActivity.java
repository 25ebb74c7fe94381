/*
 * Reads an NFC tag's ID while this screen is in the foreground, looks the ID up on the server and,
 * for a security-patrol label, reports the current position as a patrol check-in. onActivityStart
 * prepares foreground dispatch and starts location updates. onResume and onPause switch dispatch
 * on and off, so tags arrive through onNewIntent. onNewIntent turns the tag ID into a hex string,
 * stores it in rfId and calls getData. The success handler of getData fills the label panel and,
 * when the label type is "2", calls upDate. upDate sends rfId together with lat and lon, which
 * onReceiveLocation overwrites with each fix.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.RfidLabel;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.ByteArrayTohexHepler;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class ReadIdActivity extends BaseActivity implements BDLocationListener {

    @BindView(R.id.tv_nfctext)
    TextView nfctext;
    /**
     * Null when the device has no NFC adapter; every NFC call below checks for that first.
     */
    private NfcAdapter mAdapter;
    /**
     * Re-opens this same activity with FLAG_ACTIVITY_SINGLE_TOP, so a scanned tag is delivered to
     * onNewIntent of the running instance instead of starting a new one.
     */
    private PendingIntent mPendingIntent;
    private Context context;
    @BindView(R.id.ll_to_input)
    LinearLayout ll_to_input;
    @BindView(R.id.tv_rfId)
    TextView tv_rfId;
    @BindView(R.id.tv_labelName)
    TextView tv_labelName;
    @BindView(R.id.tv_attribute)
    TextView tv_attribute;
    @BindView(R.id.tv_labelType)
    TextView tv_labelType;
    /**
     * Hex ID of the last scanned tag; upDate reads it, so it must be set before getData's success
     * path runs.
     */
    private String rfId;
    private LocationClient locationClient;
    /**
     * Latest latitude from the location callback; it stays 0.0 until the first fix arrives, and
     * upDate sends whatever value it holds at that moment.
     */
    private double lat;
    private double lon;

    @Override
    protected void onActivityStart() {
        context = this;
        //获得Intent
        Intent intent = new Intent(this, getClass());
        //设置标记
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        //获得当前的NFC设备
        mAdapter = NfcAdapter.getDefaultAdapter(this);
        //用来接收NFC消息(设备ID)
        mPendingIntent = PendingIntent.getActivity(this, 0, intent, 0);
        // Without an adapter only a toast is shown; location still starts, and onResume skips
        // enabling dispatch.
        if (mAdapter == null) {
            Toast.makeText(getApplicationContext(), "看下这个支持nfc吗 或者 开了没", Toast.LENGTH_SHORT).show();
        }
        // Starting location here lets fixes arrive before any tag is scanned; the client keeps
        // running until onDestroy stops it.
        startlocation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dispatch is enabled only while the activity is resumed; with null filters and tech
        // lists, every discovered tag goes to mPendingIntent.
        if (mAdapter != null) {
            //开启前台调度系统
            mAdapter.enableForegroundDispatch(this, mPendingIntent, null, null);
        }
    }

    @Override
    public void onPause() {
        // Dispatch is switched off before super.onPause, while the activity is still in the
        // resumed state that foreground dispatch requires.
        if (mAdapter != null) {
            //关闭前台调度系统
            mAdapter.disableForegroundDispatch(this);
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the updates started in startlocation; it is null only if onActivityStart never
        // ran.
        if (locationClient != null) {
            locationClient.stop();
        }
        super.onDestroy();
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_read_id;
    }

    /**
     * ll_goback closes this screen; ll_list opens the security patrol record list.
     */
    @OnClick({R.id.ll_goback, R.id.ll_list})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.ll_list: //安保巡察记录

                startActivity(new Intent(context,SecurityPatrolActivity.class));
                break;
        }
    }

    //在onNewIntent ()中，获取用来描述卡片的Tag 对象
    @Override
    protected void onNewIntent(Intent intent) {
        //获取Tag
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        // Intents without a tag extra are ignored, so rfId and the screen stay unchanged.
        if (tag != null) {
            // The raw ID bytes become a hex string, which then passes through flipHexStr; the
            // result is both shown and used as the lookup key.
            rfId = ByteArrayTohexHepler.flipHexStr(ByteArrayTohexHepler.ByteArrayToHexString(tag.getId())); //id
            nfctext.setText(rfId);
            getData(rfId);

        }

    }

    /**
     * Posts {"rfId": rfid} through RfidSubscribe.getByRfid; the listener below handles the reply,
     * and only its success path can lead to upDate.
     */
    private void getData(String rfid) {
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
                    // Only code "0" counts as success; any other code shows a failure toast and
                    // leaves the panel as it was.
                    if ("0".equals(jsonObject.getString("code"))) {
                        // For a JSON null, org.json's getString returns the text "null", so this
                        // comparison detects a tag with no bound label.
                        if (!jsonObject.getString("result").equals("null")) {
                            RfidLabel rfidLabel = new Gson().fromJson(jsonObject.getString("result"), RfidLabel.class);
                            Logger.e("rfidLabel.toString()=" + rfidLabel.toString());
                            ll_to_input.setVisibility(View.VISIBLE);
                            tv_rfId.setText(rfidLabel.getRfId());
                            tv_labelName.setText(rfidLabel.getLabelName());
                            tv_attribute.setText(rfidLabel.getAttribute());
                            // Label type "2" is a patrol label, so the check-in is sent before the
                            // type text is set; any other type only gets a toast and a different
                            // type text, with no check-in.
                            if ("2".equals(rfidLabel.getLabelType())) { //如果是安保巡察标签

                                //提交巡察位置
                                upDate();
                                tv_labelType.setText("安保巡察");


                            } else {
                                ToastUtils.toastShort(context, "该标签不是巡察标签,无法巡察");
                                tv_labelType.setText("安全巡检");
                            }
                        } else {
                            Toast.makeText(context, "该标签未绑定设备,无法进行巡察", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        Toast.makeText(context, "获取信息失败!", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A malformed reply or a missing key is only logged; no toast is shown.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFault(String errorMsg) {
                // Failures are shown as a toast.
                ToastUtils.toastShort(context, errorMsg);
            }
        };
        RfidSubscribe.getByRfid(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), requestData);
    }

    /**
     * Sends the patrol check-in for the tag in rfId, using the position held in lat and lon; it is
     * called only from getData's success path for type "2" labels.
     */
    private void upDate() {
        //请求数据
        JSONObject requestData = new JSONObject();
        try {
            requestData.put("latitude", lat);
            requestData.put("longitude", lon);
            requestData.put("rfId", rfId);
            Logger.e("requestData：" + requestData.toString());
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
                        if (jsonObject.getString("result") != null) {
                            Toast.makeText(context, "添加巡检结果成功!", Toast.LENGTH_SHORT).show();

                        }

                    } else {
                        Toast.makeText(context, "获取信息失败!", Toast.LENGTH_SHORT).show();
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
        // A success toast is shown only when the reply code is "0"; a fault shows the error text.
        RfidSubscribe.addPatrolInfo(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), requestData);
    }

    //启动定位
    public void startlocation() {
        Logger.e("开始定位");
        // Created with the application context; this activity is registered as the listener, so
        // onReceiveLocation receives each fix.
        locationClient = new LocationClient(getApplicationContext());
        //配置定位SDK参数
        LocationClientOption option = new LocationClientOption();
        locationClient.registerLocationListener(this);    //注册监听函数
        // Coordinates are returned in the bd09ll system, so the lat and lon that upDate sends are
        // in that system.
        option.setCoorType("bd09ll");
        //设置定位结果的时间间隔，单位毫秒
        option.setScanSpan(2000);
        //设置需要地址信息
        option.setIsNeedAddress(true);
        //设置需要地址描述
        option.setIsNeedLocationDescribe(true);
        //不需要设备方向结果
        option.setNeedDeviceDirect(false);
        //设置当gps有效时按照1S/1次频率输出GPS结果
        option.setLocationNotify(true);
        option.setIgnoreKillProcess(true);
        option.setIsNeedLocationDescribe(true);
        //设置需要POI结果
        option.setIsNeedLocationPoiList(true);
        option.SetIgnoreCacheException(false);
        //开启Gps定位
        option.setOpenGps(true);
        // The options are applied before start, so the first request already uses the 2000 ms scan
        // span and GPS.
        locationClient.setLocOption(option);
        // 调用LocationClient的start()方法，便可发起定位请求
        locationClient.start();

    }

    /**
     * Called for each fix, about every 2000 ms per the scan span; only latitude and longitude are
     * kept, and each fix overwrites the previous values.
     */
    @Override
    public void onReceiveLocation(BDLocation location) {  //定位回调 可获取经纬度信息
        lat = location.getLatitude();
        lon = location.getLongitude();
    }


}
