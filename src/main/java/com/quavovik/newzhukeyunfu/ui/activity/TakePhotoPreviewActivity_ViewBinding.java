/*
 * Fills TakePhotoPreviewActivity's rv_photo field and sends debounced ll_goback clicks to the
 * activity's onClick. unbind() clears the field and the listener.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

/**
 * Binds TakePhotoPreviewActivity's photo grid and routes taps on ll_goback to its
 * onClick. unbind() releases them and may run only once.
 */
public class TakePhotoPreviewActivity_ViewBinding implements Unbinder {
  private TakePhotoPreviewActivity target;

  private View llGobackView;

  @UiThread
  public TakePhotoPreviewActivity_ViewBinding(TakePhotoPreviewActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhotoPreviewActivity_ViewBinding(final TakePhotoPreviewActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rv_photo is missing or is not a RecyclerView.
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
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
    TakePhotoPreviewActivity target = this.target;
    // target is nulled before the other fields are cleared, so any later call fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_photo = null;

    llGobackView.setOnClickListener(null);
    llGobackView = null;
  }
}
