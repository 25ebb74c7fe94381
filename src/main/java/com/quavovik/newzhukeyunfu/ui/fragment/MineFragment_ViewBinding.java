/*
 * Built with the fragment and its inflated view. The constructor fills the fragment's three
 * TextView fields and gives each of the eight clickable views a debouncing listener that forwards
 * to MineFragment.onClick, which tells them apart by id. The clickable views are kept in fields
 * only so unbind can detach them. unbind may run once. It clears the fragment's text fields, then
 * removes the listeners one view at a time.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

/**
 * Binds the three user texts of fragment_mine and routes its seven rows and the logout text to
 * MineFragment.onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind. Null marks the binding as released.
   */
  private MineFragment target;

  /**
   * There is one field per clicked view: the seven rows plus tvLogoutView. None of them is visible
   * to the fragment.
   */
  private View rlAppSettingView;
  private View rlAboutAppView;
  private View rlAboutDeviceView;
  private View rlHandRingSettingsView;
  private View rlHealthDynamicsView;
  private View rlProblemTrackingView;
  private View rlSwitchProjectView;
  private View tvLogoutView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or of another type, naming the field in the message.
    target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tv_user_phone'", TextView.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_role_name = Utils.findRequiredViewAsType(source, R.id.tv_role_name, "field 'tv_role_name'", TextView.class);
    // The description passed in names the handler, so the exception for a missing id reports
    // "method 'onClick'" rather than a field.
    view = Utils.findRequiredView(source, R.id.rl_app_setting, "method 'onClick'");
    rlAppSettingView = view;
    // DebouncingOnClickListener drops further taps until a reset it posts to the view has run. A
    // quick double tap therefore starts one screen, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_app, "method 'onClick'");
    rlAboutAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_device, "method 'onClick'");
    rlAboutDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hand_ring_settings, "method 'onClick'");
    rlHandRingSettingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_health_dynamics, "method 'onClick'");
    rlHealthDynamicsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_problem_tracking, "method 'onClick'");
    rlProblemTrackingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_switch_project, "method 'onClick'");
    rlSwitchProjectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout text gets the same forwarding as the rows. The logout steps themselves are in
    // MineFragment.onClick.
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onClick'");
    tvLogoutView = view;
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
    // Kept in a local so the fragment's fields can still be cleared after this.target is set to
    // null.
    MineFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's text fields are null, so code that runs after the view is
    // destroyed must not touch them.
    target.tv_user_phone = null;
    target.tv_project_name = null;
    target.tv_role_name = null;

    // Removing the listeners drops their references to the fragment.
    rlAppSettingView.setOnClickListener(null);
    rlAppSettingView = null;
    rlAboutAppView.setOnClickListener(null);
    rlAboutAppView = null;
    rlAboutDeviceView.setOnClickListener(null);
    rlAboutDeviceView = null;
    rlHandRingSettingsView.setOnClickListener(null);
    rlHandRingSettingsView = null;
    rlHealthDynamicsView.setOnClickListener(null);
    rlHealthDynamicsView = null;
    rlProblemTrackingView.setOnClickListener(null);
    rlProblemTrackingView = null;
    rlSwitchProjectView.setOnClickListener(null);
    rlSwitchProjectView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}
