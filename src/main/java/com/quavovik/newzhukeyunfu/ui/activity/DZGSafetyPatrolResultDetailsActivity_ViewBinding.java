/*
 * Connects DZGSafetyPatrolResultDetailsActivity to its layout by resource id and releases that
 * link in unbind. The constructor finds each required view under source, casts it and stores it in
 * the matching activity field; ll_upload and ll_goback also get click listeners that forward to
 * the activity's onClick. unbind nulls every field and detaches both listeners, and works only
 * once per binding.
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

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.quavovik.newzhukeyunfu.R;

public class DZGSafetyPatrolResultDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value marks the bindings as already cleared.
     */
    private DZGSafetyPatrolResultDetailsActivity target;

    /**
     * Kept only so unbind can detach the two click listeners.
     */
    private View llUploadView;
    private View llGobackView;

    @UiThread
    public DZGSafetyPatrolResultDetailsActivity_ViewBinding(DZGSafetyPatrolResultDetailsActivity target) {
        // Searches the window's decor view, so the activity's layout must already be set or every
        // required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DZGSafetyPatrolResultDetailsActivity_ViewBinding(final DZGSafetyPatrolResultDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout; the description text names
        // the field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_upload, "field 'll_upload' and method 'onClick'");
        target.ll_upload = Utils.castView(view, R.id.ll_upload, "field 'll_upload'", LinearLayout.class);
        llUploadView = view;
        // DebouncingOnClickListener drops rapid repeat clicks before forwarding the tapped view to
        // the activity's onClick, which then switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tv_rfId = Utils.findRequiredViewAsType(source, R.id.tv_rfId, "field 'tv_rfId'", TextView.class);
        target.tv_labelName = Utils.findRequiredViewAsType(source, R.id.tv_labelName, "field 'tv_labelName'", TextView.class);
        target.tv_attribute = Utils.findRequiredViewAsType(source, R.id.tv_attribute, "field 'tv_attribute'", TextView.class);
        target.rv_checkpoint = Utils.findRequiredViewAsType(source, R.id.rv_checkpoint, "field 'rv_checkpoint'", RecyclerView.class);
        target.mPhotosSnpl = Utils.findRequiredViewAsType(source, R.id.snpl_moment_add_photos, "field 'mPhotosSnpl'", BGASortableNinePhotoLayout.class);
        target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
        target.tv_createUser = Utils.findRequiredViewAsType(source, R.id.tv_createUser, "field 'tv_createUser'", TextView.class);
        target.tv_notice_person = Utils.findRequiredViewAsType(source, R.id.tv_notice_person, "field 'tv_notice_person'", TextView.class);
        target.tv_rectification_person = Utils.findRequiredViewAsType(source, R.id.tv_rectification_person, "field 'tv_rectification_person'", TextView.class);
        target.tv_reviewer = Utils.findRequiredViewAsType(source, R.id.tv_reviewer, "field 'tv_reviewer'", TextView.class);
        target.tv_createTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tv_createTime'", TextView.class);
        target.tv_timeLimitRectification = Utils.findRequiredViewAsType(source, R.id.tv_timeLimitRectification, "field 'tv_timeLimitRectification'", TextView.class);
        target.rv_photo = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rv_photo'", RecyclerView.class);
        target.tv_isOverdue = Utils.findRequiredViewAsType(source, R.id.tv_isOverdue, "field 'tv_isOverdue'", TextView.class);
        target.et_remark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'et_remark'", EditText.class);
        target.et_jc_remark = Utils.findRequiredViewAsType(source, R.id.et_jc_remark, "field 'et_jc_remark'", EditText.class);
        // ll_goback has no field in the activity; only its click listener is bound.
        view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
        llGobackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Marked CallSuper, so an override must call this method to clear the bindings.
     */
    @CallSuper
    @Override
    public void unbind() {
        DZGSafetyPatrolResultDetailsActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_upload = null;
        target.tv_rfId = null;
        target.tv_labelName = null;
        target.tv_attribute = null;
        target.rv_checkpoint = null;
        target.mPhotosSnpl = null;
        target.tv_result = null;
        target.tv_createUser = null;
        target.tv_notice_person = null;
        target.tv_rectification_person = null;
        target.tv_reviewer = null;
        target.tv_createTime = null;
        target.tv_timeLimitRectification = null;
        target.rv_photo = null;
        target.tv_isOverdue = null;
        target.et_remark = null;
        target.et_jc_remark = null;

        // Detaching the listeners lets the views stop holding the anonymous listeners that
        // reference the activity.
        llUploadView.setOnClickListener(null);
        llUploadView = null;
        llGobackView.setOnClickListener(null);
        llGobackView = null;
    }
}
