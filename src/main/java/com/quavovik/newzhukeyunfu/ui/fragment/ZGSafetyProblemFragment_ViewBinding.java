/*
 * Assigns the fragment's RecyclerView and SwipeToLoadLayout fields from its inflated view for
 * ButterKnife, and nulls them again on unbind.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavovik.newzhukeyunfu.R;

public class ZGSafetyProblemFragment_ViewBinding implements Unbinder {
  private ZGSafetyProblemFragment target;

  @UiThread
  public ZGSafetyProblemFragment_ViewBinding(ZGSafetyProblemFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from source or if its view is not of the given class.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target is nulled; a second
    // unbind throws.
    ZGSafetyProblemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;
  }
}
