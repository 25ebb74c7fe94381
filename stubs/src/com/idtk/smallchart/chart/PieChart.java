/*
 * Stand-in for the com.idtk.smallchart library, which no registry here serves: a pie chart that
 * draws one slice per entry in its color, sized by its share of the total, with the share in
 * percent outside the slice (axis color and text size).
 */
package com.idtk.smallchart.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.idtk.smallchart.interfaces.iData.IPieData;

import java.util.ArrayList;

public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<IPieData> dataList = new ArrayList<>();
    private int axisColor = Color.GRAY;
    private float axisTextSize = 24;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataList(ArrayList<IPieData> dataList) {
        this.dataList = dataList == null ? new ArrayList<IPieData>() : dataList;
        invalidate();
    }

    public void setAxisColor(int axisColor) {
        this.axisColor = axisColor;
        invalidate();
    }

    public void setAxisTextSize(float axisTextSize) {
        this.axisTextSize = axisTextSize;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float total = 0;
        for (IPieData data : dataList) {
            total += Math.max(0, data.getValue());
        }
        if (total <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - axisTextSize * 2;
        if (radius <= 0) {
            return;
        }
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setTextSize(axisTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float start = -90;
        for (IPieData data : dataList) {
            float sweep = Math.max(0, data.getValue()) / total * 360;
            paint.setColor(data.getColor());
            canvas.drawArc(oval, start, sweep, true, paint);
            double mid = Math.toRadians(start + sweep / 2);
            float r = radius + axisTextSize;
            paint.setColor(axisColor);
            canvas.drawText(Math.round(sweep / 3.6f) + "%", cx + (float) Math.cos(mid) * r,
                    cy + (float) Math.sin(mid) * r + axisTextSize / 3, paint);
            start += sweep;
        }
    }
}
