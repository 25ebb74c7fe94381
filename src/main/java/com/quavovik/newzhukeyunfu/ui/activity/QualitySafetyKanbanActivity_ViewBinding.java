/*
 * Binds QualitySafetyKanbanActivity's webview field to R.id.wv_show and routes clicks on
 * R.id.ll_goback, through a debounced listener, to the activity's onClick. Lookups start at the
 * window's decor view when only the activity is passed, and a missing view throws. unbind clears
 * the field and the click listener, and a second call throws.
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

public class QualitySafetyKanbanActivity_ViewBinding implements Unbinder {
  private QualitySafetyKanbanActivity target;

  /**
   * Kept so unbind can detach the back view's click listener.
   */
  private View view2131231055;

  @UiThread
  public QualitySafetyKanbanActivity_ViewBinding(QualitySafetyKanbanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualitySafetyKanbanActivity_ViewBinding(final QualitySafetyKanbanActivity target,
      View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.wv_show, "field 'webview'", WebView.class);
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
    QualitySafetyKanbanActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
