/*
 * Read-only entry for one safety problem: id, img, regional type, the monomer, flow section and
 * floor names, status, problem type name, rectification person, time limit, creation time and
 * creator. Apart from id, every field is a String, including status and the time limit, so callers
 * compare or parse the text themselves.
 */
package com.quavovik.newzhukeyunfu.bean;

public class SafetyProblem {

    private int id;

    private String img;

    private String regionalType;

    private String monomerName;

    private String flowSectionName;

    private String floorName;

    private String status;

    private String problemTypeName;

    private String rectificationPersonnel;

    private String timeLimitRectification;

    private String createTime;

    private String createUser;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getRegionalType() {
        return regionalType;
    }

    public String getMonomerName() {
        return monomerName;
    }

    public String getFlowSectionName() {
        return flowSectionName;
    }

    public String getFloorName() {
        return floorName;
    }

    public String getStatus() {
        return status;
    }

    public String getProblemTypeName() {
        return problemTypeName;
    }

    public String getRectificationPersonnel() {
        return rectificationPersonnel;
    }

    public String getTimeLimitRectification() {
        return timeLimitRectification;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateUser() {
        return createUser;
    }
}
