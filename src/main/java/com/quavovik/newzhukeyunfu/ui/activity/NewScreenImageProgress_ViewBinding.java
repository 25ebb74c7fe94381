/*
 * Binds the views of a NewScreenImageProgress screen to its fields and sends clicks on six views
 * to its onClick method, then undoes both in unbind. The constructor looks up two grids, three
 * clickable rows that each come with an indicator view and a label, and three click-only views
 * (go-back, reset, determine). It fails at once if any id is missing or has the wrong type. Each
 * clicked view is kept in a private field so unbind can detach its listener later. unbind may run
 * once; a second call throws because target has already been cleared.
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

public class NewScreenImageProgress_ViewBinding implements Unbinder {
  private NewScreenImageProgress target;

  /**
   * Click views are held here, apart from the target's fields, because the go-back, reset and
   * determine views have no target field, yet unbind must still remove every listener.
   */
  private View llTimeClickView;
  private View llMineClickView;
  private View llRegionClickView;
  private View llGobackClickView;
  private View tvResetClickView;
  private View tvDetermineClickView;

  @UiThread
  public NewScreenImageProgress_ViewBinding(NewScreenImageProgress target) {
    // Uses the window's decor view as the search root, so ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewScreenImageProgress_ViewBinding(final NewScreenImageProgress target, View source) {
    this.target = target;

    View view;
    target.gv_screen_results = Utils.findRequiredViewAsType(source, R.id.gv_screen_results, "field 'gv_screen_results'", GridView.class);
    target.gv_all_condition = Utils.findRequiredViewAsType(source, R.id.gv_all_condition, "field 'gv_all_condition'", GridView.class);
    // The description string only feeds the error message thrown when the id is missing. The one
    // view found is then used both for the field and as the click source.
    view = Utils.findRequiredView(source, R.id.ll_time, "field 'll_time' and method 'onClick'");
    target.ll_time = Utils.castView(view, R.id.ll_time, "field 'll_time'", LinearLayout.class);
    llTimeClickView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of taps reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_time = Utils.findRequiredView(source, R.id.v_time, "field 'v_time'");
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_mine, "field 'll_mine' and method 'onClick'");
    target.ll_mine = Utils.castView(view, R.id.ll_mine, "field 'll_mine'", LinearLayout.class);
    llMineClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_mine = Utils.findRequiredView(source, R.id.v_mine, "field 'v_mine'");
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_region, "field 'll_region' and method 'onClick'");
    target.ll_region = Utils.castView(view, R.id.ll_region, "field 'll_region'", LinearLayout.class);
    llRegionClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.v_region = Utils.findRequiredView(source, R.id.v_region, "field 'v_region'");
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    // These three views get only a click listener; no field on the target receives them.
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onClick'");
    tvResetClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_determine, "method 'onClick'");
    tvDetermineClickView = view;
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
    NewScreenImageProgress target = this.target;
    // Reading and clearing target first makes a second unbind throw here instead of nulling fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gv_screen_results = null;
    target.gv_all_condition = null;
    target.ll_time = null;
    target.v_time = null;
    target.tv_time = null;
    target.ll_mine = null;
    target.v_mine = null;
    target.tv_mine = null;
    target.ll_region = null;
    target.v_region = null;
    target.tv_region = null;

    // Removing each listener drops the anonymous listener, which captures target, so the views no
    // longer reference the activity.
    llTimeClickView.setOnClickListener(null);
    llTimeClickView = null;
    llMineClickView.setOnClickListener(null);
    llMineClickView = null;
    llRegionClickView.setOnClickListener(null);
    llRegionClickView = null;
    llGobackClickView.setOnClickListener(null);
    llGobackClickView = null;
    tvResetClickView.setOnClickListener(null);
    tvResetClickView = null;
    tvDetermineClickView.setOnClickListener(null);
    tvDetermineClickView = null;
  }
}
