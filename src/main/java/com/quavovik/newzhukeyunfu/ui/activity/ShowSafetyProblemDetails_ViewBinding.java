/*
 * Binds the detail screen's title text, its complete bar and its three fragment containers to the
 * activity's fields. It also routes clicks on the back bar to the activity's onClick. unbind
 * reverses both steps and may be called only once.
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

public class ShowSafetyProblemDetails_ViewBinding implements Unbinder {
  private ShowSafetyProblemDetails target;

  /**
   * Kept so that unbind can detach the click listener from the back bar.
   */
  private View view2131231055;

  @UiThread
  public ShowSafetyProblemDetails_ViewBinding(ShowSafetyProblemDetails target) {
    // When no root view is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShowSafetyProblemDetails_ViewBinding(final ShowSafetyProblemDetails target, View source) {
    this.target = target;

    View view;
    // If a view is missing, the quoted description names the field in the exception that
    // ButterKnife raises.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_complete = Utils.findRequiredViewAsType(source, R.id.ll_complete, "field 'll_complete'", LinearLayout.class);
    target.ll_fragment_problem_info = Utils.findRequiredViewAsType(source, R.id.ll_fragment_problem_info, "field 'll_fragment_problem_info'", LinearLayout.class);
    target.ll_fragment_problem_dzg = Utils.findRequiredViewAsType(source, R.id.ll_fragment_problem_dzg, "field 'll_fragment_problem_dzg'", LinearLayout.class);
    target.ll_fragment_problem_dfc = Utils.findRequiredViewAsType(source, R.id.ll_fragment_problem_dfc, "field 'll_fragment_problem_dfc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    view2131231055 = view;
    // The debouncing listener ignores a repeated click that arrives before the previous one has
    // been handled.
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
    ShowSafetyProblemDetails target = this.target;
    // A second call throws, because the target reference has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_complete = null;
    target.ll_fragment_problem_info = null;
    target.ll_fragment_problem_dzg = null;
    target.ll_fragment_problem_dfc = null;

    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
