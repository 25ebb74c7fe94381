/*
 * Looks up the tower crane screen's views in a root view, stores each in the matching field of the
 * activity, and routes clicks on the go-back row to the activity's onClick. The one-argument
 * constructor uses the window's decor view as that root, so the activity's layout must already be
 * set when it runs. The seek bars, text views, image, dashboard and two line charts are all
 * required, so one missing id stops the binding. unbind undoes the work by nulling every field it
 * filled and detaching the click listener, and it may run only once per binding.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.view.DashboardView1;
import com.idtk.smallchart.chart.LineChart;

public class TowerCraneActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private TowerCraneActivity target;

  /**
   * Go-back view kept only so unbind can remove its click listener, because the activity has no
   * field for it.
   */
  private View llGobackView;

  @UiThread
  public TowerCraneActivity_ViewBinding(TowerCraneActivity target) {
    // The decor view is the top of the window's view tree, so each id below is searched across the
    // whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TowerCraneActivity_ViewBinding(final TowerCraneActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view is not of the given class, and the quoted
    // text names the field in that error. Every lookup is independent of the others, so their
    // order does not matter.
    target.seekbar_no1 = Utils.findRequiredViewAsType(source, R.id.seekbar_no1, "field 'seekbar_no1'", SeekBar.class);
    target.tv_progress_no1 = Utils.findRequiredViewAsType(source, R.id.tv_progress_no1, "field 'tv_progress_no1'", TextView.class);
    target.tv_weight_unit = Utils.findRequiredViewAsType(source, R.id.tv_weight_unit, "field 'tv_weight_unit'", TextView.class);
    target.seekbar_no2 = Utils.findRequiredViewAsType(source, R.id.seekbar_no2, "field 'seekbar_no2'", SeekBar.class);
    target.tv_progress_no2 = Utils.findRequiredViewAsType(source, R.id.tv_progress_no2, "field 'tv_progress_no2'", TextView.class);
    target.tv_moment_unit = Utils.findRequiredViewAsType(source, R.id.tv_moment_unit, "field 'tv_moment_unit'", TextView.class);
    target.seekbar_no3 = Utils.findRequiredViewAsType(source, R.id.seekbar_no3, "field 'seekbar_no3'", SeekBar.class);
    target.tv_progress_no3 = Utils.findRequiredViewAsType(source, R.id.tv_progress_no3, "field 'tv_progress_no3'", TextView.class);
    target.tv_towerRange_unit = Utils.findRequiredViewAsType(source, R.id.tv_towerRange_unit, "field 'tv_towerRange_unit'", TextView.class);
    target.seekbar_no4 = Utils.findRequiredViewAsType(source, R.id.seekbar_no4, "field 'seekbar_no4'", SeekBar.class);
    target.tv_progress_no4 = Utils.findRequiredViewAsType(source, R.id.tv_progress_no4, "field 'tv_progress_no4'", TextView.class);
    target.tv_height_unit = Utils.findRequiredViewAsType(source, R.id.tv_height_unit, "field 'tv_height_unit'", TextView.class);
    target.iv_photo = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
    target.tv_user_id = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tv_user_id'", TextView.class);
    target.tv_user_sex = Utils.findRequiredViewAsType(source, R.id.tv_user_sex, "field 'tv_user_sex'", TextView.class);
    target.tv_user_native = Utils.findRequiredViewAsType(source, R.id.tv_user_native, "field 'tv_user_native'", TextView.class);
    target.tv_user_mobile = Utils.findRequiredViewAsType(source, R.id.tv_user_mobile, "field 'tv_user_mobile'", TextView.class);
    target.tv_violations_num = Utils.findRequiredViewAsType(source, R.id.tv_violations_num, "field 'tv_violations_num'", TextView.class);
    target.tv_alarms_num = Utils.findRequiredViewAsType(source, R.id.tv_alarms_num, "field 'tv_alarms_num'", TextView.class);
    target.tv_power_failure_num = Utils.findRequiredViewAsType(source, R.id.tv_power_failure_num, "field 'tv_power_failure_num'", TextView.class);
    target.tv_fault_num = Utils.findRequiredViewAsType(source, R.id.tv_fault_num, "field 'tv_fault_num'", TextView.class);
    // DashboardView1 and LineChart are custom classes, so the class the layout uses for these ids
    // must match them or the lookup fails.
    target.dashboard_view_1 = Utils.findRequiredViewAsType(source, R.id.dashboard_view_1, "field 'dashboard_view_1'", DashboardView1.class);
    target.tv_hoisting_weight = Utils.findRequiredViewAsType(source, R.id.tv_hoisting_weight, "field 'tv_hoisting_weight'", TextView.class);
    target.rl_hoisting_weight_unit = Utils.findRequiredViewAsType(source, R.id.rl_hoisting_weight_unit, "field 'rl_hoisting_weight_unit'", RelativeLayout.class);
    target.lc_hoisting_weight = Utils.findRequiredViewAsType(source, R.id.lc_hoisting_weight, "field 'lc_hoisting_weight'", LineChart.class);
    target.tv_moment = Utils.findRequiredViewAsType(source, R.id.tv_moment, "field 'tv_moment'", TextView.class);
    target.rl_moment = Utils.findRequiredViewAsType(source, R.id.rl_moment, "field 'rl_moment'", RelativeLayout.class);
    target.lc_moment = Utils.findRequiredViewAsType(source, R.id.lc_moment, "field 'lc_moment'", LineChart.class);
    // Only a click target is needed here, so the view is found without a type check.
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is passed so the activity can switch on its id.
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy lets the field be cleared before the activity's fields are, and a second call
    // then hits the null check.
    TowerCraneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null, so views are not used past
    // unbind.
    target.seekbar_no1 = null;
    target.tv_progress_no1 = null;
    target.tv_weight_unit = null;
    target.seekbar_no2 = null;
    target.tv_progress_no2 = null;
    target.tv_moment_unit = null;
    target.seekbar_no3 = null;
    target.tv_progress_no3 = null;
    target.tv_towerRange_unit = null;
    target.seekbar_no4 = null;
    target.tv_progress_no4 = null;
    target.tv_height_unit = null;
    target.iv_photo = null;
    target.tv_user_name = null;
    target.tv_user_id = null;
    target.tv_user_sex = null;
    target.tv_user_native = null;
    target.tv_user_mobile = null;
    target.tv_violations_num = null;
    target.tv_alarms_num = null;
    target.tv_power_failure_num = null;
    target.tv_fault_num = null;
    target.dashboard_view_1 = null;
    target.tv_hoisting_weight = null;
    target.rl_hoisting_weight_unit = null;
    target.lc_hoisting_weight = null;
    target.tv_moment = null;
    target.rl_moment = null;
    target.lc_moment = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    llGobackView.setOnClickListener(null);
    llGobackView = null;
  }
}
