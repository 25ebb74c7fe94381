/*
 * Connects ProjectProgressAlbumDetailsActivity to its layout: the constructor finds each view by
 * id, stores it in the activity's field and routes clicks on iv_fork and iv_down_load to the
 * activity's onClick. unbind undoes every assignment and listener, after which the binding cannot
 * be used again.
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

public class ProjectProgressAlbumDetailsActivity_ViewBinding implements Unbinder {
    private ProjectProgressAlbumDetailsActivity target;

    /**
     * Holds the two clicked views so unbind can remove their listeners later.
     */
    private View view2131230989;
    private View view2131230988;

    @UiThread
    public ProjectProgressAlbumDetailsActivity_ViewBinding(ProjectProgressAlbumDetailsActivity target) {
        // Uses the activity window's decor view as the root in which all ids are looked up.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ProjectProgressAlbumDetailsActivity_ViewBinding(final ProjectProgressAlbumDetailsActivity target,
            View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when the id is missing or the
        // view has another type.
        target.vp_album = Utils.findRequiredViewAsType(source, R.id.vp_album, "field 'vp_album'", ViewPagerFix.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_monomer = Utils.findRequiredViewAsType(source, R.id.tv_monomer, "field 'tv_monomer'", TextView.class);
        target.tv_floorName = Utils.findRequiredViewAsType(source, R.id.tv_floorName, "field 'tv_floorName'",
                TextView.class);
        target.tv_flowSectionName = Utils.findRequiredViewAsType(source, R.id.tv_flowSectionName,
                "field 'tv_flowSectionName'", TextView.class);
        target.tv_labor_num = Utils.findRequiredViewAsType(source, R.id.tv_labor_num, "field 'tv_labor_num'",
                TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_fork, "method 'onClick'");
        view2131230989 = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one tap reaches onClick only once.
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
        // A second call finds target already null and throws, so unbind must be called exactly
        // once.
        ProjectProgressAlbumDetailsActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vp_album = null;
        target.tv_num = null;
        target.tv_monomer = null;
        target.tv_floorName = null;
        target.tv_flowSectionName = null;
        target.tv_labor_num = null;
        target.tv_time = null;
        target.tv_user = null;

        // Removing the listeners stops the anonymous classes from keeping the activity reachable
        // through these views.
        view2131230989.setOnClickListener(null);
        view2131230989 = null;
        view2131230988.setOnClickListener(null);
        view2131230988 = null;
    }
}
