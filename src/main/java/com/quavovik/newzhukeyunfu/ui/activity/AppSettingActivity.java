/*
 * Settings screen that gives the base class its layout and handles two taps: back closes the
 * screen, and the clear-cache row shows a short toast.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;

public class AppSettingActivity extends BaseActivity {

    private Context context;

    @Override
    protected void onActivityStart() {
        // Set in onActivityStart, which the base class calls after binding, so it is ready before
        // any click.
        context = this;
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_app_setting;
    }

    @OnClick({R.id.ll_goback, R.id.rl_clear_cache})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.ll_goback:finish();break;
            case R.id.rl_clear_cache:ToastUtils.toastShort(context,"缓存清除成功");break;
        }
    }
}
