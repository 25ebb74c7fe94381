/*
 * Connects QualityProblemAlbumDetailsActivity's annotated fields and its two clickable views to
 * the layout, and later undoes that through the ButterKnife Unbinder interface. The one-argument
 * constructor uses the activity window's decor view as the root for every lookup. Each field is
 * found by id and checked for its declared type; the ButterKnife helpers throw, naming the field,
 * when a view is missing or of the wrong type. Both click targets use debounced listeners that
 * forward to the single onClick method. unbind clears every field and listener, and calling it a
 * second time throws.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.view.ViewPagerFix;

public class QualityProblemAlbumDetailsActivity_ViewBinding implements Unbinder {
  private QualityProblemAlbumDetailsActivity target;

  /**
   * Kept only so unbind can remove the close view's click listener.
   */
  private View view2131230989;

  /**
   * Kept only so unbind can remove the download view's click listener.
   */
  private View view2131230988;

  @UiThread
  public QualityProblemAlbumDetailsActivity_ViewBinding(QualityProblemAlbumDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Must run after the activity's layout is set, because every lookup below requires its view to
   * be present under source.
   */
  @UiThread
  public QualityProblemAlbumDetailsActivity_ViewBinding(final QualityProblemAlbumDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    target.vp_album = Utils.findRequiredViewAsType(source, R.id.vp_album, "field 'vp_album'", ViewPagerFix.class);
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
    target.tv_problemTypeName = Utils.findRequiredViewAsType(source, R.id.tv_problemTypeName, "field 'tv_problemTypeName'", TextView.class);
    target.tv_createUser = Utils.findRequiredViewAsType(source, R.id.tv_createUser, "field 'tv_createUser'", TextView.class);
    target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
    target.tv_monomerName = Utils.findRequiredViewAsType(source, R.id.tv_monomerName, "field 'tv_monomerName'", TextView.class);
    target.tv_rectificationPersonnel = Utils.findRequiredViewAsType(source, R.id.tv_rectificationPersonnel, "field 'tv_rectificationPersonnel'", TextView.class);
    target.tv_timeLimitRectification = Utils.findRequiredViewAsType(source, R.id.tv_timeLimitRectification, "field 'tv_timeLimitRectification'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_fork, "method 'onClick'");
    view2131230989 = view;
    // The debouncing listener drops further clicks that come right after one is handled, so a
    // double tap does not call onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_down_load, "method 'onClick'");
    view2131230988 = view;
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
    QualityProblemAlbumDetailsActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields leaves the activity holding no references to the views after unbinding.
    target.vp_album = null;
    target.tv_num = null;
    target.tv_problemTypeName = null;
    target.tv_createUser = null;
    target.tv_createTime = null;
    target.tv_monomerName = null;
    target.tv_rectificationPersonnel = null;
    target.tv_timeLimitRectification = null;

    view2131230989.setOnClickListener(null);
    view2131230989 = null;
    view2131230988.setOnClickListener(null);
    view2131230988 = null;
  }
}
