package com.quavovik.newzhukeyunfu.view.weather;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quavovik.newzhukeyunfu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The forecast strip put into a HorizontalScrollView: a row of day views (layout
 * item_weather_day, filled by the caller) above a temperature chart with one column per day.
 */
public class ScrollFutureDaysWeatherView extends LinearLayout {
    private static final int COLUMN_WIDTH_DP = 80;
    private static final int CHART_HEIGHT_DP = 140;

    private final List<View> views = new ArrayList<>();
    private FutureDaysChart chart;

    public ScrollFutureDaysWeatherView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    /** Builds one day view per day and a chart as wide as them. */
    public void setDays(int days) {
        removeAllViews();
        views.clear();
        float density = getResources().getDisplayMetrics().density;
        int columnWidth = (int) (COLUMN_WIDTH_DP * density);

        LinearLayout row = new LinearLayout(getContext());
        row.setOrientation(HORIZONTAL);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < days; i++) {
            View view = inflater.inflate(R.layout.item_weather_day, row, false);
            row.addView(view, new LayoutParams(columnWidth, LayoutParams.WRAP_CONTENT));
            views.add(view);
        }
        addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        chart = new FutureDaysChart(getContext());
        addView(chart, new LayoutParams(columnWidth * days, (int) (CHART_HEIGHT_DP * density)));
    }

    public FutureDaysChart getSevenDaysChart() {
        return chart;
    }

    /** The day views, in day order. */
    public List<View> getAllViews() {
        return views;
    }
}
