/*
 * Connects a ProjectProgressListActivity to its layout by binding the RecyclerView and
 * SwipeToLoadLayout fields and routing taps on ll_add_project, ll_goback and tv_select to the
 * single onClick, which tells them apart by view id. unbind, allowed once, nulls both fields and
 * removes all three listeners.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.quavovik.newzhukeyunfu.R;

public class ProjectProgressListActivity_ViewBinding implements Unbinder {
  private ProjectProgressListActivity target;

  /**
   * One view is held per click target, kept only so unbind can remove that target's listener.
   */
  private View view7f09005a;

  private View view7f0901f6;

  private View view7f090387;

  @UiThread
  public ProjectProgressListActivity_ViewBinding(ProjectProgressListActivity target) {
    // Lookups start at the decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectProgressListActivity_ViewBinding(final ProjectProgressListActivity target,
      View source) {
    this.target = target;

    View view;
    target.swipe_target = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'swipe_target'", RecyclerView.class);
    target.swipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeToLoadLayout, "field 'swipeToLoadLayout'", SwipeToLoadLayout.class);
    // Each clickable view gets its own debouncing listener; a missing id throws here rather than
    // on the first tap.
    view = Utils.findRequiredView(source, R.id.ll_add_project, "method 'onClick'");
    view7f09005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    view7f0901f6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select, "method 'onClick'");
    view7f090387 = view;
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
    ProjectProgressListActivity target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_target = null;
    target.swipeToLoadLayout = null;

    // Detaching the listeners frees the activity reference that each anonymous listener holds.
    view7f09005a.setOnClickListener(null);
    view7f09005a = null;
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
    view7f090387.setOnClickListener(null);
    view7f090387 = null;
  }
}
