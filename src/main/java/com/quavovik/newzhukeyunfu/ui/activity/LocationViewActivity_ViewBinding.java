/*
 * Wires LocationViewActivity to its layout. The constructor looks up the map view and three text
 * views by id, stores them in the activity's fields, and attaches a debounced click listener on
 * the back area that calls the activity's onClick. unbind reverses this once, nulling the fields
 * and removing the listener.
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

public class LocationViewActivity_ViewBinding implements Unbinder {
  private LocationViewActivity target;

  /**
   * Keeps the back view so unbind can detach its listener.
   */
  private View view2131231055;

  @UiThread
  public LocationViewActivity_ViewBinding(LocationViewActivity target) {
    // With only the activity, views are searched from its window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocationViewActivity_ViewBinding(final LocationViewActivity target, View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
    target.tv_labelName = Utils.findRequiredViewAsType(source, R.id.tv_labelName, "field 'tv_labelName'", TextView.class);
    target.tv_rfId = Utils.findRequiredViewAsType(source, R.id.tv_rfId, "field 'tv_rfId'", TextView.class);
    target.tv_attribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tv_attribute'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    view2131231055 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous one has been
    // handled on the main thread, so a fast double tap reaches onClick once.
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
    LocationViewActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.tv_labelName = null;
    target.tv_rfId = null;
    target.tv_attribute = null;

    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
