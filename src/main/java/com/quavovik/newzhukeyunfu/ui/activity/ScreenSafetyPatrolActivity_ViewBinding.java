/*
 * Binds ScreenSafetyPatrolActivity to its layout. It fills fifteen activity fields: two GridViews,
 * a title TextView, and four clickable rows (time, mine, result, state), each paired with a plain
 * view and a TextView. Eight views get a debouncing click listener that forwards to the activity's
 * single onClick. unbind then nulls those fields and detaches all eight listeners. Construction
 * must follow setContentView, and unbind can succeed only once.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class ScreenSafetyPatrolActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity between construction and unbind. Its null state marks a binding that was
   * already cleared.
   */
  private ScreenSafetyPatrolActivity target;

  /**
   * The eight clickable views are kept so unbind can clear their listeners. Four of them exist
   * only here, not on the activity.
   */
  private View llTimeView;
  private View llMineView;
  private View llResultView;
  private View llStateView;
  private View llGobackView;
  private View llToBeResolvedView;
  private View tvResetView;
  private View tvDetermineView;

  @UiThread
  public ScreenSafetyPatrolActivity_ViewBinding(ScreenSafetyPatrolActivity target) {
    // Searching from the decor view requires the layout to be attached already; otherwise the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenSafetyPatrolActivity_ViewBinding(final ScreenSafetyPatrolActivity target,
      View source) {
    // Set before any lookup. A lookup failure aborts construction, leaving no binding to unbind.
    this.target = target;

    View view;
    // Required lookups throw on a missing id, and the AsType form also on a type mismatch. The
    // quoted strings only label the failure message.
    target.gv_screen_results = Utils.findRequiredViewAsType(source, R.id.gv_screen_results, "field 'gv_screen_results'", GridView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.gv_all_condition = Utils.findRequiredViewAsType(source, R.id.gv_all_condition, "field 'gv_all_condition'", GridView.class);
    // Found once and then cast, so one view both fills the LinearLayout field and is saved for
    // listener removal.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'onClick'");
    target.ll_time = Utils.castView(view, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    llTimeView = view;
    // Repeat taps that arrive before Butterknife re-enables its shared click flag on the main
    // thread are dropped, across all eight bound views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All eight listeners call the same onClick, so the activity must branch on the clicked
        // view's id.
        target.onClick(clicked);
      }
    });
    target.v_time = Utils.findRequiredView(source, R.id.v_time, "field 'v_time'");
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'll_mine' and method 'onClick'");
    target.ll_mine = Utils.castView(view, R.id.ll_mine, "field 'll_mine'", LinearLayout.class);
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.v_mine = Utils.findRequiredView(source, R.id.v_mine, "field 'v_mine'");
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    // ll_result and ll_state follow the same row pattern: clickable container, plain view,
    // TextView.
    view = Utils.findRequiredView(source, R.id.ll_result, "field 'll_result' and method 'onClick'");
    target.ll_result = Utils.castView(view, R.id.ll_result, "field 'll_result'", LinearLayout.class);
    llResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.v_result = Utils.findRequiredView(source, R.id.v_result, "field 'v_result'");
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_state, "field 'll_state' and method 'onClick'");
    target.ll_state = Utils.castView(view, R.id.ll_state, "field 'll_state'", LinearLayout.class);
    llStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.v_state = Utils.findRequiredView(source, R.id.v_state, "field 'v_state'");
    target.tv_state = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tv_state'", TextView.class);
    // ll_goback, ll_to_be_resolved, tv_reset and tv_determine are bound for clicks only, with no
    // activity field.
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_to_be_resolved, "method 'onClick'");
    llToBeResolvedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    tvResetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_determine, "method 'onClick'");
    tvDetermineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenSafetyPatrolActivity target = this.target;
    // A repeated unbind throws here. Otherwise it would fail on the already-nulled view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fifteen fields the constructor set, so the activity no longer references its
    // views.
    target.gv_screen_results = null;
    target.tv_title = null;
    target.gv_all_condition = null;
    target.ll_time = null;
    target.v_time = null;
    target.tv_time = null;
    target.ll_mine = null;
    target.v_mine = null;
    target.tv_mine = null;
    target.ll_result = null;
    target.v_result = null;
    target.tv_result = null;
    target.ll_state = null;
    target.v_state = null;
    target.tv_state = null;

    // The saved views are non-null here, because the constructor either assigned all eight or
    // threw.
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
    llResultView.setOnClickListener(null);
    llResultView = null;
    llStateView.setOnClickListener(null);
    llStateView = null;
    llGobackView.setOnClickListener(null);
    llGobackView = null;
    llToBeResolvedView.setOnClickListener(null);
    llToBeResolvedView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvDetermineView.setOnClickListener(null);
    tvDetermineView = null;
  }
}
