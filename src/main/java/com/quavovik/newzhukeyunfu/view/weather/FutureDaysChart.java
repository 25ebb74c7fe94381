/*
 * Finds the highest and lowest of all temperatures and maps that range onto the view's height,
 * less a margin at top and bottom. Each day sits at the centre of an equal-width column. drawLine
 * then draws each of the two lines with its dots, the segments joining them and a label above
 * (high) or below (low) each point. setDatas swaps the list and asks for a redraw; an empty list
 * draws nothing.
 */
package com.quavovik.newzhukeyunfu.view.weather;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.quavovik.newzhukeyunfu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The days' high (upper line) and low (lower line) temperatures, one column per day.
 */
public class FutureDaysChart extends View {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private List<Weather> datas = new ArrayList<>();

    public FutureDaysChart(Context context) {
        super(context);
        density = context.getResources().getDisplayMetrics().density;
        linePaint.setStrokeWidth(2 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
        textPaint.setColor(ContextCompat.getColor(context, R.color.text_black));
    }

    public void setDatas(List<Weather> datas) {
        // A null list is replaced by an empty one so that onDraw can take the size without a null
        // check.
        this.datas = datas == null ? new ArrayList<Weather>() : datas;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int n = datas.size();
        if (n == 0) {
            return;
        }
        int max = Integer.MIN_VALUE;
        int min = Integer.MAX_VALUE;
        for (Weather weather : datas) {
            // Both temperatures of every day enter the range, so a low that lies above another
            // day's high still fits.
            max = Math.max(max, Math.max(weather.getHighTemperature(), weather.getLowTemperature()));
            min = Math.min(min, Math.min(weather.getHighTemperature(), weather.getLowTemperature()));
        }
        // room for the labels above the top point and below the bottom one
        float margin = 24 * density;
        float top = margin;
        float bottom = getHeight() - margin;
        // Pixels per degree. For example, a 400 px view at density 2 has top 48 and bottom 352,
        // leaving 304 px; temperatures from 10 to 30 then give 15.2 px per degree.
        float step = max == min ? 0 : (bottom - top) / (max - min);
        float columnWidth = getWidth() / (float) n;

        float[] xs = new float[n];
        float[] highYs = new float[n];
        float[] lowYs = new float[n];
        for (int i = 0; i < n; i++) {
            xs[i] = columnWidth * (i + 0.5f);
            // When every temperature is the same, both lines sit at mid-height, which also avoids
            // dividing by zero.
            highYs[i] = max == min ? (top + bottom) / 2 : bottom - (datas.get(i).getHighTemperature() - min) * step;
            lowYs[i] = max == min ? (top + bottom) / 2 : bottom - (datas.get(i).getLowTemperature() - min) * step;
        }
        drawLine(canvas, xs, highYs, ContextCompat.getColor(getContext(), R.color.orange), true);
        drawLine(canvas, xs, lowYs, ContextCompat.getColor(getContext(), R.color.background_blue), false);
    }

    /**
     * Labels are read from datas at the same index as each point, so xs and ys must come from the
     * list that is currently set.
     */
    private void drawLine(Canvas canvas, float[] xs, float[] ys, int color, boolean high) {
        linePaint.setColor(color);
        for (int i = 0; i < xs.length; i++) {
            if (i > 0) {
                canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], linePaint);
            }
            canvas.drawCircle(xs[i], ys[i], 3 * density, linePaint);
            Weather weather = datas.get(i);
            String text = (high ? weather.getHighTemperature() : weather.getLowTemperature()) + "°";
            // Text is drawn up from its baseline, so high labels sit 8 dp above the point and low
            // labels 20 dp below it to clear the dot.
            float y = high ? ys[i] - 8 * density : ys[i] + 20 * density;
            canvas.drawText(text, xs[i], y, textPaint);
        }
    }
}
