/*
 * Serializable, read-only inspection entry. It holds the tag's rfId, label and attribute names, a
 * colour string, latitude and longitude, and the creation time and creator.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.io.Serializable;

public class SecurityInspectionResult implements Serializable {

    private String rfId;

    private String labelName;

    private String attributeName;

    private String colour;

    /**
     * The coordinates are primitive doubles, so a value never set reads as 0.0 rather than null.
     */
    private double latitude;

    private double longitude;

    private String createTime;

    private String createUser;

    public String getRfId() {
        return rfId;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public String getColour() {
        return colour;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }
}
