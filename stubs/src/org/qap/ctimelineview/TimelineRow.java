/*
 * Stand-in for the org.qap.ctimelineview library, which no registry here serves: one entry of a
 * timeline shown by TimelineViewAdapter. Sizes are in dp.
 */
package org.qap.ctimelineview;

import android.graphics.Color;

public class TimelineRow {

    private final int id;
    private String title;
    private String description;
    private int titleColor = Color.BLACK;
    private int descriptionColor = Color.GRAY;
    private int backgroundColor = Color.GRAY;
    private int backgroundSize = 12;
    private int imageSize = 12;
    private int bellowLineColor = Color.GRAY;
    private int bellowLineSize = 2;

    public TimelineRow(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }

    public int getDescriptionColor() {
        return descriptionColor;
    }

    public void setDescriptionColor(int descriptionColor) {
        this.descriptionColor = descriptionColor;
    }

    /** Colour of the dot that marks the row. */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    /** Diameter of the dot. */
    public int getBackgroundSize() {
        return backgroundSize;
    }

    public void setBackgroundSize(int backgroundSize) {
        this.backgroundSize = backgroundSize;
    }

    /** Width of the dot's column. */
    public int getImageSize() {
        return imageSize;
    }

    public void setImageSize(int imageSize) {
        this.imageSize = imageSize;
    }

    public int getBellowLineColor() {
        return bellowLineColor;
    }

    public void setBellowLineColor(int bellowLineColor) {
        this.bellowLineColor = bellowLineColor;
    }

    /** Width of the line from the dot down to the next row. */
    public int getBellowLineSize() {
        return bellowLineSize;
    }

    public void setBellowLineSize(int bellowLineSize) {
        this.bellowLineSize = bellowLineSize;
    }
}
