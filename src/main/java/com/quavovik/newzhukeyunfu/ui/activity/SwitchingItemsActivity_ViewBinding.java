/*
 * Binds the project switching screen. The constructor stores the project RecyclerView in the
 * activity and attaches a debounced listener on the back view that calls the activity's onClick.
 * unbind nulls the field, detaches that listener, and throws if it is called a second time.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;

public class SwitchingItemsActivity_ViewBinding implements Unbinder {
    private SwitchingItemsActivity target;

    private View view2131231055;

    @UiThread
    public SwitchingItemsActivity_ViewBinding(SwitchingItemsActivity target) {
        // Uses the decor view as the lookup root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SwitchingItemsActivity_ViewBinding(final SwitchingItemsActivity target, View source) {
        this.target = target;

        View view;
        // Fails at bind time if the layout lacks rv_switching_items or it is not a RecyclerView.
        target.rv_switching_items = Utils.findRequiredViewAsType(source, R.id.rv_switching_items, "field 'rv_switching_items'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
        view2131231055 = view;
        // The debounced listener ignores repeat taps until clicks are re-enabled.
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
        SwitchingItemsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes a repeated unbind throw.
        this.target = null;

        target.rv_switching_items = null;

        view2131231055.setOnClickListener(null);
        view2131231055 = null;
    }
}
