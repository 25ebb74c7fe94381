/*
 * Binds AboutDeviceActivity's three text views and its back control to views in a layout, and
 * clears them on unbind. The single-argument constructor uses the window's decor view as the
 * search root. Each lookup is a required one, so a missing id or a wrong view type fails the
 * constructor. Clicks on ll_goback are debounced before they reach the activity's onClick.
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

public class AboutDeviceActivity_ViewBinding implements Unbinder {
  private AboutDeviceActivity target;

  private View llGobackView;

  @UiThread
  public AboutDeviceActivity_ViewBinding(AboutDeviceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutDeviceActivity_ViewBinding(final AboutDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.tv_device_name = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'tv_device_name'", TextView.class);
    target.tv_device_model = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tv_device_model'", TextView.class);
    target.tv_device_version = Utils.findRequiredViewAsType(source, R.id.tv_device_version, "field 'tv_device_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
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
    // target is copied to a local and the field nulled first, so any later unbind throws and each
    // binding is cleared once.
    AboutDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_device_name = null;
    target.tv_device_model = null;
    target.tv_device_version = null;

    llGobackView.setOnClickListener(null);
    llGobackView = null;
  }
}
