/*
 * Connects a HomeFragment's view fields to the views of its inflated layout, and later disconnects
 * them. The constructor looks up each view under its resource id in the given source view and
 * stores it into the fragment, cast to the field's type. unbind then sets every one of those
 * fields back to null. The binding holds the fragment in target between the two calls, and unbind
 * can succeed only once per binding.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.view.haikang.MyListView;
import com.lzj.gallery.library.views.BannerViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this binding fills; null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  private HomeFragment target;

  /**
   * Must be called on the UI thread, once the layout holding all these ids is inflated into
   * source. If an id is not found, or its view is of another type, the lookup throws with the
   * quoted field description in its message, and fields bound before that point stay set.
   */
  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    // Saved before any lookup so that unbind can reach the fragment later.
    this.target = target;

    target.hscroll = Utils.findRequiredViewAsType(source, R.id.hscroll, "field 'hscroll'", HorizontalScrollView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BannerViewPager.class);
    target.tv_weather_des = Utils.findRequiredViewAsType(source, R.id.tv_weather_des, "field 'tv_weather_des'", TextView.class);
    target.tv_weather_update = Utils.findRequiredViewAsType(source, R.id.tv_weather_update, "field 'tv_weather_update'", TextView.class);
    target.tv_project_name = Utils.findRequiredViewAsType(source, R.id.tv_project_name, "field 'tv_project_name'", TextView.class);
    target.tv_project_addr = Utils.findRequiredViewAsType(source, R.id.tv_project_addr, "field 'tv_project_addr'", TextView.class);
    target.tv_build_unit = Utils.findRequiredViewAsType(source, R.id.tv_build_unit, "field 'tv_build_unit'", TextView.class);
    target.tv_construction_control_unit = Utils.findRequiredViewAsType(source, R.id.tv_construction_control_unit, "field 'tv_construction_control_unit'", TextView.class);
    target.tv_construction_unit = Utils.findRequiredViewAsType(source, R.id.tv_construction_unit, "field 'tv_construction_unit'", TextView.class);
    target.tv_design_unit = Utils.findRequiredViewAsType(source, R.id.tv_design_unit, "field 'tv_design_unit'", TextView.class);
    target.tv_structural_style = Utils.findRequiredViewAsType(source, R.id.tv_structural_style, "field 'tv_structural_style'", TextView.class);
    target.tv_build_area = Utils.findRequiredViewAsType(source, R.id.tv_build_area, "field 'tv_build_area'", TextView.class);
    target.tv_engineering_cost = Utils.findRequiredViewAsType(source, R.id.tv_engineering_cost, "field 'tv_engineering_cost'", TextView.class);
    target.tv_scale_nature = Utils.findRequiredViewAsType(source, R.id.tv_scale_nature, "field 'tv_scale_nature'", TextView.class);
    target.tv_investment_type = Utils.findRequiredViewAsType(source, R.id.tv_investment_type, "field 'tv_investment_type'", TextView.class);
    target.tv_start_up_time = Utils.findRequiredViewAsType(source, R.id.tv_start_up_time, "field 'tv_start_up_time'", TextView.class);
    target.tv_complete_time = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tv_complete_time'", TextView.class);
    target.tv_total_construction_period = Utils.findRequiredViewAsType(source, R.id.tv_total_construction_period, "field 'tv_total_construction_period'", TextView.class);
    target.tv_safety_in_production = Utils.findRequiredViewAsType(source, R.id.tv_safety_in_production, "field 'tv_safety_in_production'", TextView.class);
    target.tv_pm = Utils.findRequiredViewAsType(source, R.id.tv_pm, "field 'tv_pm'", TextView.class);
    target.tv_pm10 = Utils.findRequiredViewAsType(source, R.id.tv_pm10, "field 'tv_pm10'", TextView.class);
    target.tv_humidity = Utils.findRequiredViewAsType(source, R.id.tv_humidity, "field 'tv_humidity'", TextView.class);
    target.tv_noise = Utils.findRequiredViewAsType(source, R.id.tv_noise, "field 'tv_noise'", TextView.class);
    target.tv_temperature = Utils.findRequiredViewAsType(source, R.id.tv_temperature, "field 'tv_temperature'", TextView.class);
    target.tv_east_wind = Utils.findRequiredViewAsType(source, R.id.tv_east_wind, "field 'tv_east_wind'", TextView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
    // Here the field name and the layout id differ: the list field is filled from the
    // timeline_listView id, and the error message names the field, not the id.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.timeline_listView, "field 'myListView'", MyListView.class);
  }

  /**
   * Subclasses that override this must call it (CallSuper), or the fragment keeps its view
   * references.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call on the same binding fails here rather than passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later call hits the check above.
    this.target = null;

    // Nulling each view field drops the fragment's references to the old view hierarchy, so those
    // views can be collected while the fragment object lives on. Code that reads these fields
    // after unbind sees null.
    target.hscroll = null;
    target.banner = null;
    target.tv_weather_des = null;
    target.tv_weather_update = null;
    target.tv_project_name = null;
    target.tv_project_addr = null;
    target.tv_build_unit = null;
    target.tv_construction_control_unit = null;
    target.tv_construction_unit = null;
    target.tv_design_unit = null;
    target.tv_structural_style = null;
    target.tv_build_area = null;
    target.tv_engineering_cost = null;
    target.tv_scale_nature = null;
    target.tv_investment_type = null;
    target.tv_start_up_time = null;
    target.tv_complete_time = null;
    target.tv_total_construction_period = null;
    target.tv_safety_in_production = null;
    target.tv_pm = null;
    target.tv_pm10 = null;
    target.tv_humidity = null;
    target.tv_noise = null;
    target.tv_temperature = null;
    target.tv_east_wind = null;
    target.tv_city = null;
    target.myListView = null;
  }
}
