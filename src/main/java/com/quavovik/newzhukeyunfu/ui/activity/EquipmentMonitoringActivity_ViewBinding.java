/*
 * Butter Knife binding for EquipmentMonitoringActivity. The constructor finds the RecyclerView and
 * the back button under the given root and routes the button's clicks to onClick, and unbind nulls
 * both and detaches the listener so the activity's views can be released.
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

public class EquipmentMonitoringActivity_ViewBinding implements Unbinder {
  private EquipmentMonitoringActivity target;

  private View llGobackView;

  @UiThread
  public EquipmentMonitoringActivity_ViewBinding(EquipmentMonitoringActivity target) {
    // Uses the decor view as the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquipmentMonitoringActivity_ViewBinding(final EquipmentMonitoringActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws if swipe_target is absent or is not a RecyclerView.
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
    // The debouncing listener turns rapid repeated taps into a single onClick call.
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
    EquipmentMonitoringActivity target = this.target;
    // Guards against a double unbind by throwing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;

    llGobackView.setOnClickListener(null);
    llGobackView = null;
  }
}
