/*
 * Butter Knife binding for FrontierProtectionActivity. The constructor finds the RecyclerView, the
 * SwipeToLoadLayout, the back button and the edit button, and it sends clicks on both buttons to
 * the single onClick, which switches on the view id. unbind nulls the view fields, detaches both
 * listeners and drops the button references.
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

public class FrontierProtectionActivity_ViewBinding implements Unbinder {
  private FrontierProtectionActivity target;

  private View llGobackView;

  private View llEditView;

  @UiThread
  public FrontierProtectionActivity_ViewBinding(FrontierProtectionActivity target) {
    // Searches from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FrontierProtectionActivity_ViewBinding(final FrontierProtectionActivity target,
      View source) {
    this.target = target;

    View view;
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    // Throws if swipeToLoadLayout is missing or has another type, so the layout must supply both
    // required views.
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The edit button gets its own listener but calls the same onClick as the back button.
    view = Utils.findRequiredView(source, R.id.ll_edit, "method 'onClick'");
    llEditView = view;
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
    FrontierProtectionActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;

    llGobackView.setOnClickListener(null);
    llGobackView = null;
    llEditView.setOnClickListener(null);
    llEditView = null;
  }
}
