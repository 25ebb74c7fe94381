/*
 * Switches between a safety-problem list and a quality-problem list in one container. It opens
 * AddSafetyProblemActivity to add an entry of the kind currently shown. showFragment hides both
 * fragments, recolors the two tabs, then adds the chosen fragment on first use or shows it
 * afterward, all in one transaction. It also sets addType, "1" for safety and "2" for quality,
 * which the add button passes on. The safety tab is shown at start.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.ui.fragment.QualityProblemFragment;
import com.quavovik.newzhukeyunfu.ui.fragment.SafetyProblemFragment;

/**
 * 问题跟踪
 */
public class ProblemTrackingActivity extends BaseFragmentActivity {
    @BindView(R.id.ll_fragment)
    LinearLayout ll_fragment;
    @BindView(R.id.tv_safety_problem)
    TextView tv_safety_problem;
    @BindView(R.id.tv_quality_problem)
    TextView tv_quality_problem;

    private Context context;
    /**
     * Uptime in milliseconds of the last accepted add click, used to ignore repeat taps within
     * three seconds.
     */
    private long lastClickTime;
    private SafetyProblemFragment safetyProblemFragment;
    private QualityProblemFragment qualityProblemFragment;
    /**
     * Kind passed to the add screen. showFragment keeps it in step with the visible tab; "1"
     * matches the safety tab shown at start.
     */
    private String addType = "1";


    @Override
    protected void onActivityStart() {
        context = this;
        showFragment(-1);
    }

    @OnClick({R.id.ll_goback, R.id.tv_safety_problem, R.id.tv_quality_problem, R.id.ll_add_inspection_result})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.ll_add_inspection_result:
                long currentTime1 = SystemClock.uptimeMillis();
                // uptimeMillis does not follow wall-clock changes. Example: a tap at 10,000 ms
                // after one accepted at 8,500 ms gives 1,500 < 3000 and is ignored. lastClickTime
                // stays 8,500, so the window counts from the last accepted tap.
                if (currentTime1 - lastClickTime < 3000) {
                    return;
                }
                lastClickTime = currentTime1;

                Intent intent = new Intent(context, AddSafetyProblemActivity.class);
                // The extra tells the add screen whether the new entry is a safety or a quality
                // problem.
                intent.putExtra("addType", addType);

                startActivity(intent);
                break;
            case R.id.tv_quality_problem:
                showFragment(-2);
                break;
            case R.id.tv_safety_problem:
                showFragment(-1);
                break;
            default:
                break;
        }
    }

    public void showFragment(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // When these fields are null, for example after the activity is recreated, looking up by
        // tag recovers fragments the manager already holds, so no duplicate is added.
        if (safetyProblemFragment == null) safetyProblemFragment = (SafetyProblemFragment) getSupportFragmentManager().findFragmentByTag("SafetyProblemFragment");
        if (qualityProblemFragment == null) qualityProblemFragment = (QualityProblemFragment) getSupportFragmentManager().findFragmentByTag("QualityProblemFragment");
        // Hiding both first leaves only the fragment chosen below visible after commit. An index
        // other than -1 or -2 leaves both hidden and both tabs unhighlighted.
        hideFragment(transaction);
        setTable(index);

        switch (index) {
            case -1:
                addType = "1";
                // Created and added only once; later calls only show it, so its state survives
                // while it is hidden.
                if (safetyProblemFragment == null) {
                    safetyProblemFragment = new SafetyProblemFragment();
                    transaction.add(R.id.ll_fragment, safetyProblemFragment, "SafetyProblemFragment");
                } else {
                    transaction.show(safetyProblemFragment);
                }
                break;
            case -2:
                addType = "2";
                if (qualityProblemFragment == null) {
                    qualityProblemFragment = new QualityProblemFragment();
                    transaction.add(R.id.ll_fragment, qualityProblemFragment, "QualityProblemFragment");
                } else {
                    transaction.show(qualityProblemFragment);
                }
                break;
        }
        transaction.commit();
    }

    public void hideFragment(FragmentTransaction transaction) {
        if (safetyProblemFragment != null) transaction.hide(safetyProblemFragment);
        if (qualityProblemFragment != null) transaction.hide(qualityProblemFragment);
    }

    public void setTable(int index) {
        // Both tabs are reset to a white background and black text before the selected one is
        // highlighted in orange with white text.
        tv_safety_problem.setBackgroundColor(getResources().getColor(R.color.white));
        tv_quality_problem.setBackgroundColor(getResources().getColor(R.color.white));
        tv_safety_problem.setTextColor(getResources().getColor(R.color.text_black));
        tv_quality_problem.setTextColor(getResources().getColor(R.color.text_black));
        switch (index) {
            case -1:
                tv_safety_problem.setBackgroundColor(getResources().getColor(R.color.orange));
                tv_safety_problem.setTextColor(getResources().getColor(R.color.white));
                break;
            case -2:
                tv_quality_problem.setBackgroundColor(getResources().getColor(R.color.orange));
                tv_quality_problem.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_problem_tracking;
    }

}
