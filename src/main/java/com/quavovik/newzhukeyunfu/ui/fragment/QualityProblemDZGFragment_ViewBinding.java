/*
 * Connects QualityProblemDZGFragment's annotated fields to the views of its inflated layout. The
 * constructor looks up each of the seven ids in source and assigns the view to the matching field,
 * failing if a view is missing or has the wrong type. unbind later sets the same fields back to
 * null.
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

public class QualityProblemDZGFragment_ViewBinding implements Unbinder {
  private QualityProblemDZGFragment target;

  @UiThread
  public QualityProblemDZGFragment_ViewBinding(QualityProblemDZGFragment target, View source) {
    // Kept so that unbind knows which fragment to clear; it is set back to null there.
    this.target = target;

    target.ll_zt = Utils.findRequiredViewAsType(source, R.id.ll_zt, "field 'll_zt'", LinearLayout.class);
    target.ll_photo = Utils.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    target.tv_remark_title = Utils.findRequiredViewAsType(source, R.id.tv_remark_title, "field 'tv_remark_title'", TextView.class);
    target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
    target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
    target.tv_fzr = Utils.findRequiredViewAsType(source, R.id.tv_fzr, "field 'tv_fzr'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityProblemDZGFragment target = this.target;
    // A second unbind call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_zt = null;
    target.ll_photo = null;
    target.tv_remark_title = null;
    target.rv_photo = null;
    target.et_remark = null;
    target.tv_fzr = null;
    target.tv_date = null;
  }
}
