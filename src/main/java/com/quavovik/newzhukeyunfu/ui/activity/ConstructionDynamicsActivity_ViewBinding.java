/*
 * Connects ConstructionDynamicsActivity to its layout: it fills rv_album and rv_progress_kanban
 * from the view tree and routes clicks on ll_goback to the activity's onClick. unbind reverses
 * this and may run only once.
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

public class ConstructionDynamicsActivity_ViewBinding implements Unbinder {
  private ConstructionDynamicsActivity target;

  private View view2131231055;

  @UiThread
  public ConstructionDynamicsActivity_ViewBinding(ConstructionDynamicsActivity target) {
    // Searches the window's decor view, so the activity's content must already be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConstructionDynamicsActivity_ViewBinding(final ConstructionDynamicsActivity target,
      View source) {
    this.target = target;

    View view;
    target.rv_album = Utils.findRequiredViewAsType(source, R.id.rv_album, "field 'rv_album'", RecyclerView.class);
    target.rv_progress_kanban = Utils.findRequiredViewAsType(source, R.id.rv_progress_kanban, "field 'rv_progress_kanban'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    view2131231055 = view;
    // DebouncingOnClickListener drops clicks that follow another too quickly, then forwards the
    // clicked view to onClick.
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
    ConstructionDynamicsActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_album = null;
    target.rv_progress_kanban = null;

    // Detaching the listener stops the kept view from reaching the activity through the anonymous
    // class.
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
