/*
 * Wires the three menu rows of RFIDFragment to its onClick method. The constructor finds each row
 * by id in the root view and attaches a debouncing click listener that forwards to the fragment.
 * It keeps each row so unbind can detach the listeners and drop the references. A second unbind
 * throws, since target is cleared on the first call.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class RFIDFragment_ViewBinding implements Unbinder {
  private RFIDFragment target;

  /**
   * Kept only so unbind can remove the listeners; the fragment itself holds no fields for these
   * rows.
   */
  private View labelBindingView;
  private View safetyPatrolView;
  private View securityPatrolView;

  @UiThread
  public RFIDFragment_ViewBinding(final RFIDFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming the onClick method if the row is not in the layout.
    view = Utils.findRequiredView(source, R.id.ll_label_binding, "method 'onClick'");
    labelBindingView = view;
    // DebouncingOnClickListener keeps rapid repeated taps from each reaching onClick, which would
    // start the same activity more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_safety_patrol, "method 'onClick'");
    safetyPatrolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_security_patrol, "method 'onClick'");
    securityPatrolView = view;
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
    // Guards against unbinding twice, which would hit the listener views that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    labelBindingView.setOnClickListener(null);
    labelBindingView = null;
    safetyPatrolView.setOnClickListener(null);
    safetyPatrolView = null;
    securityPatrolView.setOnClickListener(null);
    securityPatrolView = null;
  }
}
