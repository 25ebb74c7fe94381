/*
 * Stand-in for the com.idtk.smallchart library, which no registry here serves: a line chart that
 * joins each series' points (stroke = the series' paint width), fills the area under the line with
 * the series' drawable and writes each value above its point.
 */
package com.idtk.smallchart.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.idtk.smallchart.interfaces.iData.ILineData;

import java.util.List;

public class LineChart extends XYChart<ILineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawSeries(Canvas canvas, ILineData data, int index, int count) {
        List<PointF> points = data.getValue();
        if (points.isEmpty()) {
            return;
        }
        Path line = new Path();
        for (int i = 0; i < points.size(); i++) {
            float x = toX(points.get(i).x);
            float y = toY(points.get(i).y);
            if (i == 0) {
                line.moveTo(x, y);
            } else {
                line.lineTo(x, y);
            }
        }
        Drawable drawable = data.getDrawable();
        if (drawable != null) {
            Path area = new Path(line);
            area.lineTo(toX(points.get(points.size() - 1).x), plot.bottom);
            area.lineTo(toX(points.get(0).x), plot.bottom);
            area.close();
            canvas.save();
            canvas.clipPath(area);
            drawable.setBounds((int) plot.left, (int) plot.top, (int) plot.right, (int) plot.bottom);
            drawable.draw(canvas);
            canvas.restore();
        }
        paint.setColor(data.getColor());
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(data.getPaintWidth());
        canvas.drawPath(line, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(data.getTextSize());
        paint.setTextAlign(Paint.Align.CENTER);
        for (PointF p : points) {
            float x = toX(p.x);
            float y = toY(p.y);
            canvas.drawCircle(x, y, data.getPaintWidth() * 1.2f, paint);
            canvas.drawText(String.valueOf(Math.round(p.y)), x, y - data.getTextSize() / 2, paint);
        }
    }
}
