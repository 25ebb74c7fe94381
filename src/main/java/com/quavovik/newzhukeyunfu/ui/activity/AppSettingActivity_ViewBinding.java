/*
 * Hooks the back and clear-cache views of an AppSettingActivity to its onClick through debounced
 * listeners. It sets no activity fields, so its work is only wiring and later removing those two
 * listeners.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class AppSettingActivity_ViewBinding implements Unbinder {
  private AppSettingActivity target;

  private View llGobackView;

  private View rlClearCacheView;

  @UiThread
  public AppSettingActivity_ViewBinding(AppSettingActivity target) {
    // The decor view is the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
    this.target = target;

    View view;
    // Lookup throws if ll_goback is absent, so the layout must contain both ids.
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
    // Repeat taps are ignored until the current click has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onClick'");
    rlClearCacheView = view;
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
    // There are no activity fields to clear, so target is checked and nulled in place. A second
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners releases their captured reference to the activity.
    llGobackView.setOnClickListener(null);
    llGobackView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
  }
}
