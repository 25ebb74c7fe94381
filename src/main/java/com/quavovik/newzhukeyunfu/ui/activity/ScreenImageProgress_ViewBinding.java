/*
 * Binds the ScreenImageProgress screen to its inflated layout. The constructor looks up each view
 * by id, stores ten of them in the activity's fields, and attaches a click listener to six. All
 * six listeners forward to the activity's single onClick. unbind reverses this by nulling those
 * fields and detaching every listener it attached. The lookups are required, so the layout must
 * already be in place when the binding is built. unbind can succeed only once per binding.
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

public class ScreenImageProgress_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private ScreenImageProgress target;

  /**
   * Clickable views are also kept here, apart from the activity's fields, so unbind can detach
   * their listeners. ll_goback, tv_reset and tv_determine have no activity field and are reachable
   * only through these.
   */
  private View llTimeView;
  private View llMineView;
  private View llRegionView;
  private View llGobackView;
  private View tvResetView;
  private View tvDetermineView;

  @UiThread
  public ScreenImageProgress_ViewBinding(ScreenImageProgress target) {
    // Lookups start at the window's decor view, so the content view must already be set or the
    // first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScreenImageProgress_ViewBinding(final ScreenImageProgress target, View source) {
    this.target = target;

    View view;
    // A findRequired call throws when the id is missing. The AsType form also throws when the view
    // is not a GridView. The quoted text only names the field and method in that error message.
    target.gv_screen_results = Utils.findRequiredViewAsType(source, R.id.gv_screen_results, "field 'gv_screen_results'", GridView.class);
    // Lookup and cast are split so the same raw view can both fill the LinearLayout field and be
    // kept for removing its listener later.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'onClick'");
    target.ll_time = Utils.castView(view, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    llTimeView = view;
    // Butterknife's debouncing listener keeps one shared enabled flag and re-enables it on the
    // next main-thread pass. A second tap on any bound view before that pass is therefore dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener calls the same onClick, so the activity must tell the sources apart by
        // the clicked view's id.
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
    // Bound for clicks only: nothing in the activity receives this view.
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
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
    ScreenImageProgress target = this.target;
    // A second unbind throws rather than passing silently, because target is set to null straight
    // after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's references to its views so they stop being reachable through it.
    target.gv_screen_results = null;
    target.ll_time = null;
    target.v_time = null;
    target.tv_time = null;
    target.ll_mine = null;
    target.v_mine = null;
    target.tv_mine = null;
    target.ll_region = null;
    target.v_region = null;
    target.tv_region = null;

    // These saved views cannot be null here: the constructor assigns all six or throws before
    // returning.
    llTimeView.setOnClickListener(null);
    llTimeView = null;
    llMineView.setOnClickListener(null);
    llMineView = null;
    llRegionView.setOnClickListener(null);
    llRegionView = null;
    llGobackView.setOnClickListener(null);
    llGobackView = null;
    tvResetView.setOnClickListener(null);
    tvResetView = null;
    tvDetermineView.setOnClickListener(null);
    tvDetermineView = null;
  }
}
