/*
 * Shows details of a connected device on an about screen. The launching Intent must carry a
 * serializable LKLDeviceInfo under "deviceInfo", which supplies the type code and firmware
 * version. The device name comes from SpUtils under "connectedDeviceName". If the extra is
 * missing, none of the three text views is set, and the back control closes the screen.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.utils.SpUtils;
import com.lakala.platform.watch.bean.LKLDeviceInfo;

public class AboutDeviceActivity extends BaseActivity {

    private Context context;

    @BindView(R.id.tv_device_name)
    TextView tv_device_name;
    @BindView(R.id.tv_device_model)
    TextView tv_device_model;
    @BindView(R.id.tv_device_version)
    TextView tv_device_version;

    @Override
    protected int setLayout() {
        return R.layout.activity_about_device;
    }

    @Override
    protected void onActivityStart() {
        context = this;

        Intent intent = getIntent();
        LKLDeviceInfo deviceInfo = (LKLDeviceInfo) intent.getSerializableExtra("deviceInfo");
        if (deviceInfo != null){
            // The name is read from stored preferences rather than from deviceInfo, with an empty
            // string when nothing is stored.
            tv_device_name.setText(SpUtils.getString(context, "connectedDeviceName", ""));
            tv_device_model.setText(deviceInfo.getTypeCode());
            tv_device_version.setText(deviceInfo.getFirmwareVersion());
        }

    }

    @OnClick(R.id.ll_goback)
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_goback:
                finish();
                break;
        }
    }
}
