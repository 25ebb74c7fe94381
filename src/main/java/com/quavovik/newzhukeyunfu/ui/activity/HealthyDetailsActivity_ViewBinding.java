/*
 * Binds HealthyDetailsActivity's MapView and six TextView fields and routes clicks on the back
 * view to target.onClick, using ButterKnife's Unbinder contract. The constructor looks up each
 * view by id and fails with the given description if one is missing or has the wrong type. unbind,
 * allowed once only, nulls the seven fields and removes the back view's listener.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.quavovik.newzhukeyunfu.R;

public class HealthyDetailsActivity_ViewBinding implements Unbinder {
  private HealthyDetailsActivity target;

  private View view2131231055;

  @UiThread
  public HealthyDetailsActivity_ViewBinding(HealthyDetailsActivity target) {
    // Uses the window's decor view as the root, so all ids are looked up in the full activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HealthyDetailsActivity_ViewBinding(final HealthyDetailsActivity target, View source) {
    this.target = target;

    View view;
    // The MapView is bound here, so it is available when onActivityStart calls getMap.
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.tv_steps = Utils.findRequiredViewAsType(source, R.id.tv_steps, "field 'tv_steps'", TextView.class);
    target.tv_sleep = Utils.findRequiredViewAsType(source, R.id.tv_sleep, "field 'tv_sleep'", TextView.class);
    target.tv_heartRate = Utils.findRequiredViewAsType(source, R.id.tv_heartRate, "field 'tv_heartRate'", TextView.class);
    target.tv_bloodPressure = Utils.findRequiredViewAsType(source, R.id.tv_bloodPressure, "field 'tv_bloodPressure'", TextView.class);
    target.tv_fatigue = Utils.findRequiredViewAsType(source, R.id.tv_fatigue, "field 'tv_fatigue'", TextView.class);
    target.tv_bloodOxygen = Utils.findRequiredViewAsType(source, R.id.tv_bloodOxygen, "field 'tv_bloodOxygen'", TextView.class);
    // The back view is kept only in view2131231055, so unbind can reach it, and gets no field on
    // the target.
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
    HealthyDetailsActivity target = this.target;
    // A second call fails here, because the first unbind already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tv_steps = null;
    target.tv_sleep = null;
    target.tv_heartRate = null;
    target.tv_bloodPressure = null;
    target.tv_fatigue = null;
    target.tv_bloodOxygen = null;

    // The listener holds the activity, so removing it stops the view from keeping the finished
    // activity reachable.
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
