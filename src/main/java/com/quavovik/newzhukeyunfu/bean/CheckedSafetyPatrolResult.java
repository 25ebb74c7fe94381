/*
 * Read-only entry in a patrol's record. It holds a type, an imgs list of strings, a remark, an
 * examination result, the creator and creation time, a rectification time limit and an overdue
 * marker. Every field is a String except the list.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.util.ArrayList;

public class CheckedSafetyPatrolResult {

    private String type;

    private ArrayList<String> imgs;

    private String remark;

    private String examinationResults;

    private String createUser;

    private String createTime;

    private String timeLimitRectification;

    /**
     * isOverdue is a String, not a boolean, so callers compare its text.
     */
    private String isOverdue;

    public String getType() {
        return type;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public String getRemark() {
        return remark;
    }

    public String getExaminationResults() {
        return examinationResults;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTimeLimitRectification() {
        return timeLimitRectification;
    }

    public String getIsOverdue() {
        return isOverdue;
    }
}
