/*
 * Connects DFCSafetyPatrolResultDetailsActivity to its layout: each view field on the activity is
 * found by id in the source tree and cast to its declared type. Three views, ll_upload,
 * rl_select_time and ll_goback, forward clicks to the activity's single onClick and are also kept
 * in fields so unbind can detach their listeners. The constructor needs the activity's content
 * view to exist. unbind may run at most once, after which every bound field on the activity is
 * null.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.quavovik.newzhukeyunfu.R;

public class DFCSafetyPatrolResultDetailsActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the bindings as already released.
     */
    private DFCSafetyPatrolResultDetailsActivity target;

    /**
     * These fields are kept only so unbind can remove the listeners: view2131231107 holds
     * ll_upload, view2131231201 holds rl_select_time and view2131231055 holds ll_goback.
     */
    private View view2131231107;
    private View view2131231201;
    private View view2131231055;

    @UiThread
    public DFCSafetyPatrolResultDetailsActivity_ViewBinding(DFCSafetyPatrolResultDetailsActivity target) {
        // Uses the window's decor view as the search root, which covers the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DFCSafetyPatrolResultDetailsActivity_ViewBinding(final DFCSafetyPatrolResultDetailsActivity target,
                                                            View source) {
        this.target = target;

        View view;
        // ll_upload is both a field and a click target, so it is first found as a plain View;
        // castView then checks that it is a LinearLayout before it is stored and wired.
        view = Utils.findRequiredView(source, R.id.ll_upload, "field 'll_upload' and method 'onClick'");
        target.ll_upload = Utils.castView(view, R.id.ll_upload, "field 'll_upload'", LinearLayout.class);
        view2131231107 = view;
        // The debouncing listener filters rapid repeat clicks, then passes the clicked view on, so
        // one onClick serves all three click sources.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Each remaining field is looked up and type-checked in one step; a missing id or a wrong
        // view type throws IllegalStateException naming the field, so the layout and the field
        // types must stay in step.
        target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
        target.rv_zg_photo = Utils.findRequiredViewAsType(source, R.id.rv_zg_photo, "field 'rv_zg_photo'", RecyclerView.class);
        target.tv_rfId = Utils.findRequiredViewAsType(source, R.id.tv_rfId, "field 'tv_rfId'", TextView.class);
        target.tv_labelName = Utils.findRequiredViewAsType(source, R.id.tv_labelName, "field 'tv_labelName'", TextView.class);
        target.tv_attribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tv_attribute'", TextView.class);
        target.rv_checkpoint = Utils.findRequiredViewAsType(source, R.id.rv_checkpoint, "field 'rv_checkpoint'", RecyclerView.class);
        // The field name mPhotosSnpl differs from its id snpl_moment_add_photos, and renaming
        // either one must keep this pairing.
        target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
        target.tv_jc_result = Utils.findRequiredViewAsType(source, R.id.tv_jc_result, "field 'tv_jc_result'", TextView.class);
        target.tv_jc_createUser = Utils.findRequiredViewAsType(source, R.id.tv_jc_createUser, "field 'tv_jc_createUser'", TextView.class);
        target.tv_jc_createTime = Utils.findRequiredViewAsType(source, R.id.tv_jc_createTime, "field 'tv_jc_createTime'", TextView.class);
        target.tv_notice_person = Utils.findRequiredViewAsType(source, R.id.tv_notice_person, "field 'tv_notice_person'", TextView.class);
        target.tv_rectification_person = Utils.findRequiredViewAsType(source, R.id.tv_rectification_person, "field 'tv_rectification_person'", TextView.class);
        target.tv_reviewer = Utils.findRequiredViewAsType(source, R.id.tv_reviewer, "field 'tv_reviewer'", TextView.class);
        target.tv_timeLimitRectification = Utils.findRequiredViewAsType(source, R.id.tv_timeLimitRectification, "field 'tv_timeLimitRectification'", TextView.class);
        target.tv_createUser = Utils.findRequiredViewAsType(source, R.id.tv_createUser, "field 'tv_createUser'", TextView.class);
        target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
        target.tv_isOverdue = Utils.findRequiredViewAsType(source, R.id.tv_isOverdue, "field 'tv_isOverdue'", TextView.class);
        target.tv_remark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'tv_remark'", TextView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.et_jc_remark = Utils.findRequiredViewAsType(source, R.id.et_jc_remark, "field 'et_jc_remark'", EditText.class);
        // rl_select_time goes through the same find, cast and wire steps as ll_upload, checked as
        // a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rl_select_time, "field 'rl_select_time' and method 'onClick'");
        target.rl_select_time = Utils.castView(view, R.id.rl_select_time, "field 'rl_select_time'", RelativeLayout.class);
        view2131231201 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        // Both Spinners are bound as plain fields, and no listener is attached to them here.
        target.sp_charge_person = Utils.findRequiredViewAsType(source, R.id.sp_charge_person, "field 'sp_charge_person'", Spinner.class);
        target.spinner_arrays = Utils.findRequiredViewAsType(source, R.id.spinner_arrays, "field 'spinner_arrays'", Spinner.class);
        target.tv_close_date = Utils.findRequiredViewAsType(source, R.id.tv_close_date, "field 'tv_close_date'", TextView.class);
        // ll_goback has a click handler but no field on the activity, so only view2131231055 keeps
        // a reference to it.
        view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
        view2131231055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        DFCSafetyPatrolResultDetailsActivity target = this.target;
        // Guards against a second unbind, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every bound field is set to null, so the activity no longer references the views after
        // unbinding.
        target.ll_upload = null;
        target.rv_photo = null;
        target.rv_zg_photo = null;
        target.tv_rfId = null;
        target.tv_labelName = null;
        target.tv_attribute = null;
        target.rv_checkpoint = null;
        target.mPhotosSnpl = null;
        target.tv_jc_result = null;
        target.tv_jc_createUser = null;
        target.tv_jc_createTime = null;
        target.tv_notice_person = null;
        target.tv_rectification_person = null;
        target.tv_reviewer = null;
        target.tv_timeLimitRectification = null;
        target.tv_createUser = null;
        target.tv_createTime = null;
        target.tv_isOverdue = null;
        target.tv_remark = null;
        target.et_remark = null;
        target.et_jc_remark = null;
        target.rl_select_time = null;
        target.sp_charge_person = null;
        target.spinner_arrays = null;
        target.tv_close_date = null;

        // The listeners are removed before the views are dropped, because each one holds target
        // through the final constructor parameter.
        view2131231107.setOnClickListener(null);
        view2131231107 = null;
        view2131231201.setOnClickListener(null);
        view2131231201 = null;
        view2131231055.setOnClickListener(null);
        view2131231055 = null;
    }
}
