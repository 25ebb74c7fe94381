/*
 * Binds ScreenQualityAndSafetyActivity to its layout. It fills twenty-four activity fields: two
 * GridViews and a title TextView, plus seven clickable rows (time, mine, result, state, team,
 * classify and region), each paired with a plain view and a TextView. Eleven views get a click
 * listener, and every one forwards to the activity's onClick, which has to branch on the clicked
 * view. unbind clears the same fields and detaches the same eleven listeners. It must run at most
 * once and only after a constructor has completed.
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

public class ScreenQualityAndSafetyActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind. A null value means the bindings were already cleared.
   */
  private ScreenQualityAndSafetyActivity target;

  /**
   * The eleven clickable views, kept so unbind can remove their listeners. Four of them
   * (ll_goback, ll_to_be_resolved, tv_reset, tv_determine) are not stored on the activity.
   */
  private View llTimeView;
  private View llMineView;
  private View llResultView;
  private View llStateView;
  private View llTeamView;
  private View llClassifyView;
  private View llRegionView;
  private View llGobackView;
  private View llToBeResolvedView;
  private View tvResetView;
  private View tvDetermineView;

  @UiThread
  public ScreenQualityAndSafetyActivity_ViewBinding(ScreenQualityAndSafetyActivity target) {
    // Uses the decor view as the lookup root, which only works once setContentView has attached
    // the layout holding these ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenQualityAndSafetyActivity_ViewBinding(final ScreenQualityAndSafetyActivity target,
      View source) {
    // Stored first so unbind has a target even though every later step may throw. If any lookup
    // fails, construction aborts and no binding object is returned.
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not a GridView, so a
    // wrong layout fails here rather than at first use.
    target.gv_screen_results = Utils.findRequiredViewAsType(source, R.id.gv_screen_results, "field 'gv_screen_results'", GridView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.gv_all_condition = Utils.findRequiredViewAsType(source, R.id.gv_all_condition, "field 'gv_all_condition'", GridView.class);
    // The local view is reused for every clickable lookup, so each one must be copied into its own
    // field before the next lookup overwrites it.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'onClick'");
    // castView checks the type of the view already found, giving a LinearLayout for the field
    // while the raw view goes to llTimeView.
    target.ll_time = Utils.castView(view, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    llTimeView = view;
    // The debouncing wrapper drops a second click that lands before Butterknife's shared flag is
    // re-enabled on the main thread. A fast double tap on, say, ll_time then ll_mine reaches
    // onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // target is the final constructor parameter, not the binding's field, so clicks still
        // reach the activity after unbind sets this.target to null.
        target.onClick(clicked);
      }
    });
    // Plain View lookups like v_time need no cast. They are required all the same, so a missing id
    // throws.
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
    // The result, state, team, classify and region rows repeat the time pattern: the row is both a
    // field and a click source, followed by its view and TextView.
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
    view = Utils.findRequiredView(source, R.id.ll_team, "field 'll_team' and method 'onClick'");
    target.ll_team = Utils.castView(view, R.id.ll_team, "field 'll_team'", LinearLayout.class);
    llTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.v_team = Utils.findRequiredView(source, R.id.v_team, "field 'v_team'");
    target.tv_team = Utils.findRequiredViewAsType(source, R.id.tv_team, "field 'tv_team'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_classify, "field 'll_classify' and method 'onClick'");
    target.ll_classify = Utils.castView(view, R.id.ll_classify, "field 'll_classify'", LinearLayout.class);
    llClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.v_classify = Utils.findRequiredView(source, R.id.v_classify, "field 'v_classify'");
    target.tv_classify = Utils.findRequiredViewAsType(source, R.id.tv_classify, "field 'tv_classify'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_region, "field 'll_region' and method 'onClick'");
    target.ll_region = Utils.castView(view, R.id.ll_region, "field 'll_region'", LinearLayout.class);
    llRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.v_region = Utils.findRequiredView(source, R.id.v_region, "field 'v_region'");
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    // Click-only lookup: the error text names just the method, because the activity has no field
    // for this view.
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // ll_to_be_resolved is bound for clicks only and handled by the same shared onClick.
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
    // tv_determine is the last listener attached. Its field is also the last one cleared in
    // unbind.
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
    ScreenQualityAndSafetyActivity target = this.target;
    // Guards against a repeated unbind. Without it, the nulled view fields below would throw a
    // NullPointerException on the second call instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the guard above.
    this.target = null;

    // Nulls all twenty-four fields that the constructor filled, releasing the activity's hold on
    // its views.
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
    target.ll_team = null;
    target.v_team = null;
    target.tv_team = null;
    target.ll_classify = null;
    target.v_classify = null;
    target.tv_classify = null;
    target.ll_region = null;
    target.v_region = null;
    target.tv_region = null;

    // Each listener is detached from the saved view, including the four views that exist only in
    // this binding.
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
    llResultView.setOnClickListener(null);
    llResultView = null;
    llStateView.setOnClickListener(null);
    llStateView = null;
    llTeamView.setOnClickListener(null);
    llTeamView = null;
    llClassifyView.setOnClickListener(null);
    llClassifyView = null;
    llRegionView.setOnClickListener(null);
    llRegionView = null;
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
