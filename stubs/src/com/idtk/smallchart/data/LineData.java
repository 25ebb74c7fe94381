/*
 * Stand-in for the com.idtk.smallchart library, which no registry here serves: a line series, with
 * an optional drawable that fills the area under the line.
 */
package com.idtk.smallchart.data;

import android.graphics.drawable.Drawable;

import com.idtk.smallchart.interfaces.iData.ILineData;

public class LineData extends XYData implements ILineData {

    private Drawable drawable;

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }
}
