/*
 * Wires the ten tiles of WorkBenchFragment to its onClick method for ButterKnife. The constructor
 * looks up each tile id in the inflated view and keeps the view in its own field. It then sets a
 * debouncing listener that forwards the clicked view to target.onClick, where the id selects the
 * Activity. unbind undoes this by clearing every listener and reference, and it may run only once
 * per binding; a second call throws.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class WorkBenchFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which nulls it and later uses that to detect a
   * repeated unbind.
   */
  private WorkBenchFragment target;

  /**
   * The tile views are held only so that unbind can remove their listeners; the nine fields below
   * serve the same purpose.
   */
  private View view2131231064;

  private View view2131231057;

  private View view2131231046;

  private View view2131231059;

  private View view2131231082;

  private View view2131231080;

  private View view2131231093;

  private View view2131231047;

  private View view2131231073;

  private View view2131231108;

  @UiThread
  public WorkBenchFragment_ViewBinding(final WorkBenchFragment target, View source) {
    this.target = target;

    // Scratch variable reused for each lookup before the view is stored in its own field.
    View view;
    // findRequiredView throws if the id is absent from source; the third argument names the
    // onClick binding in that error message.
    view = Utils.findRequiredView(source, R.id.ll_labor_kanban, "method 'onClick'");
    view2131231064 = view;
    // ButterKnife's listener sets a shared flag on a click and clears it on the next main-thread
    // post. Near-simultaneous taps on any of the tiles therefore reach onClick once, and the
    // fragment's own one-second throttle acts on top of that.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // Passing the clicked view lets a single fragment method serve all ten tiles by switching
        // on its id.
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health_dynamic_management, "method 'onClick'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_construction_dynamics, "method 'onClick'");
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_image_progress, "method 'onClick'");
    view2131231059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quality_safety_kanban, "method 'onClick'");
    view2131231082 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_quality_assurance, "method 'onClick'");
    view2131231080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_security_management, "method 'onClick'");
    view2131231093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_device_management, "method 'onClick'");
    view2131231047 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_output_value, "method 'onClick'");
    view2131231073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_video_surveillance, "method 'onClick'");
    view2131231108 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // This check comes first, so a second unbind fails here instead of calling setOnClickListener
    // on fields already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listener breaks the link from the view back to the fragment before the
    // reference itself is dropped.
    view2131231064.setOnClickListener(null);
    view2131231064 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
    view2131231082.setOnClickListener(null);
    view2131231082 = null;
    view2131231080.setOnClickListener(null);
    view2131231080 = null;
    view2131231093.setOnClickListener(null);
    view2131231093 = null;
    view2131231047.setOnClickListener(null);
    view2131231047 = null;
    view2131231073.setOnClickListener(null);
    view2131231073 = null;
    view2131231108.setOnClickListener(null);
    view2131231108 = null;
  }
}
