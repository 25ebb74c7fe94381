/*
 * Binds a ChooseChargePersonActivity to its layout. It fills three fields, a RecyclerView and two
 * TextViews, and routes taps on the back and confirm views to the activity's onClick through
 * debounced listeners. The clickable views are kept privately so unbind can detach them. unbind
 * then clears both the fields and the listeners, and it may run only once.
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

public class ChooseChargePersonActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and that null makes a second unbind throw.
   */
  private ChooseChargePersonActivity target;

  private View llGobackView;

  private View tvConfigView;

  @UiThread
  public ChooseChargePersonActivity_ViewBinding(ChooseChargePersonActivity target) {
    // Uses the decor view as the root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseChargePersonActivity_ViewBinding(final ChooseChargePersonActivity target,
      View source) {
    this.target = target;

    // The field rvJobs is filled from the id rv_jobs; a missing id or a non-RecyclerView view
    // makes the lookup throw.
    target.rvJobs = Utils.findRequiredViewAsType(source, R.id.rv_jobs, "field 'rvJobs'", RecyclerView.class);
    target.tv_charge_person = Utils.findRequiredViewAsType(source, R.id.tv_charge_person, "field 'tv_charge_person'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // ll_goback and tv_config are click-only; neither sets an activity field.
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
    // Taps are debounced, so a quick double tap reaches onClick once, with the tapped View for
    // id-based branching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_config, "method 'onClick'");
    tvConfigView = view;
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
    // The local copy lets the fields below be cleared after the target field is nulled.
    ChooseChargePersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Activity code that reads these fields after unbind gets null.
    target.rvJobs = null;
    target.tv_charge_person = null;
    target.tv_title = null;

    // Clearing the listeners removes their captured reference to the activity.
    llGobackView.setOnClickListener(null);
    llGobackView = null;
    tvConfigView.setOnClickListener(null);
    tvConfigView = null;
  }
}
