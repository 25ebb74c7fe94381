/*
 * Read-only step in a quality problem's record. It holds a type, imgs list, remark, examination
 * result, rectification person, team name, time limit, creator and creation time. It implements
 * Serializable, and all its fields are strings or an ArrayList of strings, so a whole instance can
 * go through Java serialization.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class QualityProblemProcess implements Serializable {

    private String type;

    private ArrayList<String> imgs;

    private String remark;

    private String examinationResults;

    private String rectificationPersonnel;

    private String teamName;

    private String timeLimitRectification;

    private String createUser;

    private String createTime;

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

    public String getRectificationPersonnel() {
        return rectificationPersonnel;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTimeLimitRectification() {
        return timeLimitRectification;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCreateTime() {
        return createTime;
    }
}
