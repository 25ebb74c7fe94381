/*
 * Connects SecurityHomeActivity's container and two tab icons to views in its layout, and routes
 * taps on the two tab rows to its onClick. The constructor looks each view up by id and assigns it
 * to the activity. It keeps the two row views so that unbind can detach their listeners and clear
 * the activity's fields. unbind may be called only once.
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

public class SecurityHomeActivity_ViewBinding implements Unbinder {
  private SecurityHomeActivity target;

  private View llHealthView;
  private View llMineView;

  @UiThread
  public SecurityHomeActivity_ViewBinding(SecurityHomeActivity target) {
    // With only the activity given, views are searched from its window's decor view, so its
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecurityHomeActivity_ViewBinding(final SecurityHomeActivity target, View source) {
    this.target = target;

    View view;
    target.ll_fragment = Utils.findRequiredViewAsType(source, R.id.ll_fragment, "field 'll_fragment'", LinearLayout.class);
    target.iv_health = Utils.findRequiredViewAsType(source, R.id.iv_health, "field 'iv_health'", ImageView.class);
    target.iv_mine = Utils.findRequiredViewAsType(source, R.id.iv_mine, "field 'iv_mine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_health, "method 'onClick'");
    llHealthView = view;
    // The debouncing listener drops rapid repeated taps before forwarding to the activity's
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mine, "method 'onClick'");
    llMineView = view;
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
    SecurityHomeActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_fragment = null;
    target.iv_health = null;
    target.iv_mine = null;

    llHealthView.setOnClickListener(null);
    llHealthView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
  }
}
