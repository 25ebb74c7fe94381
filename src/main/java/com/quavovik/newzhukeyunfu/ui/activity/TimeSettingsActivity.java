package com.quavovik.newzhukeyunfu.ui.activity;

import android.view.View;

import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;

/**
 * 时间设置 of the hand ring. The watch can't be reached here, so the screen only goes back.
 */
public class TimeSettingsActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.activity_time_settings;
    }

    @Override
    protected void onActivityStart() {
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
