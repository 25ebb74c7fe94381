/*
 * Wires ProblemTypeActivity's views. It looks up the tree RecyclerView and routes clicks on the
 * back bar to the activity's onClick. unbind clears both links, and it may be called once.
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

public class ProblemTypeActivity_ViewBinding implements Unbinder {
  private ProblemTypeActivity target;

  /**
   * Keeps the back bar so that unbind can detach its listener.
   */
  private View view2131231055;

  @UiThread
  public ProblemTypeActivity_ViewBinding(ProblemTypeActivity target) {
    // Looks up the views under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProblemTypeActivity_ViewBinding(final ProblemTypeActivity target, View source) {
    this.target = target;

    View view;
    // A missing view with either id throws at bind time instead of failing later.
    target.rv_tree = Utils.findRequiredViewAsType(source, R.id.rv_tree, "field 'rv_tree'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    view2131231055 = view;
    // The debouncing listener drops clicks that arrive too soon after one already being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemTypeActivity target = this.target;
    // A second unbind throws, because target has been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_tree = null;

    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
