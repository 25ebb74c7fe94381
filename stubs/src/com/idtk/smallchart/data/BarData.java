/*
 * Stand-in for the com.idtk.smallchart library, which no registry here serves: a bar series (points,
 * labels, color, bar width, text size).
 */
package com.idtk.smallchart.data;

import com.idtk.smallchart.interfaces.iData.IBarData;

public class BarData extends XYData implements IBarData {
}
