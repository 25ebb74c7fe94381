/*
 * Holds one safety problem record, field for field like the quality record, but with lists of
 * SafetyProblemProcess and SafetyProblemUser elements. Each field has only a plain getter and
 * setter, with no validation or computed values, so whatever is set is returned unchanged. It is
 * Serializable, so a full record and its lists can be written and read with Java serialization.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Without a declared serialVersionUID the JVM derives one from the fields and methods, so any
 * structural change breaks reading instances serialized before it.
 */
public class SafetyProblemDetailsBean implements Serializable {
    /**
     * Stored as text; compare with string codes like "0", not numbers, and expect null if never
     * set.
     */
    private String regionalType;//质量层范围：//0是标段层  1是楼层  2是其他（3是配合比）
    /**
     * Unset int ids read as 0, which looks the same as a real id of 0.
     */
    private int problemTypeId;//问题类型 id
    private String problemTypeName;
    private  int problemTrackingSettingId;//问题跟踪设置 id
    private  int id;//质量安全自己的 id
    private  int userId;//当前登录用户 id

    private String monomerName;//对应的楼栋名称
    private String flowSectionName;//对应的流水段名称
    private String floorName;//对应的楼层名称
    /**
     * Plain text; no date parsing or format check happens in this class.
     */
    private String timeLimitRectification;//整改时间
    //质量：问题描述 img： 图片使用url处理；
    private String examinationResults;
    /**
     * One String of image URL text; nothing here splits it or checks it.
     */
    private String img;//照片
    private String rectificationPersonnel;//整改情况记录的人名称
//    检查结果examinationResults：
//  安 全：检查标准:检查结果根据 examinationResults
private String  status;//状态：0未提交，1待整改，2待复查，3已完成

    /**
     * A String flag, so callers test it with equals("0") rather than as a boolean.
     */
    private String  isUpdate;//是否更新：整改情况记录点提交之后为0

    private String  createTime;//创建时间
    private String  createUser;//创建人
    private String  updateTime;//更新时间
    private String  updateUser;//更新人
    /**
     * No code keeps this id in step with the rectificationPersonnel name, nor the review id with
     * the review name, so setting one alone can leave them mismatched.
     */
    private int rectificationPersonnelId;//整改情况添加的人
    private   int reviewPersonnelId;//复查人Id
    private   String reviewPersonnel;//复查人名字


    /**
     * Null until set; iterate only after a null check, and each SafetyProblemProcess must be
     * Serializable for serializing this bean to succeed.
     */
    private ArrayList<SafetyProblemProcess> safetyProblemDetailList ;//问题详情记录数组列表
    /**
     * Same null and Serializable rules apply to SafetyProblemUser elements.
     */
    private ArrayList<SafetyProblemUser> safetyProblemUserList ;//指整人

    public String getReviewPersonnel() {
        return reviewPersonnel;
    }

    public void setReviewPersonnel(String reviewPersonnel) {
        this.reviewPersonnel = reviewPersonnel;
    }

    public int getReviewPersonnelId() {
        return reviewPersonnelId;
    }

    public void setReviewPersonnelId(int reviewPersonnelId) {
        this.reviewPersonnelId = reviewPersonnelId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getExaminationResults() {
        return examinationResults;
    }

    public void setExaminationResults(String examinationResults) {
        this.examinationResults = examinationResults;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIsUpdate() {
        return isUpdate;
    }

    public void setIsUpdate(String isUpdate) {
        this.isUpdate = isUpdate;
    }

    public String getMonomerName() {
        return monomerName;
    }

    public void setMonomerName(String monomerName) {
        this.monomerName = monomerName;
    }

    public int getProblemTrackingSettingId() {
        return problemTrackingSettingId;
    }

    public void setProblemTrackingSettingId(int problemTrackingSettingId) {
        this.problemTrackingSettingId = problemTrackingSettingId;
    }

    public int getProblemTypeId() {
        return problemTypeId;
    }

    public void setProblemTypeId(int problemTypeId) {
        this.problemTypeId = problemTypeId;
    }

    public String getProblemTypeName() {
        return problemTypeName;
    }

    public void setProblemTypeName(String problemTypeName) {
        this.problemTypeName = problemTypeName;
    }

    public int getRectificationPersonnelId() {
        return rectificationPersonnelId;
    }

    public void setRectificationPersonnelId(int rectificationPersonnelId) {
        this.rectificationPersonnelId = rectificationPersonnelId;
    }

    public String getRegionalType() {
        return regionalType;
    }

    public void setRegionalType(String regionalType) {
        this.regionalType = regionalType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTimeLimitRectification() {
        return timeLimitRectification;
    }

    public void setTimeLimitRectification(String timeLimitRectification) {
        this.timeLimitRectification = timeLimitRectification;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Hands back the stored list itself, so changes made by the caller alter this bean.
     */
    public ArrayList<SafetyProblemProcess> getSafetyProblemDetailList() {
        return safetyProblemDetailList;
    }

    /**
     * Keeps the given reference rather than copying, so the caller's later edits show here.
     */
    public void setSafetyProblemDetailList(ArrayList<SafetyProblemProcess> safetyProblemDetailList) {
        this.safetyProblemDetailList = safetyProblemDetailList;
    }

    public ArrayList<SafetyProblemUser> getSafetyProblemUserList() {
        return safetyProblemUserList;
    }

    public void setSafetyProblemUserList(ArrayList<SafetyProblemUser> safetyProblemUserList) {
        this.safetyProblemUserList = safetyProblemUserList;
    }

    public String getFlowSectionName() {
        return flowSectionName;
    }

    public void setFlowSectionName(String flowSectionName) {
        this.flowSectionName = flowSectionName;
    }

    public String getFloorName() {
        return floorName;
    }

    public void setFloorName(String floorName) {
        this.floorName = floorName;
    }

    public String getRectificationPersonnel() {
        return rectificationPersonnel;
    }

    public void setRectificationPersonnel(String rectificationPersonnel) {
        this.rectificationPersonnel = rectificationPersonnel;
    }
}
