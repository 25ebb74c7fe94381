/*
 * Connects a JCQualityProblemFragment's RecyclerView and SwipeToLoadLayout fields to the views
 * with those ids in its layout, and clears both on unbind. A missing or mistyped view makes the
 * constructor throw, and a second unbind throws because target is already null.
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

public class JCQualityProblemFragment_ViewBinding implements Unbinder {
  private JCQualityProblemFragment target;

  @UiThread
  public JCQualityProblemFragment_ViewBinding(JCQualityProblemFragment target, View source) {
    this.target = target;

    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JCQualityProblemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields, so any later call fails the check above.
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;
  }
}
