/*
 * Settings screen for a smart band. It binds eight setting rows from its layout, and its onClick
 * handles just two ids: the back button finishes the screen and the time setting row opens
 * TimeSettingsActivity.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;

/**
 * Desc: 智能手环设置界面
 */
public class HandRingSettingsActivity extends BaseActivity {

    private Context context;

    @BindView(R.id.rl_wechat_sport)
    RelativeLayout rl_wechat_sport;//展示到微信运动

    @BindView(R.id.rl_hand_ring_show)
    RelativeLayout rl_hand_ring_show;//智能手环显示

    @BindView(R.id.rl_alarm_clock_settings)
    RelativeLayout rl_alarm_clock_settings;//闹钟设置

    @BindView(R.id.rl_reminder_settings)
    RelativeLayout rl_reminder_settings;//提醒设置

    @BindView(R.id.rl_target_step)
    RelativeLayout rl_target_step;//目标步数

    @BindView(R.id.rl_bright_screen_settings)
    RelativeLayout rl_bright_screen_settings;//亮屏时间

    @BindView(R.id.rl_time_setting)
    RelativeLayout rl_time_setting;//时间设置

    @BindView(R.id.rl_clear)
    RelativeLayout rl_clear;//清除设置
    private long lastClickTime = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_hand_ring_settings;
    }

    @Override
    protected void onActivityStart() {
        context = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.ll_goback, R.id.rl_time_setting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.rl_time_setting:
                startActivity(new Intent(context, TimeSettingsActivity.class));
                break;
        }
    }

}
