/*
 * Connects LaborKanbanActivity to its layout. The constructor looks up each required view by id,
 * casts it to the field's type and stores it in the activity. It also gives the back and calendar
 * views debounced click listeners that forward to the activity's onClick. unbind reverses all of
 * this, and a second call on the same binding throws.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavovik.newzhukeyunfu.R;
import com.idtk.smallchart.chart.BarChart;
import com.idtk.smallchart.chart.PieChart;

public class LaborKanbanActivity_ViewBinding implements Unbinder {
    private LaborKanbanActivity target;

    private View viewLlGoback;
    private View viewIvCalendar;

    @UiThread
    public LaborKanbanActivity_ViewBinding(LaborKanbanActivity target) {
        // With no explicit root, the window's decor view is searched, so every id must exist
        // somewhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LaborKanbanActivity_ViewBinding(final LaborKanbanActivity target, View source) {
        this.target = target;

        // Each lookup requires the view: a missing id or wrong type fails here, and the quoted
        // field name is used in the error message.
        target.ll_labor_force_trend = Utils.findRequiredViewAsType(source, R.id.ll_labor_force_trend, "field 'll_labor_force_trend'", LinearLayout.class);
        target.tv_venueRealNums = Utils.findRequiredViewAsType(source, R.id.tv_venueRealNums, "field 'tv_venueRealNums'", TextView.class);
        target.tv_entryNums = Utils.findRequiredViewAsType(source, R.id.tv_entryNums, "field 'tv_entryNums'", TextView.class);
        target.tv_appearanceNums = Utils.findRequiredViewAsType(source, R.id.tv_appearanceNums, "field 'tv_appearanceNums'", TextView.class);
        target.gv_menu_team = Utils.findRequiredViewAsType(source, R.id.gv_menu_team, "field 'gv_menu_team'", GridView.class);
        target.gv_menu_work_type = Utils.findRequiredViewAsType(source, R.id.gv_menu_work_type, "field 'gv_menu_work_type'", GridView.class);
        target.piechart_team = Utils.findRequiredViewAsType(source, R.id.piechart_team, "field 'piechart_team'", PieChart.class);
        target.piechart_work_type = Utils.findRequiredViewAsType(source, R.id.piechart_work_type, "field 'piechart_work_type'", PieChart.class);
        target.barchart_area = Utils.findRequiredViewAsType(source, R.id.barchart_area, "field 'barchart_area'", BarChart.class);
        View view;
        // The clicked views are kept in fields so unbind can detach their listeners later.
        view = Utils.findRequiredView(source, R.id.ll_goback, "method 'onClick'");
        viewLlGoback = view;
        // The debouncing listener drops rapid repeat taps before they reach target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_calendar, "method 'onClick'");
        viewIvCalendar = view;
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
        LaborKanbanActivity target = this.target;
        // A null target means unbind has already run once, so a second call fails instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_labor_force_trend = null;
        target.tv_venueRealNums = null;
        target.tv_entryNums = null;
        target.tv_appearanceNums = null;
        target.gv_menu_team = null;
        target.gv_menu_work_type = null;
        target.piechart_team = null;
        target.piechart_work_type = null;
        target.barchart_area = null;

        // Detaching the listeners drops their references to the activity along with the views.
        viewLlGoback.setOnClickListener(null);
        viewLlGoback = null;
        viewIvCalendar.setOnClickListener(null);
        viewIvCalendar = null;
    }
}
