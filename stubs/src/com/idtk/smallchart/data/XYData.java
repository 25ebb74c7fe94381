/*
 * Stand-in for the com.idtk.smallchart library, which no registry here serves: the fields that
 * BarData and LineData share.
 */
package com.idtk.smallchart.data;

import android.graphics.Color;
import android.graphics.PointF;

import com.idtk.smallchart.interfaces.iData.IXYData;

import java.util.ArrayList;

public abstract class XYData implements IXYData {

    private ArrayList<PointF> value = new ArrayList<>();
    private ArrayList<String> xaxisValue = new ArrayList<>();
    private int color = Color.BLUE;
    private float paintWidth = 4;
    private float textSize = 24;

    public void setValue(ArrayList<PointF> value) {
        this.value = value;
    }

    @Override
    public ArrayList<PointF> getValue() {
        return value;
    }

    public void setXaxisValue(ArrayList<String> xaxisValue) {
        this.xaxisValue = xaxisValue;
    }

    @Override
    public ArrayList<String> getXaxisValue() {
        return xaxisValue;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    public void setPaintWidth(float paintWidth) {
        this.paintWidth = paintWidth;
    }

    @Override
    public float getPaintWidth() {
        return paintWidth;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    @Override
    public float getTextSize() {
        return textSize;
    }
}
