/*
 * Stand-in for the com.idtk.smallchart library, which no registry here serves: one series of a
 * LineChart; the drawable (may be null) fills the area under the line.
 */
package com.idtk.smallchart.interfaces.iData;

import android.graphics.drawable.Drawable;

public interface ILineData extends IXYData {

    Drawable getDrawable();
}
