/*
 * Gives MineHealthyActivity its rv_mine_healthy list and hooks ll_goback to the activity's onClick
 * through a debounced listener. The views are looked up in the given source view, or in the
 * window's decor view when only the activity is passed. unbind() reverses both steps and needs a
 * prior successful bind.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

/**
 * Binds the record list of MineHealthyActivity and routes ll_goback taps to its onClick.
 */
public class MineHealthyActivity_ViewBinding implements Unbinder {
  private MineHealthyActivity target;

  private View llGobackView;

  @UiThread
  public MineHealthyActivity_ViewBinding(MineHealthyActivity target) {
    // Looking views up under the decor view means setContentView must already have run, or the
    // required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineHealthyActivity_ViewBinding(final MineHealthyActivity target, View source) {
    this.target = target;

    View view;
    // Throws if rv_mine_healthy is absent or is not a RecyclerView; the quoted string only names
    // the field in that error.
    target.rv_mine_healthy = Utils.findRequiredViewAsType(source, R.id.rv_mine_healthy, "field 'rv_mine_healthy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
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
    MineHealthyActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_mine_healthy = null;

    // The view is kept in a field only so that this listener can be detached here.
    llGobackView.setOnClickListener(null);
    llGobackView = null;
  }
}
