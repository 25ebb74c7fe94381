/*
 * Fills SafetyPatrolActivity's SwipeToLoadLayout and RecyclerView fields and gives three views
 * debounced listeners. All three call the same onClick, which must tell them apart by view id. The
 * constructor does the binding in one pass, and any missing id stops it with an exception.
 * unbind() nulls the fields and detaches each listener, using the views kept in the three fields,
 * and may run only once.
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

/**
 * Binds the refresh layout and list of SafetyPatrolActivity and routes taps on ll_goback, tv_select
 * and ll_add_inspection_result to onClick.
 */
public class SafetyPatrolActivity_ViewBinding implements Unbinder {
  private SafetyPatrolActivity target;

  private View llGobackView;

  private View tvSelectView;

  private View llAddInspectionResultView;

  @UiThread
  public SafetyPatrolActivity_ViewBinding(SafetyPatrolActivity target) {
    // The one-argument form searches the whole window, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyPatrolActivity_ViewBinding(final SafetyPatrolActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or of another type, naming the field in the message.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // swipe_target is the id the refresh layout's list is found under; it must be a RecyclerView
    // or the bind throws.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    // The local view is reused for each clickable view, but each one is also stored in its own
    // field because unbind needs it to remove the listener.
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
    // ButterKnife's debouncer is shared by every debounced listener. After one click, further
    // clicks on any of these three views are dropped until the main thread posts the reset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onClick'");
    tvSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_inspection_result, "method 'onClick'");
    llAddInspectionResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyPatrolActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind these activity fields read as null, so activity code that runs later must not
    // touch them.
    target.swipeToLoadLayout = null;
    target.swipe_target = null;

    // Removing the listeners drops their references to the activity.
    llGobackView.setOnClickListener(null);
    llGobackView = null;
    tvSelectView.setOnClickListener(null);
    tvSelectView = null;
    llAddInspectionResultView.setOnClickListener(null);
    llAddInspectionResultView = null;
  }
}
