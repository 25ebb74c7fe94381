/*
 * Connects a ProjectProgressDetailsActivity to its layout by looking up eleven required views,
 * storing them in the activity's fields, and making taps on ll_goback call the activity's onClick.
 * The one-argument constructor searches from the window's decor view, and the two-argument one
 * searches from any given root. unbind reverses this once by nulling the fields and removing the
 * click listener; a second call throws.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.view.ScrollingTextView;

public class ProjectProgressDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private ProjectProgressDetailsActivity target;

  /**
   * Kept only so unbind can take the click listener off the ll_goback view.
   */
  private View view7f0901f6;

  @UiThread
  public ProjectProgressDetailsActivity_ViewBinding(ProjectProgressDetailsActivity target) {
    // The activity's content view must already be set, since every lookup below is required and
    // fails on a missing id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProjectProgressDetailsActivity_ViewBinding(final ProjectProgressDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view is not
    // of the given class; the quoted text names the field in that message.
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_region = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tv_region'", TextView.class);
    target.iv_weather = Utils.findRequiredViewAsType(source, R.id.iv_weather, "field 'iv_weather'", ImageView.class);
    target.tv_weather = Utils.findRequiredViewAsType(source, R.id.tv_weather, "field 'tv_weather'", TextView.class);
    target.tv_createUser = Utils.findRequiredViewAsType(source, R.id.tv_createUser, "field 'tv_createUser'", TextView.class);
    target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
    // Both of these fields expect ScrollingTextView, so a plain TextView under these ids makes
    // binding fail.
    target.tv_labor = Utils.findRequiredViewAsType(source, R.id.tv_labor, "field 'tv_labor'", ScrollingTextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", ScrollingTextView.class);
    target.rvJobs = Utils.findRequiredViewAsType(source, R.id.rv_jobs, "field 'rvJobs'", RecyclerView.class);
    target.rv_progress = Utils.findRequiredViewAsType(source, R.id.rv_progress, "field 'rv_progress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    view7f0901f6 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been posted
    // through, so a double tap on back reaches onClick once.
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
    ProjectProgressDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before the rest makes any later unbind hit the check above.
    this.target = null;

    target.rv_photo = null;
    target.et_remark = null;
    target.tv_region = null;
    target.iv_weather = null;
    target.tv_weather = null;
    target.tv_createUser = null;
    target.tv_createTime = null;
    target.tv_labor = null;
    target.tv_progress = null;
    target.rvJobs = null;
    target.rv_progress = null;

    // Removing the listener lets the view drop the anonymous listener, which holds the activity.
    view7f0901f6.setOnClickListener(null);
    view7f0901f6 = null;
  }
}
