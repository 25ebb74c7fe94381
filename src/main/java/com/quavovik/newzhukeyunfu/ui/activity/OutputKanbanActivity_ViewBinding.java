/*
 * Binds OutputKanbanActivity's WebView field and sends clicks on the go-back row to its onClick,
 * searching from the window's decor view by default. unbind clears the field and the listener, and
 * throws if it is called a second time.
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

public class OutputKanbanActivity_ViewBinding implements Unbinder {
  private OutputKanbanActivity target;

  /**
   * Kept because the go-back row has no target field, yet unbind must remove its listener.
   */
  private View goBackClickView;

  @UiThread
  public OutputKanbanActivity_ViewBinding(OutputKanbanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OutputKanbanActivity_ViewBinding(final OutputKanbanActivity target, View source) {
    this.target = target;

    View view;
    // Throws if wv_show is missing or is not a WebView.
    target.webview = Utils.findRequiredViewAsType(source, R.id.wv_show, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    goBackClickView = view;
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
    OutputKanbanActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    goBackClickView.setOnClickListener(null);
    goBackClickView = null;
  }
}
