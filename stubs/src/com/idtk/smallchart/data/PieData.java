/*
 * Stand-in for the com.idtk.smallchart library, which no registry here serves: a pie slice's name,
 * value and color.
 */
package com.idtk.smallchart.data;

import com.idtk.smallchart.interfaces.iData.IPieData;

public class PieData implements IPieData {

    private String name;
    private float value;
    private int color;

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setValue(float value) {
        this.value = value;
    }

    @Override
    public float getValue() {
        return value;
    }

    public void setColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }
}
