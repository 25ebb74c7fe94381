/*
 * Read-only patrol data for one tag: label type, rfId, label and attribute names, the int
 * safetyPatrolFormId, and the CheckPointForm items of that form.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.util.ArrayList;

public class SafetyPatrolInfo {

    private String labelType;

    private String rfId;

    private String labelName;

    private String attributeName;

    private int safetyPatrolFormId;

    /**
     * The getter hands out this list itself. Any qualified value a caller sets on an entry stays
     * in this object.
     */
    private ArrayList<CheckPointForm> safetyPatrolFormDetailList;

    public String getLabelType() {
        return labelType;
    }

    public String getRfId() {
        return rfId;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getAttributeName() {
        return attributeName;
    }

    public int getSafetyPatrolFormId() {
        return safetyPatrolFormId;
    }

    public ArrayList<CheckPointForm> getSafetyPatrolFormDetailList() {
        return safetyPatrolFormDetailList;
    }

    @Override
    public String toString() {
        // attributeName and the item list are left out of this text.
        return "SafetyPatrolInfo{rfId='" + rfId + "', labelName='" + labelName + "', labelType='" + labelType
                + "', safetyPatrolFormId=" + safetyPatrolFormId + "}";
    }
}
