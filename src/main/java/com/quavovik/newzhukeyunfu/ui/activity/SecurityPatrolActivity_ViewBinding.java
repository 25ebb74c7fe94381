/*
 * Binds SecurityPatrolActivity's views by id into its fields and routes clicks on the add-result
 * and go-back views to its onClick through debouncing listeners. unbind reverses this exactly
 * once: it nulls the fields, detaches both listeners and drops the references.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavovik.newzhukeyunfu.R;

public class SecurityPatrolActivity_ViewBinding implements Unbinder {
  private SecurityPatrolActivity target;

  private View llAddInspectionResultView;

  private View llGobackView;

  @UiThread
  public SecurityPatrolActivity_ViewBinding(SecurityPatrolActivity target) {
    // With only the activity given, its window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityPatrolActivity_ViewBinding(final SecurityPatrolActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail when an id is missing or the view has a different type, naming
    // the field or method in the error message.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    // The add-result view is looked up once and serves both as the activity's field and as the
    // click source.
    view = Utils.findRequiredView(source, R.id.ll_add_inspection_result, "field 'll_add_inspection_result' and method 'onClick'");
    target.ll_add_inspection_result = Utils.castView(view, R.id.ll_add_inspection_result, "field 'll_add_inspection_result'", LinearLayout.class);
    llAddInspectionResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    target.iv_tubiao = Utils.findRequiredViewAsType(source, R.id.iv_tubiao, "field 'iv_tubiao'", ImageView.class);
    // The go-back view has no field; it is kept only so unbind can remove its listener.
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
    SecurityPatrolActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws instead of repeating the
    // cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.ll_add_inspection_result = null;
    target.swipeToLoadLayout = null;
    target.iv_tubiao = null;

    // Clearing the listeners stops clicks from reaching the activity after unbinding.
    llAddInspectionResultView.setOnClickListener(null);
    llAddInspectionResultView = null;
    llGobackView.setOnClickListener(null);
    llGobackView = null;
  }
}
