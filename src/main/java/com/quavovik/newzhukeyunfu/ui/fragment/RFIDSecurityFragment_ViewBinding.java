/*
 * Binds the single security patrol row of RFIDSecurityFragment to its onClick method through a
 * debouncing click listener. The row is kept so unbind can detach the listener and release it.
 * unbind clears target first, so calling it twice throws.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class RFIDSecurityFragment_ViewBinding implements Unbinder {
  private RFIDSecurityFragment target;

  private View securityPatrolView;

  @UiThread
  public RFIDSecurityFragment_ViewBinding(final RFIDSecurityFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_security_patrol, "method 'onClick'");
    securityPatrolView = view;
    // Debouncing keeps a quick double tap from opening ReadIdActivity twice.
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener drops the anonymous class's reference to the fragment held by the row
    // view.
    securityPatrolView.setOnClickListener(null);
    securityPatrolView = null;
  }
}
