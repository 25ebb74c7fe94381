/*
 * Stand-in for the com.idtk.smallchart library, which no registry here serves: one slice of a
 * PieChart.
 */
package com.idtk.smallchart.interfaces.iData;

public interface IPieData {

    String getName();

    float getValue();

    int getColor();
}
