/*
 * Binds the views of HandRingSettingsActivity's layout to that activity's fields and click handler
 * using ButterKnife's Unbinder contract. The constructor looks up each required view by id,
 * assigns eight RelativeLayout fields and routes clicks on two views to target.onClick. The views
 * that carry listeners are also kept in this object's fields, so that unbind can detach the
 * listeners later. unbind must run at most once, after the constructor; it clears the target's
 * fields and those listeners.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class HandRingSettingsActivity_ViewBinding implements Unbinder {
  private HandRingSettingsActivity target;

  private View view2131231205;

  private View view2131231055;

  /**
   * With no explicit root, the window's decor view is used, so every lookup searches the whole
   * activity layout.
   */
  @UiThread
  public HandRingSettingsActivity_ViewBinding(HandRingSettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HandRingSettingsActivity_ViewBinding(final HandRingSettingsActivity target, View source) {
    this.target = target;

    View view;
    // rl_time_setting is both a field and a click source, so it is found once as a plain View,
    // then cast and given a listener; findRequiredView fails with this description text if the id
    // is absent from the layout.
    view = Utils.findRequiredView(source, R.id.rl_time_setting, "field 'rl_time_setting' and method 'onClick'");
    target.rl_time_setting = Utils.castView(view, R.id.rl_time_setting, "field 'rl_time_setting'", RelativeLayout.class);
    // Kept only so unbind can remove the listener it is about to receive.
    view2131231205 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These rows are bound as fields only; no click listener is attached to them here.
    target.rl_alarm_clock_settings = Utils.findRequiredViewAsType(source, R.id.rl_alarm_clock_settings, "field 'rl_alarm_clock_settings'", RelativeLayout.class);
    target.rl_target_step = Utils.findRequiredViewAsType(source, R.id.rl_target_step, "field 'rl_target_step'", RelativeLayout.class);
    target.rl_reminder_settings = Utils.findRequiredViewAsType(source, R.id.rl_reminder_settings, "field 'rl_reminder_settings'", RelativeLayout.class);
    target.rl_bright_screen_settings = Utils.findRequiredViewAsType(source, R.id.rl_bright_screen_settings, "field 'rl_bright_screen_settings'", RelativeLayout.class);
    target.rl_hand_ring_show = Utils.findRequiredViewAsType(source, R.id.rl_hand_ring_show, "field 'rl_hand_ring_show'", RelativeLayout.class);
    target.rl_wechat_sport = Utils.findRequiredViewAsType(source, R.id.rl_wechat_sport, "field 'rl_wechat_sport'", RelativeLayout.class);
    target.rl_clear = Utils.findRequiredViewAsType(source, R.id.rl_clear, "field 'rl_clear'", RelativeLayout.class);
    // ll_goback gets a click listener but no field on the target.
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    view2131231055 = view;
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
    HandRingSettingsActivity target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_time_setting = null;
    target.rl_alarm_clock_settings = null;
    target.rl_target_step = null;
    target.rl_reminder_settings = null;
    target.rl_bright_screen_settings = null;
    target.rl_hand_ring_show = null;
    target.rl_wechat_sport = null;
    target.rl_clear = null;

    // Each anonymous listener holds the target activity, so removing it stops the view from
    // keeping the activity reachable.
    view2131231205.setOnClickListener(null);
    view2131231205 = null;
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
