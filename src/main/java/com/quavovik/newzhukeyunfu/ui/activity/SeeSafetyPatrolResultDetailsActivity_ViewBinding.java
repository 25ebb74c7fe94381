/*
 * Binds the fields of SeeSafetyPatrolResultDetailsActivity to views in its layout and routes
 * clicks on the back control to the activity's onClick, then undoes both in unbind. The
 * constructor looks up every field by resource id under one root view and assigns it straight into
 * the activity. It also keeps the back view so unbind can detach its listener. unbind may run only
 * once after binding; the activity's view fields are null after it.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class SeeSafetyPatrolResultDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private SeeSafetyPatrolResultDetailsActivity target;

  /**
   * Back-control view, kept only so unbind can remove the click listener registered on it.
   */
  private View view2131231055;

  @UiThread
  public SeeSafetyPatrolResultDetailsActivity_ViewBinding(SeeSafetyPatrolResultDetailsActivity target) {
    // Searches from the window's decor view, so every id below must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SeeSafetyPatrolResultDetailsActivity_ViewBinding(final SeeSafetyPatrolResultDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id under source and casts it to the field's type. A missing
    // view or a wrong type throws IllegalStateException naming the field, so the layout ids and
    // these types must change together.
    target.ll_zg = Utils.findRequiredViewAsType(source, R.id.ll_zg, "field 'll_zg'", LinearLayout.class);
    target.ll_checkpoint = Utils.findRequiredViewAsType(source, R.id.ll_checkpoint, "field 'll_checkpoint'", LinearLayout.class);
    target.ll_no_need_zg = Utils.findRequiredViewAsType(source, R.id.ll_no_need_zg, "field 'll_no_need_zg'", LinearLayout.class);
    target.ll_fc = Utils.findRequiredViewAsType(source, R.id.ll_fc, "field 'll_fc'", LinearLayout.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.rv_zg_photo = Utils.findRequiredViewAsType(source, R.id.rv_zg_photo, "field 'rv_zg_photo'", RecyclerView.class);
    target.rv_fc_photo = Utils.findRequiredViewAsType(source, R.id.rv_fc_photo, "field 'rv_fc_photo'", RecyclerView.class);
    target.tv_rfId = Utils.findRequiredViewAsType(source, R.id.tv_rfId, "field 'tv_rfId'", TextView.class);
    target.tv_labelName = Utils.findRequiredViewAsType(source, R.id.tv_labelName, "field 'tv_labelName'", TextView.class);
    target.tv_attribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tv_attribute'", TextView.class);
    target.rv_checkpoint = Utils.findRequiredViewAsType(source, R.id.rv_checkpoint, "field 'rv_checkpoint'", RecyclerView.class);
    target.rv_fc_checkpoint = Utils.findRequiredViewAsType(source, R.id.rv_fc_checkpoint, "field 'rv_fc_checkpoint'", RecyclerView.class);
    target.tv_jc_result = Utils.findRequiredViewAsType(source, R.id.tv_jc_result, "field 'tv_jc_result'", TextView.class);
    target.tv_jc_createUser = Utils.findRequiredViewAsType(source, R.id.tv_jc_createUser, "field 'tv_jc_createUser'", TextView.class);
    target.tv_jc_createTime = Utils.findRequiredViewAsType(source, R.id.tv_jc_createTime, "field 'tv_jc_createTime'", TextView.class);
    target.tv_notice_person = Utils.findRequiredViewAsType(source, R.id.tv_notice_person, "field 'tv_notice_person'", TextView.class);
    target.tv_rectification_person = Utils.findRequiredViewAsType(source, R.id.tv_rectification_person, "field 'tv_rectification_person'", TextView.class);
    target.tv_reviewer = Utils.findRequiredViewAsType(source, R.id.tv_reviewer, "field 'tv_reviewer'", TextView.class);
    target.tv_timeLimitRectification = Utils.findRequiredViewAsType(source, R.id.tv_timeLimitRectification, "field 'tv_timeLimitRectification'", TextView.class);
    target.ll_jc_remark = Utils.findRequiredViewAsType(source, R.id.ll_jc_remark, "field 'll_jc_remark'", LinearLayout.class);
    // Both remark fields are bound as EditText, unlike the other text fields, so the layout must
    // use EditText or a subclass for these two ids.
    target.et_jc_remark = Utils.findRequiredViewAsType(source, R.id.et_jc_remark, "field 'et_jc_remark'", EditText.class);
    target.tv_createUser = Utils.findRequiredViewAsType(source, R.id.tv_createUser, "field 'tv_createUser'", TextView.class);
    target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
    target.tv_isOverdue = Utils.findRequiredViewAsType(source, R.id.tv_isOverdue, "field 'tv_isOverdue'", TextView.class);
    target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
    target.tv_fc_result = Utils.findRequiredViewAsType(source, R.id.tv_fc_result, "field 'tv_fc_result'", TextView.class);
    target.tv_fc_user = Utils.findRequiredViewAsType(source, R.id.tv_fc_user, "field 'tv_fc_user'", TextView.class);
    target.tv_fc_time = Utils.findRequiredViewAsType(source, R.id.tv_fc_time, "field 'tv_fc_time'", TextView.class);
    target.et_fc_remark = Utils.findRequiredViewAsType(source, R.id.et_fc_remark, "field 'et_fc_remark'", EditText.class);
    // The back control has no field. It is looked up only to attach a listener, and the string
    // names the target method in the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
    view2131231055 = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so a fast double
    // tap reaches onClick once. The listener captures target, which is why unbind has to detach
    // it.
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
    SeeSafetyPatrolResultDetailsActivity target = this.target;
    // this.target is cleared before the fields are cleared, so any later call fails here instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no view references, so code that runs after
    // unbind must not touch these fields.
    target.ll_zg = null;
    target.ll_checkpoint = null;
    target.ll_no_need_zg = null;
    target.ll_fc = null;
    target.rv_photo = null;
    target.rv_zg_photo = null;
    target.rv_fc_photo = null;
    target.tv_rfId = null;
    target.tv_labelName = null;
    target.tv_attribute = null;
    target.rv_checkpoint = null;
    target.rv_fc_checkpoint = null;
    target.tv_jc_result = null;
    target.tv_jc_createUser = null;
    target.tv_jc_createTime = null;
    target.tv_notice_person = null;
    target.tv_rectification_person = null;
    target.tv_reviewer = null;
    target.tv_timeLimitRectification = null;
    target.ll_jc_remark = null;
    target.et_jc_remark = null;
    target.tv_createUser = null;
    target.tv_createTime = null;
    target.tv_isOverdue = null;
    target.tv_remark = null;
    target.tv_fc_result = null;
    target.tv_fc_user = null;
    target.tv_fc_time = null;
    target.et_fc_remark = null;

    // Removing the listener releases the anonymous class and, through it, the activity it
    // captured.
    view2131231055.setOnClickListener(null);
    view2131231055 = null;
  }
}
