/*
 * Binds SafetyProblemActivity's list views and three click targets by id, and undoes this in
 * unbind. The constructor fills the two view fields and routes the back, filter and add views to
 * target.onClick through DebouncingOnClickListener. unbind clears the fields and listeners and
 * throws if called a second time.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavovik.newzhukeyunfu.R;

/*
*类的用途：安全问题视图绑定
*/
public class SafetyProblemActivity_ViewBinding implements Unbinder {
    private SafetyProblemActivity target;

    private View viewGoback;
    private View viewAddInspectionResult;
    private View viewSelect;

    @UiThread
    public SafetyProblemActivity_ViewBinding(SafetyProblemActivity target) {
        // Uses the window's decor view as the root, so the ids are searched in the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SafetyProblemActivity_ViewBinding(final SafetyProblemActivity target, View source) {
        this.target = target;

        View view;
        // A missing view or one of the wrong type raises an error naming this field, rather than
        // leaving it null.
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
        // Kept so unbind can detach its listener.
        viewGoback = view;
        // The debouncing listener filters rapid repeat clicks before forwarding the view to
        // onClick, whose switch tells the three ids apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_select, "method 'onClick'");
        viewSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_add_inspection_result, "method 'onClick'");
        viewAddInspectionResult = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SafetyProblemActivity target = this.target;
        // target is nulled first, so a second unbind throws here instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_target = null;
        target.swipeToLoadLayout = null;

        // Removing the listeners drops the anonymous classes that hold the activity.
        viewGoback.setOnClickListener(null);
        viewGoback = null;
        viewSelect.setOnClickListener(null);
        viewSelect = null;
        viewAddInspectionResult.setOnClickListener(null);
        viewAddInspectionResult = null;
    }
}
