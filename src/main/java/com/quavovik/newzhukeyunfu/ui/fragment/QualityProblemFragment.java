/*
 * Hosts three child fragments inside ll_quality_fragment and switches between them with three tab
 * TextViews, using the codes 10, 11 and 12. onCreateViewStart opens tab 10. Each click calls
 * showFragment, which recovers existing children by tag, hides them all, highlights the chosen tab
 * through setTable and then adds or shows the chosen child in one transaction. A child fragment is
 * created on its first visit and only hidden afterwards, so its state survives tab switches.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;

import java.lang.reflect.Field;

public class QualityProblemFragment extends BaseFragment {
    @BindView(R.id.ll_quality_fragment)
    LinearLayout ll_quality_fragment;
    @BindView(R.id.tv_jclb_quality)
    TextView tv_jclb_quality;
    @BindView(R.id.tv_dzg_quality)
    TextView tv_dzg_quality;
    @BindView(R.id.tv_dfc_quality)
    TextView tv_dfc_quality;
    private Context context;
    /**
     * Each child field is filled either when the child is first created or when it is found again
     * by its tag in showFragment.
     */
    private JCQualityProblemFragment jcQualityProblemFragment;
    private DZGQualityProblemFragment dzgQualityProblemFragment;
    private DFCQualityProblemFragment dfcQualityProblemFragment;

    @Override
    protected int setLayout() {
        return R.layout.fragment_quality_problem;
    }

    @Override
    protected void onCreateViewStart() {
        context = getActivity();
        // Opens tab 10 when the view is first built.
        showFragment(10);
    }

    @OnClick({R.id.tv_jclb_quality, R.id.tv_dzg_quality, R.id.tv_dfc_quality})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_jclb_quality:
                showFragment(10);
                break;
            case R.id.tv_dzg_quality:
                showFragment(11);
                break;
            case R.id.tv_dfc_quality:
                showFragment(12);
                break;
        }
    }

    /**
     * Accepts 10, 11 or 12; any other value hides every child, highlights no tab and shows
     * nothing.
     */
    public void showFragment(int num) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Children restored by the child FragmentManager keep their tags, so looking them up again
        // prevents adding a second copy when these fields are null.
        if (jcQualityProblemFragment == null) {
            jcQualityProblemFragment = (JCQualityProblemFragment) fragmentManager.findFragmentByTag("jc");
        }
        if (dzgQualityProblemFragment == null) {
            dzgQualityProblemFragment = (DZGQualityProblemFragment) fragmentManager.findFragmentByTag("dzg");
        }
        if (dfcQualityProblemFragment == null) {
            dfcQualityProblemFragment = (DFCQualityProblemFragment) fragmentManager.findFragmentByTag("dfc");
        }
        // Hiding everything first leaves only the chosen child visible once the transaction
        // commits.
        hideFragment(transaction);
        setTable(num);
        switch (num) {
            case 10:
                if (null == jcQualityProblemFragment) {
                    jcQualityProblemFragment = new JCQualityProblemFragment();
                    // The tag given here is the one the lookups above search for, so tag and field
                    // must stay paired.
                    transaction.add(R.id.ll_quality_fragment, jcQualityProblemFragment, "jc");
                } else {
                    transaction.show(jcQualityProblemFragment);
                }
                break;
            case 11:
                if (null == dzgQualityProblemFragment) {
                    dzgQualityProblemFragment = new DZGQualityProblemFragment();
                    transaction.add(R.id.ll_quality_fragment, dzgQualityProblemFragment, "dzg");
                } else {
                    transaction.show(dzgQualityProblemFragment);
                }
                break;
            case 12:
                if (null == dfcQualityProblemFragment) {
                    dfcQualityProblemFragment = new DFCQualityProblemFragment();
                    transaction.add(R.id.ll_quality_fragment, dfcQualityProblemFragment, "dfc");
                } else {
                    transaction.show(dfcQualityProblemFragment);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * Hides only the children that already exist; missing ones are skipped.
     */
    public void hideFragment(FragmentTransaction transaction) {
        if (jcQualityProblemFragment != null) {
            transaction.hide(jcQualityProblemFragment);
        }
        if (dzgQualityProblemFragment != null) {
            transaction.hide(dzgQualityProblemFragment);
        }
        if (dfcQualityProblemFragment != null) {
            transaction.hide(dfcQualityProblemFragment);
        }
    }

    /**
     * Resets all three tabs to white with black text, then marks the selected tab orange with
     * white text.
     */
    public void setTable(int num) {
        tv_jclb_quality.setBackgroundColor(getResources().getColor(R.color.white));
        tv_dzg_quality.setBackgroundColor(getResources().getColor(R.color.white));
        tv_dfc_quality.setBackgroundColor(getResources().getColor(R.color.white));
        tv_jclb_quality.setTextColor(getResources().getColor(R.color.text_black));
        tv_dzg_quality.setTextColor(getResources().getColor(R.color.text_black));
        tv_dfc_quality.setTextColor(getResources().getColor(R.color.text_black));
        switch (num) {
            case 10:
                tv_jclb_quality.setBackgroundColor(getResources().getColor(R.color.orange));
                tv_jclb_quality.setTextColor(getResources().getColor(R.color.white));
                break;
            case 11:
                tv_dzg_quality.setBackgroundColor(getResources().getColor(R.color.orange));
                tv_dzg_quality.setTextColor(getResources().getColor(R.color.white));
                break;
            case 12:
                tv_dfc_quality.setBackgroundColor(getResources().getColor(R.color.orange));
                tv_dfc_quality.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);
        } catch (NoSuchFieldException e) {
            // If the field is missing or cannot be written, the error is rethrown as an unchecked
            // exception.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
