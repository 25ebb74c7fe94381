/*
 * Copies views found by id under the given source view into the fragment's fields, then sets them
 * back to null in unbind. Until a new binding is made, those fields must not be used after unbind.
 * Unlike the activity binding, no click handlers are attached, so only fields are filled and
 * cleared.
 */
package com.quavovik.newzhukeyunfu.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

/**
 * Binds the eight views ProblemDFCFragment uses; all of them must exist in its layout (the
 * included fragment_quality_problem_dfc).
 */
public class ProblemDFCFragment_ViewBinding implements Unbinder {
  private ProblemDFCFragment target;

  @UiThread
  public ProblemDFCFragment_ViewBinding(ProblemDFCFragment target, View source) {
    // Null once unbind has run, which is how a repeated unbind is caught.
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is absent or the
    // view has another class.
    target.ll_zt = Utils.findRequiredViewAsType(source, R.id.ll_zt, "field 'll_zt'", LinearLayout.class);
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    target.tv_remark_title = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'tv_remark_title'", TextView.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.tv_reviewer = Utils.findRequiredViewAsType(source, R.id.tv_reviewer, "field 'tv_reviewer'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemDFCFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind call throws instead of running again.
    this.target = null;

    // Nulling the fields lets the destroyed views be collected while the fragment object itself
    // lives on.
    target.ll_zt = null;
    target.ll_photo = null;
    target.tv_remark_title = null;
    target.rv_photo = null;
    target.et_remark = null;
    target.tv_result = null;
    target.tv_reviewer = null;
    target.tv_date = null;
  }
}
