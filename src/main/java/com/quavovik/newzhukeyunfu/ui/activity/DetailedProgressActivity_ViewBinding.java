/*
 * Binds DetailedProgressActivity's job list field and routes clicks on the back and confirm views
 * to its onClick. unbind reverses this and may run only once.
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

public class DetailedProgressActivity_ViewBinding implements Unbinder {
  private DetailedProgressActivity target;

  private View view2131231055;

  /**
   * Held so unbind can detach the confirm view's listener.
   */
  private View view2131231353;

  @UiThread
  public DetailedProgressActivity_ViewBinding(DetailedProgressActivity target) {
    // Uses the activity's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailedProgressActivity_ViewBinding(final DetailedProgressActivity target, View source) {
    this.target = target;

    View view;
    target.rvJobs = Utils.findRequiredViewAsType(source, R.id.rv_jobs, "field 'rvJobs'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    view2131231055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_config, "method 'onClick'");
    view2131231353 = view;
    // The debouncing listener ignores repeated clicks in quick succession, so a double tap on
    // confirm runs it once.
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
    DetailedProgressActivity target = this.target;
    // target is cleared on the first call, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the field and the listeners lets the activity and its views be released after
    // unbinding.
    target.rvJobs = null;

    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131231353.setOnClickListener(null);
    view2131231353 = null;
  }
}
