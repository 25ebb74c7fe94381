/*
 * Stand-in for the com.idtk.smallchart library, which no registry here serves: one series of a
 * BarChart.
 */
package com.idtk.smallchart.interfaces.iData;

public interface IBarData extends IXYData {
}
