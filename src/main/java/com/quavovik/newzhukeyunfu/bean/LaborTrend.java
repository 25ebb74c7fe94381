/*
 * Read-only pair of a nums value and a photoDate, both kept as strings.
 */
package com.quavovik.newzhukeyunfu.bean;

public class LaborTrend {

    private String nums;

    private String photoDate;

    public String getNums() {
        return nums;
    }

    public String getPhotoDate() {
        return photoDate;
    }
}
