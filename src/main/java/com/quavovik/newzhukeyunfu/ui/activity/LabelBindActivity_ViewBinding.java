/*
 * Wires LabelBindActivity's views: the constructor puts the RFID text view into the activity's
 * tv_rfId field and sends clicks on the back area to the activity's onClick, and unbind undoes
 * both. The one-argument constructor searches the window's decor view, so it must run after the
 * activity has set its content view.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class LabelBindActivity_ViewBinding implements Unbinder {
  private LabelBindActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View llGobackView;

  @UiThread
  public LabelBindActivity_ViewBinding(LabelBindActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelBindActivity_ViewBinding(LabelBindActivity target, View source) {
    this.target = target;

    target.tv_rfId = Utils.findRequiredViewAsType(source, R.id.tv_rfId, "field 'tv_rfId'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
    // The debouncing listener filters rapid repeated clicks before calling the activity.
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
    LabelBindActivity target = this.target;
    // A second unbind call fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rfId = null;

    llGobackView.setOnClickListener(null);
    llGobackView = null;
  }
}
