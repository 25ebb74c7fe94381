/*
 * Shows the signed-in user's phone, project and role, read from SharedPreferences each time the
 * view is created. Seven rows each start one activity on top of the host and leave the host in
 * place. The logout text clears the login flag, stops RogueBackGroundService, opens LoginActivity
 * and finishes the host.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.service.RogueBackGroundService;
import com.quavovik.newzhukeyunfu.ui.activity.AboutAppActivity;
import com.quavovik.newzhukeyunfu.ui.activity.AboutDeviceActivity;
import com.quavovik.newzhukeyunfu.ui.activity.AppSettingActivity;
import com.quavovik.newzhukeyunfu.ui.activity.HandRingSettingsActivity;
import com.quavovik.newzhukeyunfu.ui.activity.HealthDynamicsActivity;
import com.quavovik.newzhukeyunfu.ui.activity.LoginActivity;
import com.quavovik.newzhukeyunfu.ui.activity.ProblemTrackingActivity;
import com.quavovik.newzhukeyunfu.ui.activity.SwitchingItemsActivity;
import com.quavovik.newzhukeyunfu.utils.SpUtils;

/**
 * 我的：the Mine tab of HomeActivity and SecurityHomeActivity. Shows the signed-in user from
 * SharedPreferences and opens the settings, device and list screens.
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.tv_user_phone)
    TextView tv_user_phone;
    @BindView(R.id.tv_project_name)
    TextView tv_project_name;
    @BindView(R.id.tv_role_name)
    TextView tv_role_name;
    private Context context;

    @Override
    protected int setLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void onCreateViewStart() {
        // The values are read once per view creation, so a change made on another screen shows
        // only after this view is rebuilt.
        context = getActivity();
        // Written at login (userphone) and when a project is chosen (projectName, roleName).
        tv_user_phone.setText(SpUtils.getString(context, "userphone", ""));
        tv_project_name.setText(SpUtils.getString(context, "projectName", ""));
        tv_role_name.setText(SpUtils.getString(context, "roleName", ""));
    }

    /**
     * Every id listed here must exist in fragment_mine, because MineFragment_ViewBinding throws on
     * a missing one.
     */
    @OnClick({R.id.rl_app_setting, R.id.rl_about_app, R.id.rl_about_device, R.id.rl_hand_ring_settings,
            R.id.rl_health_dynamics, R.id.rl_problem_tracking, R.id.rl_switch_project, R.id.tv_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_app_setting:
                // Each row case starts a screen and leaves the host underneath, so Back returns to
                // this tab.
                startActivity(new Intent(context, AppSettingActivity.class));
                break;
            case R.id.rl_about_app:
                startActivity(new Intent(context, AboutAppActivity.class));
                break;
            case R.id.rl_about_device:
                startActivity(new Intent(context, AboutDeviceActivity.class));
                break;
            case R.id.rl_hand_ring_settings:
                startActivity(new Intent(context, HandRingSettingsActivity.class));
                break;
            case R.id.rl_health_dynamics:
                startActivity(new Intent(context, HealthDynamicsActivity.class));
                break;
            case R.id.rl_problem_tracking:
                startActivity(new Intent(context, ProblemTrackingActivity.class));
                break;
            case R.id.rl_switch_project:
                // Choosing a project there restarts the home screen for that project.
                startActivity(new Intent(context, SwitchingItemsActivity.class));
                break;
            case R.id.tv_logout:
                // LoginActivity shows its form when isLogin is empty.
                SpUtils.putString(context, "isLogin", "");
                // stopService on a service that is not running just returns false, so logging out
                // works whether or not the service was started.
                context.stopService(new Intent(context, RogueBackGroundService.class));
                startActivity(new Intent(context, LoginActivity.class));
                // Finishing the host takes it off the back stack, so Back from the login screen
                // does not return to this tab.
                getActivity().finish();
                break;
        }
    }
}
