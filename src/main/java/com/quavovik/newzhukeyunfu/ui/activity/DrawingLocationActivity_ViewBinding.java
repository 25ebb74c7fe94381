/*
 * Butter Knife binding for DrawingLocationActivity. The constructor looks up the WebView and the
 * back button in the activity's view tree and wires the button to onClick, and unbind clears both
 * references and the listener.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class DrawingLocationActivity_ViewBinding implements Unbinder {
  private DrawingLocationActivity target;

  private View llGobackView;

  @UiThread
  public DrawingLocationActivity_ViewBinding(DrawingLocationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawingLocationActivity_ViewBinding(final DrawingLocationActivity target, View source) {
    this.target = target;

    View view;
    // Throws if wv_show is missing or is not a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.wv_show, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
    // Butter Knife's debouncing listener collapses rapid repeated taps into one onClick call.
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
    DrawingLocationActivity target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    llGobackView.setOnClickListener(null);
    llGobackView = null;
  }
}
