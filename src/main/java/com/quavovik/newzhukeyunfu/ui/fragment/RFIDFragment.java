/*
 * Acts as a menu of RFID features, where each of three tapped rows starts its own activity. Label
 * binding is guarded by a menu permission check. onCreate drops saved child fragment state before
 * the base class restores it. onCreateViewStart stores the hosting activity used to build the
 * launch intents.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.application.MyApplication;
import com.quavovik.newzhukeyunfu.ui.activity.LabelBindActivity;
import com.quavovik.newzhukeyunfu.ui.activity.SafetyPatrolActivity;
import com.quavovik.newzhukeyunfu.ui.activity.SecurityPatrolActivity;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;

public class RFIDFragment extends BaseFragment {

    private Context context;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) { //不恢复已保存的子fragment状态
        // Removing the "android:support:fragments" entry before calling super means the support
        // library finds no child fragments to restore from the saved state.
        if (savedInstanceState != null) {
            savedInstanceState.remove("android:support:fragments");
        }
        super.onCreate(savedInstanceState);
    }
    @Override
    protected void onCreateViewStart() {
        // Clicks depend on this context, so the view must be created before any row can launch an
        // activity.
        context = getActivity();
    }

    @OnClick({R.id.ll_label_binding, R.id.ll_safety_patrol, R.id.ll_security_patrol})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_label_binding: //标签绑定
                // Opening label binding is allowed only when the menu id "4" is in
                // MyApplication.sysMenuIds; otherwise a short toast reports the missing right and
                // nothing starts.
                if (MyApplication.sysMenuIds.contains("4")) {
                    startActivity(new Intent(context, LabelBindActivity.class));
                } else {
                    ToastUtils.toastShort(context, "无权绑定标签");
                }
                break;
            case R.id.ll_safety_patrol: //安全巡检
                startActivity(new Intent(context, SafetyPatrolActivity.class));
                break;
            case R.id.ll_security_patrol: //安防巡更
                startActivity(new Intent(context, SecurityPatrolActivity.class));
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_rfid;
    }
}
