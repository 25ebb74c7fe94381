/*
 * Binds AddEquipmentActivity's rfId text, name input, both spinners and the attribute row to views
 * in a layout, and clears them again. The single-argument constructor searches the window's decor
 * view, and every lookup is required, so a missing id or a wrong type fails the constructor. The
 * back and complete controls each get a debounced listener that forwards to the one onClick.
 * unbind nulls the fields, detaches both listeners and works once per binding.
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

import com.quavovik.newzhukeyunfu.R;

public class AddEquipmentActivity_ViewBinding implements Unbinder {
  private AddEquipmentActivity target;

  private View llGobackView;

  private View llCompleteView;

  @UiThread
  public AddEquipmentActivity_ViewBinding(AddEquipmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddEquipmentActivity_ViewBinding(final AddEquipmentActivity target, View source) {
    this.target = target;

    View view;
    target.tv_rfId = Utils.findRequiredViewAsType(source, R.id.tv_rfId, "field 'tv_rfId'", TextView.class);
    target.et_label_name = Utils.findRequiredViewAsType(source, R.id.et_label_name, "field 'et_label_name'", EditText.class);
    target.sp_type = Utils.findRequiredViewAsType(source, R.id.sp_type, "field 'sp_type'", Spinner.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
    target.sp_attribute = Utils.findRequiredViewAsType(source, R.id.sp_attribute, "field 'sp_attribute'", Spinner.class);
    // Both controls forward to the same onClick, which tells them apart by view id, so a new
    // control needs its own case there as well as a listener here.
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complete, "method 'onClick'");
    llCompleteView = view;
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
    AddEquipmentActivity target = this.target;
    // A second unbind throws here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_rfId = null;
    target.et_label_name = null;
    target.sp_type = null;
    target.ll_type = null;
    target.sp_attribute = null;

    // The listeners are removed from the kept view references, so the views stop calling into the
    // cleared activity.
    llGobackView.setOnClickListener(null);
    llGobackView = null;
    llCompleteView.setOnClickListener(null);
    llCompleteView = null;
  }
}
