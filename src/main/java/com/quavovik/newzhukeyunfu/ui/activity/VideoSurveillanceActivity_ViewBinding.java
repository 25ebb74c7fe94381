/*
 * Routes clicks on the surveillance screen's go-back row to the activity's onClick, with no view
 * fields bound. unbind removes that listener, and only the first call succeeds.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class VideoSurveillanceActivity_ViewBinding implements Unbinder {
  private VideoSurveillanceActivity target;

  private View llGobackView;

  @UiThread
  public VideoSurveillanceActivity_ViewBinding(VideoSurveillanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoSurveillanceActivity_ViewBinding(final VideoSurveillanceActivity target, View source) {
    this.target = target;

    View view;
    // Throws if ll_goback is missing from the layout.
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is checked and cleared directly, because no activity fields need a local copy.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing the listener ends its reference to the activity.
    llGobackView.setOnClickListener(null);
    llGobackView = null;
  }
}
