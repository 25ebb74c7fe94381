/*
 * Connects the position details screen to its layout. The constructor stores the MapView and title
 * TextView in the activity's fields and attaches a debounced listener on the back view that calls
 * the activity's onClick. unbind clears these fields and the listener, and throws if it is called
 * twice.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.quavovik.newzhukeyunfu.R;

public class StaffPositionDynamicsDetailsActivity_ViewBinding implements Unbinder {
    private StaffPositionDynamicsDetailsActivity target;

    private View view2131231055;

    @UiThread
    public StaffPositionDynamicsDetailsActivity_ViewBinding(StaffPositionDynamicsDetailsActivity target) {
        // Searches from the window's decor view, so the whole activity layout is covered.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public StaffPositionDynamicsDetailsActivity_ViewBinding(final StaffPositionDynamicsDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Throws at bind time if bmapView is absent or is not a MapView.
        target.mMapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mMapView'", MapView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
        // Kept so that unbind can remove the listener.
        view2131231055 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        StaffPositionDynamicsDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the null check.
        this.target = null;

        target.mMapView = null;
        target.tv_title = null;

        view2131231055.setOnClickListener(null);
        view2131231055 = null;
    }
}
