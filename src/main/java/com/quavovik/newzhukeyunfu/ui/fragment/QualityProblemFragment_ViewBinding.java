/*
 * Connects QualityProblemFragment's fields and click handler to its inflated layout. The
 * constructor binds the container and the three tab TextViews. Each tab gets a
 * DebouncingOnClickListener that forwards the clicked view to target.onClick, which tells the tabs
 * apart by view id. unbind clears the fields and detaches the listeners.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class QualityProblemFragment_ViewBinding implements Unbinder {
  private QualityProblemFragment target;

  /**
   * The tab views are kept here as well as in the fragment's fields, so unbind can still remove
   * their listeners after those fields are set to null.
   */
  private View jclbQualityView;

  private View dzgQualityView;

  private View dfcQualityView;

  @UiThread
  public QualityProblemFragment_ViewBinding(final QualityProblemFragment target, View source) {
    this.target = target;

    target.ll_quality_fragment = Utils.findRequiredViewAsType(source, R.id.ll_quality_fragment, "field 'll_quality_fragment'", LinearLayout.class);
    View view;
    // The view is found once and then cast, so it serves both as the field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_jclb_quality, "field 'tv_jclb_quality' and method 'onClick'");
    target.tv_jclb_quality = Utils.castView(view, R.id.tv_jclb_quality, "field 'tv_jclb_quality'", TextView.class);
    jclbQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dzg_quality, "field 'tv_dzg_quality' and method 'onClick'");
    target.tv_dzg_quality = Utils.castView(view, R.id.tv_dzg_quality, "field 'tv_dzg_quality'", TextView.class);
    dzgQualityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dfc_quality, "field 'tv_dfc_quality' and method 'onClick'");
    target.tv_dfc_quality = Utils.castView(view, R.id.tv_dfc_quality, "field 'tv_dfc_quality'", TextView.class);
    dfcQualityView = view;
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
    QualityProblemFragment target = this.target;
    // Calling unbind twice throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_quality_fragment = null;
    target.tv_jclb_quality = null;
    target.tv_dzg_quality = null;
    target.tv_dfc_quality = null;

    // Removing each listener breaks the listener's reference to the fragment before the view
    // reference is dropped.
    jclbQualityView.setOnClickListener(null);
    jclbQualityView = null;
    dzgQualityView.setOnClickListener(null);
    dzgQualityView = null;
    dfcQualityView.setOnClickListener(null);
    dfcQualityView = null;
  }
}
