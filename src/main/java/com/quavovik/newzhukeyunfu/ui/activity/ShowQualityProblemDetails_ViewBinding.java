/*
 * Binds the title, the completion row and the three fragment containers of
 * ShowQualityProblemDetails by resource id, and sends clicks on the back control to its onClick.
 * unbind clears those fields and detaches the listener, and it may run only once after binding.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class ShowQualityProblemDetails_ViewBinding implements Unbinder {
  private ShowQualityProblemDetails target;

  /**
   * Holds the back-control view so unbind can remove its listener.
   */
  private View view2131231055;

  @UiThread
  public ShowQualityProblemDetails_ViewBinding(ShowQualityProblemDetails target) {
    // Searches from the window's decor view, so the activity's content must contain every id
    // below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowQualityProblemDetails_ViewBinding(final ShowQualityProblemDetails target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type throws IllegalStateException naming the field. The
    // container ids must match the ids the activity passes to its fragment transactions.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_complete = Utils.findRequiredViewAsType(source, R.id.ll_complete, "field 'll_complete'", LinearLayout.class);
    target.ll_fragment_problem_info = Utils.findRequiredViewAsType(source, R.id.ll_fragment_problem_info, "field 'll_fragment_problem_info'", LinearLayout.class);
    target.ll_fragment_problem_dzg = Utils.findRequiredViewAsType(source, R.id.ll_fragment_problem_dzg, "field 'll_fragment_problem_dzg'", LinearLayout.class);
    target.ll_fragment_problem_dfc = Utils.findRequiredViewAsType(source, R.id.ll_fragment_problem_dfc, "field 'll_fragment_problem_dfc'", LinearLayout.class);
    // Clicks are debounced, so a quick double tap calls onClick once.
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    view2131231055 = view;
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
    ShowQualityProblemDetails target = this.target;
    // this.target is cleared first, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_complete = null;
    target.ll_fragment_problem_info = null;
    target.ll_fragment_problem_dzg = null;
    target.ll_fragment_problem_dfc = null;

    // Removing the listener releases the anonymous class that captured the activity.
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
