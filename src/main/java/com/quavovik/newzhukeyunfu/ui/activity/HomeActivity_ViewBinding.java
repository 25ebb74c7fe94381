/*
 * Binds HomeActivity's views and click handling. The constructor looks up each required view by
 * id, stores it in the activity's fields, and hooks the five tab containers to the activity's
 * onClick. It keeps its own references to the clicked views so that unbind can later clear both
 * the activity's fields and the listeners. The binding must be created after the activity's
 * content view is set, and unbind may be called only once.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

/**
 * Binds the tab bar of HomeActivity and routes taps on its five tabs to onClick.
 */
public class HomeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already cleared.
   */
  private HomeActivity target;

  /**
   * Kept with the four fields below only so that unbind can remove the listener from each tab.
   */
  private View llHomeView;

  private View llWorkView;

  private View llMiddleView;

  private View llHealthView;

  private View llMineView;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Without an explicit source, views are looked up from the activity window's decor view, so
    // setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or of another type, naming the field in the message.
    target.ll_fragment = Utils.findRequiredViewAsType(source, R.id.ll_fragment, "field 'll_fragment'", LinearLayout.class);
    // findRequiredView throws when the id is absent, and castView throws when the view is not a
    // LinearLayout; each message names the field.
    view = Utils.findRequiredView(source, R.id.ll_home, "field 'll_home' and method 'onClick'");
    target.ll_home = Utils.castView(view, R.id.ll_home, "field 'll_home'", LinearLayout.class);
    llHomeView = view;
    // DebouncingOnClickListener drops a tap that arrives while another tap is still being handled,
    // so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_work, "field 'll_work' and method 'onClick'");
    target.ll_work = Utils.castView(view, R.id.ll_work, "field 'll_work'", LinearLayout.class);
    llWorkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_middle, "field 'll_middle' and method 'onClick'");
    target.ll_middle = Utils.castView(view, R.id.ll_middle, "field 'll_middle'", LinearLayout.class);
    llMiddleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health, "field 'll_health' and method 'onClick'");
    target.ll_health = Utils.castView(view, R.id.ll_health, "field 'll_health'", LinearLayout.class);
    llHealthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'll_mine' and method 'onClick'");
    target.ll_mine = Utils.castView(view, R.id.ll_mine, "field 'll_mine'", LinearLayout.class);
    llMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The tab icons are bound only as fields and get no listener; unbind just nulls them.
    target.iv_home = Utils.findRequiredViewAsType(source, R.id.iv_home, "field 'iv_home'", ImageView.class);
    target.iv_work = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'iv_work'", ImageView.class);
    target.iv_health = Utils.findRequiredViewAsType(source, R.id.iv_health, "field 'iv_health'", ImageView.class);
    target.iv_mine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'iv_mine'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied before this.target is nulled, so the fields below can still be cleared
    // through it.
    HomeActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the activity from reaching views of a layout that has been torn
    // down.
    target.ll_fragment = null;
    target.ll_home = null;
    target.ll_work = null;
    target.ll_middle = null;
    target.ll_health = null;
    target.ll_mine = null;
    target.iv_home = null;
    target.iv_work = null;
    target.iv_health = null;
    target.iv_mine = null;

    // Removing the listeners drops their references to the activity.
    llHomeView.setOnClickListener(null);
    llHomeView = null;
    llWorkView.setOnClickListener(null);
    llWorkView = null;
    llMiddleView.setOnClickListener(null);
    llMiddleView = null;
    llHealthView.setOnClickListener(null);
    llHealthView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
  }
}
