/*
 * Stand-in for the com.idtk.smallchart library, which no registry here serves: what BarChart and
 * LineChart read of a series (points, x-axis labels by point index, color, bar/line width, text
 * size in px).
 */
package com.idtk.smallchart.interfaces.iData;

import android.graphics.PointF;

import java.util.ArrayList;

public interface IXYData {

    ArrayList<PointF> getValue();

    ArrayList<String> getXaxisValue();

    int getColor();

    float getPaintWidth();

    float getTextSize();
}
