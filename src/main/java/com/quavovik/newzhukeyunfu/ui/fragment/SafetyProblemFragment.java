/*
 * Shows safety problems as three switchable child tabs inside ll_safety_problem_fragment: the
 * check list (0), pending rectification (1) and pending review (2). Clicking a tab header calls
 * showFragment, which hides every existing child, recolours the headers through setTable, then
 * adds or shows the chosen child in one committed transaction. The three child fields are found
 * again by tag or created lazily on first use, so each tab is built at most once per child
 * manager. onDetach clears the support Fragment's child manager field by reflection.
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

public class SafetyProblemFragment extends BaseFragment {

    @BindView(R.id.ll_safety_problem_fragment)
    LinearLayout ll_safety_problem_fragment;
    @BindView(R.id.tv_jclb)
    TextView tv_jclb;
    @BindView(R.id.tv_dzg)
    TextView tv_dzg;
    @BindView(R.id.tv_dfc)
    TextView tv_dfc;

    private Context context;
    /**
     * These three fields may be null; showFragment treats null as not yet looked up or created.
     */
    private JCSafetyProblemFragment jcSafetyProblemFragment; //检查列表
    private ZGSafetyProblemFragment zgSafetyProblemFragment; //待整改
    private FCSafetyProblemFragment fcSafetyProblemFragment; //待复查

    @Override
    protected void onCreateViewStart() {
        context = getActivity();

        // Opens on the check list tab when the view is first created.
        showFragment(0);
    }
    @OnClick({R.id.tv_jclb,R.id.tv_dzg,R.id.tv_dfc})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_jclb: //检查列表
                showFragment(0);
                break;
            case R.id.tv_dzg: //待整改
                showFragment(1);
                break;
            case R.id.tv_dfc: //待复查
                showFragment(2);
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_safety_problem;
    }
    /**
     * Fragment切换。
     *
     * /1. 检查列表fragment 0
     * /2. 待整改fragment 1
     * /3. 待复查fragment 2
     * @param index the index
     */
    public void showFragment(int index) {
        // Uses the child fragment manager, so the tabs live inside this fragment and not in the
        // activity.
        FragmentManager fragmentManager = this.getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();  //开启一个事物
        // Looking up the tags "jc", "zg" and "fc" first reuses children the manager already holds,
        // for example after the fields were lost, so a second copy is not added under the same
        // tag.
        if (jcSafetyProblemFragment == null) {
            jcSafetyProblemFragment = (JCSafetyProblemFragment) fragmentManager.findFragmentByTag("jc");
        }
        if (zgSafetyProblemFragment == null) {
            zgSafetyProblemFragment = (ZGSafetyProblemFragment) fragmentManager.findFragmentByTag("zg");
        }
        if (fcSafetyProblemFragment == null) {
            fcSafetyProblemFragment = (FCSafetyProblemFragment) fragmentManager.findFragmentByTag("fc");
        }
        //隐藏所有fragment
        hideFragment(fragmentTransaction);
        // Headers are recoloured before the transaction commits; an index outside 0 to 2 leaves
        // every tab hidden and every header white.
        setTable(index);

        switch (index) {
            case 0://检查列表
                // For example, a first showFragment(1) creates the pending-rectification child and
                // adds it with tag "zg". A later showFragment(0) hides it and adds or shows the
                // check list.
                if (jcSafetyProblemFragment == null) {
                    jcSafetyProblemFragment = new JCSafetyProblemFragment();
                    fragmentTransaction.add(R.id.ll_safety_problem_fragment, jcSafetyProblemFragment, "jc");
                } else {
                    fragmentTransaction.show(jcSafetyProblemFragment);
                }
                break;
            case 1://待整改
                if (zgSafetyProblemFragment == null) {
                    zgSafetyProblemFragment =  new ZGSafetyProblemFragment();
                    fragmentTransaction.add(R.id.ll_safety_problem_fragment, zgSafetyProblemFragment, "zg");
                } else {
                    fragmentTransaction.show(zgSafetyProblemFragment);
                }
                break;
            case 2://待复查
                if (fcSafetyProblemFragment == null) {
                    fcSafetyProblemFragment = new FCSafetyProblemFragment();
                    fragmentTransaction.add(R.id.ll_safety_problem_fragment, fcSafetyProblemFragment, "fc");
                } else {
                    fragmentTransaction.show(fcSafetyProblemFragment);
                }
                break;

        }
        // 提交事物
        fragmentTransaction.commit();
    }
    //切换fragment 时，隐藏上一个fragment的界面
    public void hideFragment(FragmentTransaction fragmentTransaction) {
        // Only children that exist are hidden, so calling this before any tab has been created
        // does nothing.
        if (jcSafetyProblemFragment != null) {
            fragmentTransaction.hide(jcSafetyProblemFragment);
        }
        if (zgSafetyProblemFragment != null) {
            fragmentTransaction.hide(zgSafetyProblemFragment);
        }
        if (fcSafetyProblemFragment != null) {
            fragmentTransaction.hide(fcSafetyProblemFragment);
        }
    }
    /**
     * Resets all three headers to a white background and black text, then marks only the chosen
     * index with an orange background and white text.
     */
    public void setTable(int index) {
        tv_jclb.setBackgroundColor(getResources().getColor(R.color.white));
        tv_dzg.setBackgroundColor(getResources().getColor(R.color.white));
        tv_dfc.setBackgroundColor(getResources().getColor(R.color.white));

        tv_jclb.setTextColor(getResources().getColor(R.color.text_black));
        tv_dzg.setTextColor(getResources().getColor(R.color.text_black));
        tv_dfc.setTextColor(getResources().getColor(R.color.text_black));



        switch (index) {
            case 0:
                tv_jclb.setBackgroundColor(getResources().getColor(R.color.orange));
                tv_jclb.setTextColor(getResources().getColor(R.color.white));
                break;
            case 1:
                tv_dzg.setBackgroundColor(getResources().getColor(R.color.orange));
                tv_dzg.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                tv_dfc.setBackgroundColor(getResources().getColor(R.color.orange));
                tv_dfc.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }
    @Override
    public void onDetach() {
        super.onDetach();
        // 碎片分离时通过反射将mChildFragmentManager指向空
        try {
            // Reflection reaches the private mChildFragmentManager field of the support Fragment
            // class and sets it to null for this instance once it is detached.
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            // If a support library version lacks the field or denies access, the checked exception
            // is rethrown unchecked and the app crashes during detach.
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
