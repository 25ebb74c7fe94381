/*
 * Fills and clears the two view fields of FCSafetyProblemFragment. The constructor finds
 * swipe_target and swipeToLoadLayout by id under the given root view, with type checks from
 * Butterknife's Utils, and unbind resets both fields and the stored target to null.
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

public class FCSafetyProblemFragment_ViewBinding implements Unbinder {
  private FCSafetyProblemFragment target;

  @UiThread
  public FCSafetyProblemFragment_ViewBinding(FCSafetyProblemFragment target, View source) {
    this.target = target;

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FCSafetyProblemFragment target = this.target;
    // Because the first unbind nulls target, any later call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;
  }
}
