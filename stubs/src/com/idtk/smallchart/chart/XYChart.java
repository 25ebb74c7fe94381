/*
 * Stand-in for the com.idtk.smallchart library, which no registry here serves: the part BarChart and
 * LineChart share. It keeps the series, scales x from 0 to the largest x + 1 and y from 0 to the
 * largest y, and draws the axes, the x labels (label i under point i) and the y scale.
 */
package com.idtk.smallchart.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.idtk.smallchart.interfaces.iData.IXYData;

import java.util.ArrayList;

public abstract class XYChart<T extends IXYData> extends View {

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF plot = new RectF();
    private ArrayList<T> dataList = new ArrayList<>();
    private float maxX;
    private float maxY;

    public XYChart(Context context) {
        super(context);
    }

    public XYChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDataList(ArrayList<T> dataList) {
        this.dataList = dataList == null ? new ArrayList<T>() : dataList;
        invalidate();
    }

    protected abstract void drawSeries(Canvas canvas, T data, int index, int count);

    protected float toX(float x) {
        return plot.left + x / maxX * plot.width();
    }

    protected float toY(float y) {
        return plot.bottom - y / maxY * plot.height();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (dataList.isEmpty()) {
            return;
        }
        float textSize = dataList.get(0).getTextSize();
        maxX = 1;
        maxY = 0;
        for (T data : dataList) {
            for (PointF p : data.getValue()) {
                maxX = Math.max(maxX, p.x + 1);
                maxY = Math.max(maxY, p.y);
            }
        }
        maxY = maxY <= 0 ? 1 : maxY * 1.15f;
        plot.set(getPaddingLeft() + textSize * 3, getPaddingTop() + textSize,
                getWidth() - getPaddingRight() - textSize, getHeight() - getPaddingBottom() - textSize * 2);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        paint.setColor(Color.GRAY);
        canvas.drawLine(plot.left, plot.bottom, plot.right, plot.bottom, paint);
        canvas.drawLine(plot.left, plot.top, plot.left, plot.bottom, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i <= 4; i++) {
            float y = maxY * i / 4;
            canvas.drawText(String.valueOf(Math.round(y)), plot.left - textSize / 3, toY(y) + textSize / 3, paint);
        }
        T first = dataList.get(0);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < first.getValue().size() && i < first.getXaxisValue().size(); i++) {
            canvas.drawText(first.getXaxisValue().get(i), toX(first.getValue().get(i).x), plot.bottom + textSize * 1.3f, paint);
        }
        for (int i = 0; i < dataList.size(); i++) {
            drawSeries(canvas, dataList.get(i), i, dataList.size());
        }
    }
}
