/*
 * Connects an AddSafetyPatrolResultActivity to its layout. The two-argument constructor finds each
 * required view by resource id and stores it in the matching activity field. It also gives four
 * views a debounced click listener, and every one of those listeners forwards to the activity's
 * single onClick method. The four clickable views are kept in private fields so that unbind can
 * later detach their listeners. Binding must happen after the content view exists, and unbind may
 * run only once.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.quavovik.newzhukeyunfu.R;

public class AddSafetyPatrolResultActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It becomes null once unbind has run, and that null is how a
   * second unbind is detected.
   */
  private AddSafetyPatrolResultActivity target;

  /**
   * Kept apart from the activity's rl_select_time field so unbind can still reach the view to
   * clear its listener.
   */
  private View rlSelectTimeView;

  private View llUploadView;

  private View llGobackView;

  private View llNoticePersonView;

  @UiThread
  public AddSafetyPatrolResultActivity_ViewBinding(AddSafetyPatrolResultActivity target) {
    // Searches from the window's decor view, so any id in the whole window can be found; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddSafetyPatrolResultActivity_ViewBinding(final AddSafetyPatrolResultActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class. The quoted
    // text names the field in that error.
    target.ll_rectification_info = Utils.findRequiredViewAsType(source, R.id.ll_rectification_info, "field 'll_rectification_info'", LinearLayout.class);
    target.ll_getRfid = Utils.findRequiredViewAsType(source, R.id.ll_getRfid, "field 'll_getRfid'", LinearLayout.class);
    target.ll_checkpoint = Utils.findRequiredViewAsType(source, R.id.ll_checkpoint, "field 'll_checkpoint'", LinearLayout.class);
    target.sl_info = Utils.findRequiredViewAsType(source, R.id.sl_info, "field 'sl_info'", ScrollView.class);
    target.tv_rfId = Utils.findRequiredViewAsType(source, R.id.tv_rfId, "field 'tv_rfId'", TextView.class);
    target.tv_labelName = Utils.findRequiredViewAsType(source, R.id.tv_labelName, "field 'tv_labelName'", TextView.class);
    target.tv_attribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tv_attribute'", TextView.class);
    target.rv_checkpoint = Utils.findRequiredViewAsType(source, R.id.rv_checkpoint, "field 'rv_checkpoint'", RecyclerView.class);
    // The field name differs from the id, so the id snpl_moment_add_photos is what must exist in
    // the layout.
    target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    View view;
    // rl_select_time is both a field and clickable. It is found once as a View, cast for the
    // field, and the same View gets the listener.
    view = Utils.findRequiredView(source, R.id.rl_select_time, "field 'rl_select_time' and method 'onClick'");
    target.rl_select_time = Utils.castView(view, R.id.rl_select_time, "field 'rl_select_time'", RelativeLayout.class);
    rlSelectTimeView = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // fast double tap calls onClick once. The tapped View is passed along so onClick can switch on
    // its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_person = Utils.findRequiredViewAsType(source, R.id.tv_person, "field 'tv_person'", TextView.class);
    target.sp_charge_person = Utils.findRequiredViewAsType(source, R.id.sp_charge_person, "field 'sp_charge_person'", Spinner.class);
    target.sp_charge_fcr = Utils.findRequiredViewAsType(source, R.id.sp_charge_fcr, "field 'sp_charge_fcr'", Spinner.class);
    target.tv_close_date = Utils.findRequiredViewAsType(source, R.id.tv_close_date, "field 'tv_close_date'", TextView.class);
    // ll_upload, ll_goback and ll_notice_person only handle clicks, so they set no activity field;
    // each View is kept just for unbind.
    view = Utils.findRequiredView(source, R.id.ll_upload, "method 'onClick'");
    llUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    llGobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notice_person, "method 'onClick'");
    llNoticePersonView = view;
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
    // Copies target into a local before nulling the field. The fields below can then still be
    // cleared, while a repeat call sees null and throws.
    AddSafetyPatrolResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, code in the activity that reads these fields gets null.
    target.ll_rectification_info = null;
    target.ll_getRfid = null;
    target.ll_checkpoint = null;
    target.sl_info = null;
    target.tv_rfId = null;
    target.tv_labelName = null;
    target.tv_attribute = null;
    target.rv_checkpoint = null;
    target.mPhotosSnpl = null;
    target.tv_result = null;
    target.rl_select_time = null;
    target.et_remark = null;
    target.tv_person = null;
    target.sp_charge_person = null;
    target.sp_charge_fcr = null;
    target.tv_close_date = null;

    // Each anonymous listener captured target, so removing it drops the view's path back to the
    // activity.
    rlSelectTimeView.setOnClickListener(null);
    rlSelectTimeView = null;
    llUploadView.setOnClickListener(null);
    llUploadView = null;
    llGobackView.setOnClickListener(null);
    llGobackView = null;
    llNoticePersonView.setOnClickListener(null);
    llNoticePersonView = null;
  }
}
