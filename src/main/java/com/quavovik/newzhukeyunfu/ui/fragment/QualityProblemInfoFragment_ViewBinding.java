/*
 * Connects QualityProblemInfoFragment to its layout by looking up each of its eleven bound views
 * in the given root view and storing them in the fragment's fields. The constructor must run
 * before the fragment touches those fields. Utils.findRequiredViewAsType fails at once with a
 * message naming the field if a view id is missing or the view has the wrong type. unbind later
 * clears the same fields so the fragment no longer refers to the old views. A second unbind call
 * throws, because the target reference is cleared on the first call.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class QualityProblemInfoFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; it is set to null by unbind, and that null marks the
   * bindings as cleared.
   */
  private QualityProblemInfoFragment target;

  @UiThread
  public QualityProblemInfoFragment_ViewBinding(QualityProblemInfoFragment target, View source) {
    this.target = target;

    // The quoted text is only used in the error message when the lookup fails.
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_notice_person = Utils.findRequiredViewAsType(source, R.id.tv_notice_person, "field 'tv_notice_person'", TextView.class);
    target.tv_reviewer = Utils.findRequiredViewAsType(source, R.id.tv_reviewer, "field 'tv_reviewer'", TextView.class);
    target.tv_problem_range = Utils.findRequiredViewAsType(source, R.id.tv_problem_range, "field 'tv_problem_range'", TextView.class);
    target.tv_problem_type = Utils.findRequiredViewAsType(source, R.id.tv_problem_type, "field 'tv_problem_type'", TextView.class);
    target.tv_rectification_person = Utils.findRequiredViewAsType(source, R.id.tv_rectification_person, "field 'tv_rectification_person'", TextView.class);
    target.tv_rectification_team = Utils.findRequiredViewAsType(source, R.id.tv_rectification_team, "field 'tv_rectification_team'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.tv_createUser = Utils.findRequiredViewAsType(source, R.id.tv_createUser, "field 'tv_createUser'", TextView.class);
    target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local first, because the field is cleared before the views are
    // released.
    QualityProblemInfoFragment target = this.target;
    // Guards against a double unbind, which would otherwise write nulls into a fragment that may
    // already be bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_photo = null;
    target.et_remark = null;
    target.tv_notice_person = null;
    target.tv_reviewer = null;
    target.tv_problem_range = null;
    target.tv_problem_type = null;
    target.tv_rectification_person = null;
    target.tv_rectification_team = null;
    target.tv_date = null;
    target.tv_createUser = null;
    target.tv_createTime = null;
  }
}
