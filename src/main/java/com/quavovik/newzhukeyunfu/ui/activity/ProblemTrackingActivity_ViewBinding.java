/*
 * Binds ProblemTrackingActivity's fragment container and its two tab labels. It sends clicks on
 * those tabs, the go-back row and the add row to the activity's onClick. Each click view is found
 * once and stored, because go-back and add have no target field but their listeners must still be
 * removed. unbind nulls the three fields, detaches all four listeners and throws on a second call.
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

public class ProblemTrackingActivity_ViewBinding implements Unbinder {
  private ProblemTrackingActivity target;

  private View safetyProblemClickView;
  private View qualityProblemClickView;
  private View goBackClickView;
  private View addResultClickView;

  @UiThread
  public ProblemTrackingActivity_ViewBinding(ProblemTrackingActivity target) {
    // Searches from the decor view, so ids anywhere in the activity's window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemTrackingActivity_ViewBinding(final ProblemTrackingActivity target, View source) {
    this.target = target;

    View view;
    target.ll_fragment = Utils.findRequiredViewAsType(source, R.id.ll_fragment, "field 'll_fragment'", LinearLayout.class);
    // The tab view is cast for the field and reused as the click source, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.tv_safety_problem, "field 'tv_safety_problem' and method 'onClick'");
    target.tv_safety_problem = Utils.castView(view, R.id.tv_safety_problem, "field 'tv_safety_problem'", TextView.class);
    safetyProblemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_quality_problem, "field 'tv_quality_problem' and method 'onClick'");
    target.tv_quality_problem = Utils.castView(view, R.id.tv_quality_problem, "field 'tv_quality_problem'", TextView.class);
    qualityProblemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The go-back and add rows are bound only for clicks and never assigned to a target field.
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    goBackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_inspection_result, "method 'onClick'");
    addResultClickView = view;
    // This debounce collapses rapid taps on top of the activity's own three-second guard for the
    // add row.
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
    ProblemTrackingActivity target = this.target;
    // Reading and clearing target first makes a repeated unbind fail here instead of touching the
    // views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_fragment = null;
    target.tv_safety_problem = null;
    target.tv_quality_problem = null;

    // Removing the listeners drops their captured reference to target, so the views no longer hold
    // the activity.
    safetyProblemClickView.setOnClickListener(null);
    safetyProblemClickView = null;
    qualityProblemClickView.setOnClickListener(null);
    qualityProblemClickView = null;
    goBackClickView.setOnClickListener(null);
    goBackClickView = null;
    addResultClickView.setOnClickListener(null);
    addResultClickView = null;
  }
}
