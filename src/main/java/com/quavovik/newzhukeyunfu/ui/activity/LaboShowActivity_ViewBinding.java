/*
 * Wires LaboShowActivity's views: the constructor puts the RecyclerView into the activity's rvJobs
 * field and sends clicks on the back area to the activity's onClick, and unbind clears the field
 * and the listener. The one-argument constructor searches the window's decor view, so the content
 * view must already be set.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class LaboShowActivity_ViewBinding implements Unbinder {
  private LaboShowActivity target;

  /**
   * Kept so unbind can remove the listener from this exact view.
   */
  private View llGobackView;

  @UiThread
  public LaboShowActivity_ViewBinding(LaboShowActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaboShowActivity_ViewBinding(LaboShowActivity target, View source) {
    this.target = target;

    target.rvJobs = Utils.findRequiredViewAsType(source, R.id.rv_jobs, "field 'rvJobs'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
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
    LaboShowActivity target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvJobs = null;

    llGobackView.setOnClickListener(null);
    llGobackView = null;
  }
}
