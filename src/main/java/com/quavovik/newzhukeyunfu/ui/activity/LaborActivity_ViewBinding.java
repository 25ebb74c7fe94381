/*
 * Wires LaborActivity to its layout: it fills the list view and the two summary text views, and
 * sends clicks on both the back area and the confirm button to the activity's single onClick,
 * which tells them apart by view id. unbind clears the view fields and detaches both listeners.
 * The one-argument constructor looks up views in the window's decor view, so the content view must
 * already be set.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class LaborActivity_ViewBinding implements Unbinder {
  private LaborActivity target;

  /**
   * Kept so unbind can remove the back-area listener.
   */
  private View llGobackView;

  /**
   * Kept so unbind can remove the confirm-button listener.
   */
  private View tvConfigView;

  @UiThread
  public LaborActivity_ViewBinding(LaborActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LaborActivity_ViewBinding(LaborActivity target, View source) {
    this.target = target;

    target.rvJobs = Utils.findRequiredViewAsType(source, R.id.rv_jobs, "field 'rvJobs'", RecyclerView.class);
    target.tv_type_describe = Utils.findRequiredViewAsType(source, R.id.tv_type_describe, "field 'tv_type_describe'", TextView.class);
    target.tv_num_describe = Utils.findRequiredViewAsType(source, R.id.tv_num_describe, "field 'tv_num_describe'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The view variable is reused for the second lookup; the first view was already stored in
    // llGobackView.
    view = Utils.findRequiredView(source, R.id.tv_config, "method 'onClick'");
    tvConfigView = view;
    // Same handler as the back area; onClick switches on the clicked view's id.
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
    LaborActivity target = this.target;
    // Unbinding twice throws because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvJobs = null;
    target.tv_type_describe = null;
    target.tv_num_describe = null;

    llGobackView.setOnClickListener(null);
    llGobackView = null;
    tvConfigView.setOnClickListener(null);
    tvConfigView = null;
  }
}
