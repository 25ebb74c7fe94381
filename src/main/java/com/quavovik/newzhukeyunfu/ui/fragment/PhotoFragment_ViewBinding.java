/*
 * Sets PhotoFragment.iv_photo from the inflated view when built and clears it in unbind. A second
 * unbind throws IllegalStateException.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

/**
 * Binds PhotoFragment's image view; the layout's root is that view itself.
 */
public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  @UiThread
  public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
    this.target = target;

    // Throws if iv_photo is missing or is not an ImageView, so PhotoFragment can load into it
    // without a null check.
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_photo = null;
  }
}
