/*
 * Read-only summary of one safety inspection: id, img, form name, examination result, status,
 * creation time and creator. Only id is numeric, so status and result are compared as text.
 */
package com.quavovik.newzhukeyunfu.bean;

public class SafetyInspectionResult {

    private int id;

    private String img;

    private String safetyPatrolFormName;

    private String examinationResults;

    private String status;

    private String createTime;

    private String createUser;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getSafetyPatrolFormName() {
        return safetyPatrolFormName;
    }

    public String getExaminationResults() {
        return examinationResults;
    }

    public String getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }
}
