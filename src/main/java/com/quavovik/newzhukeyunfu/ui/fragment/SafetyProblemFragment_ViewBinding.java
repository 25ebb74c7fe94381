/*
 * Binds SafetyProblemFragment to its layout. It stores the tab container and the three tab header
 * views in the fragment's fields and routes clicks on those headers to onClick. Each header is
 * looked up once, cast to TextView for the field and kept as a plain view for its listener. unbind
 * clears the fields and listeners, and a second unbind call throws.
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

public class SafetyProblemFragment_ViewBinding implements Unbinder {
  private SafetyProblemFragment target;

  private View jclbView;
  private View dzgView;
  private View dfcView;

  @UiThread
  public SafetyProblemFragment_ViewBinding(final SafetyProblemFragment target, View source) {
    this.target = target;

    View view;
    // The container is bound only as a field; showFragment adds the child tabs into it by id.
    target.ll_safety_problem_fragment = Utils.findRequiredViewAsType(source, R.id.ll_safety_problem_fragment, "field 'll_safety_problem_fragment'", LinearLayout.class);
    // The message names both the field and the method, since this one view serves as both.
    view = Utils.findRequiredView(source, R.id.tv_jclb, "field 'tv_jclb' and method 'onClick'");
    // castView checks that the found view really is a TextView and fails with the field name if it
    // is not.
    target.tv_jclb = Utils.castView(view, R.id.tv_jclb, "field 'tv_jclb'", TextView.class);
    jclbView = view;
    // The debouncing listener stops a quick double tap from running two tab switches in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dzg, "field 'tv_dzg' and method 'onClick'");
    target.tv_dzg = Utils.castView(view, R.id.tv_dzg, "field 'tv_dzg'", TextView.class);
    dzgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_dfc, "field 'tv_dfc' and method 'onClick'");
    target.tv_dfc = Utils.castView(view, R.id.tv_dfc, "field 'tv_dfc'", TextView.class);
    dfcView = view;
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
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    SafetyProblemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_safety_problem_fragment = null;
    target.tv_jclb = null;
    target.tv_dzg = null;
    target.tv_dfc = null;

    // Listeners are removed before the references are dropped, so the header views no longer point
    // back to the fragment.
    jclbView.setOnClickListener(null);
    jclbView = null;
    dzgView.setOnClickListener(null);
    dzgView = null;
    dfcView.setOnClickListener(null);
    dfcView = null;
  }
}
