/*
 * Wires the staff position dynamics screen to its layout. The constructor finds the RecyclerView
 * and SwipeToLoadLayout, stores them in the activity's fields, and attaches debounced click
 * listeners to the back and mine-dynamic views, both of which forward to the activity's onClick.
 * unbind undoes every one of these steps so the activity can be released.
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

public class StaffPositionDynamicsActivity_ViewBinding implements Unbinder {
    private StaffPositionDynamicsActivity target;

    /**
     * Holds the clicked views so that unbind can detach their listeners later.
     */
    private View view2131231055;
    private View view2131231068;

    @UiThread
    public StaffPositionDynamicsActivity_ViewBinding(StaffPositionDynamicsActivity target) {
        // Uses the window's decor view as the root, so every lookup below searches the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StaffPositionDynamicsActivity_ViewBinding(final StaffPositionDynamicsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is not of the requested
        // type, so a layout change shows up at bind time.
        target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
        target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
        view2131231055 = view;
        // The debouncing listener drops repeat clicks until the main thread re-enables clicks, so
        // a double tap calls onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_mine_dynamic, "method 'onClick'");
        view2131231068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StaffPositionDynamicsActivity target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swipe_target = null;
        target.swipeToLoadLayout = null;

        // Detaching the listeners releases the anonymous classes, which hold the final target.
        view2131231055.setOnClickListener(null);
        view2131231055 = null;
        view2131231068.setOnClickListener(null);
        view2131231068 = null;
    }
}
