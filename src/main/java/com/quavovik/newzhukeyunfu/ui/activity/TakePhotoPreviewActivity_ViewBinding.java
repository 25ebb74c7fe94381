package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

/**
 * Binds TakePhotoPreviewActivity's index text and photo pager and routes taps on ll_goback to its
 * onClick. unbind() releases them and may run only once.
 */
public class TakePhotoPreviewActivity_ViewBinding implements Unbinder {
  private TakePhotoPreviewActivity target;

  private View llGobackView;

  @UiThread
  public TakePhotoPreviewActivity_ViewBinding(TakePhotoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TakePhotoPreviewActivity_ViewBinding(final TakePhotoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.tv_index = Utils.findRequiredViewAsType(source, R.id.tv_index, "field 'tv_index'", TextView.class);
    target.vp_photo = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'vp_photo'", ViewPager.class);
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_index = null;
    target.vp_photo = null;

    llGobackView.setOnClickListener(null);
    llGobackView = null;
  }
}
