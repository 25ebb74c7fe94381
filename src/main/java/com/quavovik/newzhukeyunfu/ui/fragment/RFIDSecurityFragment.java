/*
 * Offers a single RFID entry, where tapping the security patrol row opens ReadIdActivity with the
 * activity context stored when the view is created.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.ui.activity.ReadIdActivity;

public class RFIDSecurityFragment extends BaseFragment {

    private Context context;

    @Override
    protected void onCreateViewStart() {
        context = getActivity();
    }
    /**
     * The switch handles only ll_security_patrol, which is the only id this handler is bound to.
     */
    @OnClick(R.id.ll_security_patrol)
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_security_patrol: //安防巡更
                startActivity(new Intent(context, ReadIdActivity.class));
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_security_rfid;
    }
}
