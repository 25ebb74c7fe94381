/*
 * Attaches a click listener to the ll_goback row when the binding is built and removes it in
 * unbind. The one-argument constructor looks views up in the activity's decor view, so the layout
 * must already be set. If the layout has no ll_goback, the lookup throws.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

/**
 * Only routes ll_goback taps to the activity's onClick; no view fields are assigned.
 */
public class TimeSettingsActivity_ViewBinding implements Unbinder {
  private TimeSettingsActivity target;

  /**
   * Kept only so unbind can detach the listener, because the activity has no field for this view.
   */
  private View llGobackView;

  @UiThread
  public TimeSettingsActivity_ViewBinding(TimeSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TimeSettingsActivity_ViewBinding(final TimeSettingsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
    // The debouncing listener ignores further taps until a reset it posts to the view has run, so
    // a double tap calls finish once.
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
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching removes the listener's reference to the activity.
    llGobackView.setOnClickListener(null);
    llGobackView = null;
  }
}
