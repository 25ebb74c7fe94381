/*
 * Read-only detail of one patrol. It holds status and isUpdate as text, the tag's rfId, label and
 * attribute names, the rectification and review persons, and three lists. safetyPatrolUserList
 * holds user names, safetyPatrolDetailFormList holds AlreadyCheckPointForm name and result pairs,
 * and safetyPatrolDetailList holds CheckedSafetyPatrolResult entries.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.util.ArrayList;

public class SafetyPatrolDetails {

    private String status;

    /**
     * isUpdate is a String, not a boolean, so callers test its text.
     */
    private String isUpdate;

    private String rfId;

    private String labelName;

    private String attributeName;

    private String rectificationPersonnel;

    private String reviewPersonnel;

    private ArrayList<SafetyPatrolUser> safetyPatrolUserList;

    private ArrayList<AlreadyCheckPointForm> safetyPatrolDetailFormList;

    private ArrayList<CheckedSafetyPatrolResult> safetyPatrolDetailList;

    public String getStatus() {
        return status;
    }

    public String getIsUpdate() {
        return isUpdate;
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

    public String getRectificationPersonnel() {
        return rectificationPersonnel;
    }

    public String getReviewPersonnel() {
        return reviewPersonnel;
    }

    public ArrayList<SafetyPatrolUser> getSafetyPatrolUserList() {
        return safetyPatrolUserList;
    }

    public ArrayList<AlreadyCheckPointForm> getSafetyPatrolDetailFormList() {
        return safetyPatrolDetailFormList;
    }

    public ArrayList<CheckedSafetyPatrolResult> getSafetyPatrolDetailList() {
        return safetyPatrolDetailList;
    }
}
