/*
 * Finds the fragment's start and end date views in the inflated layout, stores them in the
 * fragment's fields and sends taps on either one to the same onClick, which tells them apart by
 * the view it is passed. The views are also kept here so that unbind() can detach their listeners.
 * unbind clears the target first, so a second call throws.
 */
package com.quavovik.newzhukeyunfu.ui.fragment.screen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

/**
 * Binds SelectTimeFragment's two date fields and routes taps on them to its onClick. unbind()
 * releases them and may run only once.
 */
public class SelectTimeFragment_ViewBinding implements Unbinder {
  private SelectTimeFragment target;

  /**
   * Kept only so that unbind can remove the click listener after the fragment's own field has been
   * set to null.
   */
  private View tvStartTimeView;

  private View tvEndTimeView;

  @UiThread
  public SelectTimeFragment_ViewBinding(final SelectTimeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_start_time, "field 'tv_start_time' and method 'onClick'");
    target.tv_start_time = Utils.castView(view, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    tvStartTimeView = view;
    // ButterKnife's DebouncingOnClickListener holds back a tap that follows straight after
    // another, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_end_time, "field 'tv_end_time' and method 'onClick'");
    target.tv_end_time = Utils.castView(view, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
    tvEndTimeView = view;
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
    SelectTimeFragment target = this.target;
    // The target is set to null before the fields are cleared, so a repeated unbind fails here
    // before it touches views that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_start_time = null;
    target.tv_end_time = null;

    tvStartTimeView.setOnClickListener(null);
    tvStartTimeView = null;
    tvEndTimeView.setOnClickListener(null);
    tvEndTimeView = null;
  }
}
