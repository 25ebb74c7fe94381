/*
 * Routes clicks on the back bar of the single-video screen to the activity's onClick. unbind
 * detaches that listener and may run only once.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class SingleVideoSurveillanceActivity_ViewBinding implements Unbinder {
  private SingleVideoSurveillanceActivity target;

  /**
   * Kept so that unbind can remove the listener it set.
   */
  private View view2131231055;

  @UiThread
  public SingleVideoSurveillanceActivity_ViewBinding(SingleVideoSurveillanceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleVideoSurveillanceActivity_ViewBinding(final SingleVideoSurveillanceActivity target,
      View source) {
    this.target = target;

    View view;
    // Raises an exception mentioning onClick if the layout has no back bar.
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    view2131231055 = view;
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
    SingleVideoSurveillanceActivity target = this.target;
    // Calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
