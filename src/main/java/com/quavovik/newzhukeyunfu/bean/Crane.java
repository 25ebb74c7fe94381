/*
 * Holds one crane record as plain fields, each with a getter and setter and no logic between them.
 * Setters store values without range checks, so a moment above ratedMoment or an endRotation below
 * beginRotation is kept exactly as given. Time fields are kept as strings and never parsed here;
 * numeric fields read as 0 until set and string fields as null.
 */
package com.quavovik.newzhukeyunfu.bean;

public class Crane {

    /**
     * The only int field; every measurement below is a float.
     */
    private int id;

    private float armLength;

    private float beginRotation;

    /**
     * Stored as raw text, so its format is whatever the source supplied.
     */
    private String createTime;

    private float endRotation;

    private String equipmentCode;

    private float height;

    private float moment;

    private String operationTime;

    private String operationUser;

    private float ratedMoment;

    private float ratedWeight;

    /**
     * towerCraneHeight and height are separate fields; nothing here derives one from the other.
     */
    private float towerCraneHeight;

    /**
     * towerRange and armLength are independent values with no relation enforced between them.
     */
    private float towerRange;

    private float weight;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getArmLength() {
        return armLength;
    }

    public void setArmLength(float armLength) {
        this.armLength = armLength;
    }

    public float getBeginRotation() {
        return beginRotation;
    }

    public void setBeginRotation(float beginRotation) {
        this.beginRotation = beginRotation;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public float getEndRotation() {
        return endRotation;
    }

    public void setEndRotation(float endRotation) {
        this.endRotation = endRotation;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getMoment() {
        return moment;
    }

    public void setMoment(float moment) {
        this.moment = moment;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public String getOperationUser() {
        return operationUser;
    }

    public void setOperationUser(String operationUser) {
        this.operationUser = operationUser;
    }

    public float getRatedMoment() {
        return ratedMoment;
    }

    public void setRatedMoment(float ratedMoment) {
        this.ratedMoment = ratedMoment;
    }

    public float getRatedWeight() {
        return ratedWeight;
    }

    public void setRatedWeight(float ratedWeight) {
        this.ratedWeight = ratedWeight;
    }

    public float getTowerCraneHeight() {
        return towerCraneHeight;
    }

    public void setTowerCraneHeight(float towerCraneHeight) {
        this.towerCraneHeight = towerCraneHeight;
    }

    public float getTowerRange() {
        return towerRange;
    }

    public void setTowerRange(float towerRange) {
        this.towerRange = towerRange;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }
}
