/*
 * Draws a grey 270° arc that starts at the lower left and lays a blue arc over it whose length is
 * the value's share of 360. It writes the value and a caption at the centre and marks 0 and 360 at
 * the two ends. setRealTimeValue stores the value and asks for a redraw, and each onDraw works out
 * the whole layout again from the current size.
 */
package com.quavovik.newzhukeyunfu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.quavovik.newzhukeyunfu.R;

/**
 * A gauge of the tower crane's rotation: a 270° dial for 0 to 360 degrees, filled up to the value
 * set, with the value written in its middle.
 */
public class DashboardView1 extends View {
    private static final int MAX_VALUE = 360;
    /**
     * Angles are in degrees, clockwise from three o'clock, so the dial runs from the lower left
     * (135°) round to the lower right (405°).
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float density;
    private int realTimeValue;

    public DashboardView1(Context context) {
        this(context, null);
    }

    public DashboardView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** The rotation in degrees; the dial shows 0 to 360, the text the value itself. */
    public void setRealTimeValue(int realTimeValue) {
        this.realTimeValue = realTimeValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The stroke width is taken off so that the 12 dp line, which is centred on the arc, stays
        // inside the view; a view too small for that draws nothing.
        float radius = Math.min(getWidth(), getHeight()) / 2f - arcPaint.getStrokeWidth();
        if (radius <= 0) {
            return;
        }
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);

        arcPaint.setColor(ContextCompat.getColor(getContext(), R.color.background_line_gray));
        canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        // The value is clamped to 0..360 for the arc only. For example, 90 gives a share of 0.25
        // and a 67.5° blue arc, while 400 fills the dial but the text still reads 400°.
        float share = Math.max(0, Math.min(MAX_VALUE, realTimeValue)) / (float) MAX_VALUE;
        if (share > 0) {
            arcPaint.setColor(ContextCompat.getColor(getContext(), R.color.background_blue));
            canvas.drawArc(oval, START_ANGLE, SWEEP_ANGLE * share, false, arcPaint);
        }

        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_black));
        textPaint.setTextSize(28 * density);
        // The value is drawn 10 dp below the centre and the caption a further 22 dp below it; both
        // are centred on cx by the paint's CENTER alignment.
        canvas.drawText(realTimeValue + "°", cx, cy + 10 * density, textPaint);
        textPaint.setColor(ContextCompat.getColor(getContext(), R.color.text_gray));
        textPaint.setTextSize(12 * density);
        canvas.drawText("转角", cx, cy + 32 * density, textPaint);
        canvas.drawText("0", cx - radius * 0.7f, cy + radius * 0.9f, textPaint);
        canvas.drawText(String.valueOf(MAX_VALUE), cx + radius * 0.7f, cy + radius * 0.9f, textPaint);
    }
}
