/*
 * Binds DefenseEditorActivity's three view fields and routes clicks on the back and save views to
 * its onClick, then undoes all of it in unbind. Every view looked up here must exist in the source
 * layout, or the lookup throws.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class DefenseEditorActivity_ViewBinding implements Unbinder {
  private DefenseEditorActivity target;

  /**
   * Kept only so unbind can remove the back view's listener.
   */
  private View view2131231055;

  /**
   * Kept only so unbind can remove the save view's listener.
   */
  private View view2131231092;

  @UiThread
  public DefenseEditorActivity_ViewBinding(DefenseEditorActivity target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DefenseEditorActivity_ViewBinding(final DefenseEditorActivity target, View source) {
    this.target = target;

    View view;
    target.tv_host_number = Utils.findRequiredViewAsType(source, R.id.tv_host_number, "field 'tv_host_number'", TextView.class);
    target.et_host_area = Utils.findRequiredViewAsType(source, R.id.et_host_area, "field 'et_host_area'", EditText.class);
    target.rl_defense_info = Utils.findRequiredViewAsType(source, R.id.rl_defense_info, "field 'rl_defense_info'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    view2131231055 = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so a fast
    // double tap on save does not post the batch twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_save, "method 'onClick'");
    view2131231092 = view;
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
    DefenseEditorActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields and listeners lets the activity and its views be released after
    // unbinding.
    target.tv_host_number = null;
    target.et_host_area = null;
    target.rl_defense_info = null;

    view2131231055.setOnClickListener(null);
    view2131231055 = null;
    view2131231092.setOnClickListener(null);
    view2131231092 = null;
  }
}
