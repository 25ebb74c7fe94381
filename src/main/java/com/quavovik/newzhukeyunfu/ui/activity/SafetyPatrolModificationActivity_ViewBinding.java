/*
 * Binds the safety patrol modification screen to its layout: the constructor looks up seven views
 * by id and stores them in the activity's fields, then routes clicks on the go-back and update
 * views to the activity's single onClick. The views are searched within the source view, so that
 * view must already hold the activity's layout. unbind reverses all of it once, and a second call
 * throws.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.quavovik.newzhukeyunfu.R;

public class SafetyPatrolModificationActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind checks this to detect a repeated call.
   */
  private SafetyPatrolModificationActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View llGobackView;

  private View llUpdateView;

  @UiThread
  public SafetyPatrolModificationActivity_ViewBinding(SafetyPatrolModificationActivity target) {
    // The window's decor view holds the whole window, so the layout must be set before this runs,
    // or the lookups fail on the first missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyPatrolModificationActivity_ViewBinding(final SafetyPatrolModificationActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException naming the field when the id is missing or the view is not
    // of the given class.
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    target.ll_select_result = Utils.findRequiredViewAsType(source, R.id.ll_select_result, "field 'll_select_result'", LinearLayout.class);
    target.spinner_result = Utils.findRequiredViewAsType(source, R.id.spinner_result, "field 'spinner_result'", Spinner.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_photo_title = Utils.findRequiredViewAsType(source, R.id.tv_photo_title, "field 'tv_photo_title'", TextView.class);
    target.tv_remark_title = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'tv_remark_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
    // The debouncing listener ignores further clicks until the main thread resets it, so a quick
    // double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both views share one handler, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.ll_update, "method 'onClick'");
    llUpdateView = view;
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
    SafetyPatrolModificationActivity target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotosSnpl = null;
    target.ll_select_result = null;
    target.spinner_result = null;
    target.tv_title = null;
    target.et_remark = null;
    target.tv_photo_title = null;
    target.tv_remark_title = null;

    // Removing the listeners lets the views drop their hold on the activity.
    llGobackView.setOnClickListener(null);
    llGobackView = null;
    llUpdateView.setOnClickListener(null);
    llUpdateView = null;
  }
}
