/*
 * Stand-in for the com.idtk.smallchart library, which no registry here serves: a bar chart that
 * draws a bar (width = the series' paint width) with its value above it for each point.
 */
package com.idtk.smallchart.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.idtk.smallchart.interfaces.iData.IBarData;

public class BarChart extends XYChart<IBarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawSeries(Canvas canvas, IBarData data, int index, int count) {
        float width = data.getPaintWidth();
        float offset = (index - (count - 1) / 2f) * width;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(data.getColor());
        paint.setTextSize(data.getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        for (PointF p : data.getValue()) {
            float x = toX(p.x) + offset;
            float top = toY(p.y);
            canvas.drawRect(x - width / 2, top, x + width / 2, plot.bottom, paint);
            canvas.drawText(String.valueOf(Math.round(p.y)), x, top - data.getTextSize() / 3, paint);
        }
    }
}
