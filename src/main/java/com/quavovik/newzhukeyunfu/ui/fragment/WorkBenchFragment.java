/*
 * Shows a workbench of ten tiles, and tapping a tile opens one Activity. The generated binding
 * gives every tile a listener that forwards to onClick. onClick first applies a one-second
 * throttle and then picks the Activity through a switch on the tapped view's id. The context
 * captured in onCreateViewStart is used both to build those Intents and to show the throttle
 * toast, so it must be set before any tile is clicked.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.ui.activity.ConstructionDynamicsActivity;
import com.quavovik.newzhukeyunfu.ui.activity.EquipmentMonitoringActivity;
import com.quavovik.newzhukeyunfu.ui.activity.LaborKanbanActivity;
import com.quavovik.newzhukeyunfu.ui.activity.OutputKanbanActivity;
import com.quavovik.newzhukeyunfu.ui.activity.ProjectProgressListActivity;
import com.quavovik.newzhukeyunfu.ui.activity.QualityProblemActivity;
import com.quavovik.newzhukeyunfu.ui.activity.QualitySafetyKanbanActivity;
import com.quavovik.newzhukeyunfu.ui.activity.SafetyProblemActivity;
import com.quavovik.newzhukeyunfu.ui.activity.StaffPositionDynamicsActivity;
import com.quavovik.newzhukeyunfu.ui.activity.VideoSurveillanceActivity;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;

public class WorkBenchFragment extends BaseFragment {
    /**
     * Set from getActivity() in onCreateViewStart; onClick relies on it for both the Intents and
     * the toast.
     */
    private Context context;
    /**
     * Uptime of the last accepted click, in milliseconds; rejected clicks leave it unchanged, so
     * the one-second window is always measured from an accepted click.
     */
    private long lastClickTime;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Drop saved child fragment state so it is not restored
        if (savedInstanceState != null) {
            // The removal has to come before super.onCreate, because that call is where the bundle
            // is read.
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);

    }
    @Override
    protected void onCreateViewStart() {
        context=getActivity();
    }



    @OnClick({R.id.ll_labor_kanban, R.id.ll_health_dynamic_management, R.id.ll_construction_dynamics,
            R.id.ll_image_progress, R.id.ll_quality_safety_kanban, R.id.ll_quality_assurance,
            R.id.ll_security_management, R.id.ll_device_management, R.id.ll_output_value,
            R.id.ll_video_surveillance})
    public void onClick(View view) {
        // uptimeMillis does not jump when the wall clock is changed, so the gap between clicks
        // stays reliable.
        long currentTimeMillis = SystemClock.uptimeMillis();
        // Example: last accepted click at 5000 ms and the next at 5600 ms gives 600 < 1000, so
        // only the toast appears; a click at 6000 ms gives exactly 1000 and is accepted.
        if (currentTimeMillis-lastClickTime<1000){
            ToastUtils.toastShort(context,"您点击的太频繁!");
        }else {
            lastClickTime=currentTimeMillis;
            // Each id listed in @OnClick has a case; any other id falls through so nothing opens,
            // though lastClickTime has still been updated.
            switch (view.getId()) {
                case R.id.ll_labor_kanban:
                    startActivity(new Intent(context, LaborKanbanActivity.class));
                    break;
                case R.id.ll_health_dynamic_management:
                    startActivity(new Intent(context, StaffPositionDynamicsActivity.class));
                    break;
                case R.id.ll_construction_dynamics:
                    startActivity(new Intent(context, ConstructionDynamicsActivity.class));
                    break;
                case R.id.ll_image_progress:
                    startActivity(new Intent(context, ProjectProgressListActivity.class));
                    break;
                case R.id.ll_quality_safety_kanban:
                    startActivity(new Intent(context, QualitySafetyKanbanActivity.class));
                    break;
                case R.id.ll_quality_assurance:
                    startActivity(new Intent(context, QualityProblemActivity.class));
                    break;
                case R.id.ll_security_management:
                    startActivity(new Intent(context, SafetyProblemActivity.class));
                    break;
                case R.id.ll_device_management:
                    startActivity(new Intent(context, EquipmentMonitoringActivity.class));
                    break;
                case R.id.ll_output_value:
                    startActivity(new Intent(context, OutputKanbanActivity.class));
                    break;
                case R.id.ll_video_surveillance:
                    startActivity(new Intent(context, VideoSurveillanceActivity.class));
                    break;
            }
        }

    }

    @Override
    protected int setLayout() {
        // This layout must contain every ll_ id named in @OnClick, since the binding requires each
        // of them.
        return R.layout.fragment_work_bench;
    }



}
