/*
 * Binds HealthDynamicsActivity's RecyclerView and SwipeToLoadLayout fields and routes clicks on
 * the back and health-entry views to target.onClick, using ButterKnife's Unbinder contract. The
 * click views are kept in fields so unbind can detach their listeners, and unbind then clears the
 * two bound fields.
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

public class HealthDynamicsActivity_ViewBinding implements Unbinder {
  private HealthDynamicsActivity target;

  private View view2131231055;

  private View view2131231069;

  @UiThread
  public HealthDynamicsActivity_ViewBinding(HealthDynamicsActivity target) {
    // Uses the window's decor view as the root, so lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthDynamicsActivity_ViewBinding(final HealthDynamicsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with this description text if the id is missing or the view is
    // not a RecyclerView.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // Both click views are bound for onClick only, with no field on the target, and share the same
    // handler, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine_health, "method 'onClick'");
    view2131231069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthDynamicsActivity target = this.target;
    // Guards against a second unbind, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;

    // Removing the listeners drops their captured reference to the activity.
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131231069.setOnClickListener(null);
    view2131231069 = null;
  }
}
