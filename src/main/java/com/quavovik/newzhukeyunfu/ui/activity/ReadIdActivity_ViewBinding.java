/*
 * Connects ReadIdActivity to its layout. The constructor looks up each required view by ID and
 * stores it in the activity's fields. It also attaches debounced click listeners to ll_goback and
 * ll_list that forward to onClick; unbind reverses all of this.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class ReadIdActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private ReadIdActivity target;

  /**
   * Kept so that unbind can detach the ll_goback listener.
   */
  private View view2131231055;

  /**
   * Kept so that unbind can detach the ll_list listener.
   */
  private View view2131231065;

  @UiThread
  public ReadIdActivity_ViewBinding(ReadIdActivity target) {
    // Binds against the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReadIdActivity_ViewBinding(final ReadIdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the ID is absent or the view has another type, and the
    // quoted field name goes into the error message.
    target.nfctext = Utils.findRequiredViewAsType(source, R.id.tv_nfctext, "field 'nfctext'", TextView.class);
    target.ll_to_input = Utils.findRequiredViewAsType(source, R.id.ll_to_input, "field 'll_to_input'", LinearLayout.class);
    target.tv_rfId = Utils.findRequiredViewAsType(source, R.id.tv_rfId, "field 'tv_rfId'", TextView.class);
    target.tv_labelName = Utils.findRequiredViewAsType(source, R.id.tv_labelName, "field 'tv_labelName'", TextView.class);
    target.tv_attribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tv_attribute'", TextView.class);
    target.tv_labelType = Utils.findRequiredViewAsType(source, R.id.tv_labelType, "field 'tv_labelType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    view2131231055 = view;
    // DebouncingOnClickListener ignores clicks that arrive too close together, so a double tap
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_list, "method 'onClick'");
    view2131231065 = view;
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
    ReadIdActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.nfctext = null;
    target.ll_to_input = null;
    target.tv_rfId = null;
    target.tv_labelName = null;
    target.tv_attribute = null;
    target.tv_labelType = null;

    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
  }
}
