/*
 * Combines one set of environment readings with project schedule data and a list of milestones,
 * all as plain fields with getters and setters and no logic. Readings mix types: noise, pm and
 * pm10 are floats, tsp is an int, and humidity, temperature and windSpeed are strings that are
 * passed on as received and never converted to numbers here. Dates are strings too, and startDays
 * and totalDays are independent ints. Nothing here derives them from the start and end dates or
 * checks that startDays is at most totalDays.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.util.ArrayList;

public class NoiseAndMilestone {

    private String endDate;

    private String equipmentCode;

    private String humidity;

    private float noise;

    private String operationTime;

    private float pm;

    private float pm10;

    /**
     * Null until set; its entries are non-static inner instances, so each one belongs to an
     * enclosing NoiseAndMilestone.
     */
    private ArrayList<ProjectMilestone> projectMilestoneList;

    private String startDate;

    private int startDays;

    private String temperature;

    private int totalDays;

    /**
     * tsp is the one integer reading, so it cannot hold a fractional value.
     */
    private int tsp;

    private String windSpeed;

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }

    public void setEquipmentCode(String equipmentCode) {
        this.equipmentCode = equipmentCode;
    }

    public String getHumidity() {
        return humidity;
    }

    public void setHumidity(String humidity) {
        this.humidity = humidity;
    }

    public float getNoise() {
        return noise;
    }

    public void setNoise(float noise) {
        this.noise = noise;
    }

    public String getOperationTime() {
        return operationTime;
    }

    public void setOperationTime(String operationTime) {
        this.operationTime = operationTime;
    }

    public float getPm() {
        return pm;
    }

    public void setPm(float pm) {
        this.pm = pm;
    }

    public float getPm10() {
        return pm10;
    }

    public void setPm10(float pm10) {
        this.pm10 = pm10;
    }

    public ArrayList<ProjectMilestone> getProjectMilestoneList() {
        return projectMilestoneList;
    }

    public void setProjectMilestoneList(ArrayList<ProjectMilestone> projectMilestoneList) {
        this.projectMilestoneList = projectMilestoneList;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public int getStartDays() {
        return startDays;
    }

    public void setStartDays(int startDays) {
        this.startDays = startDays;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public int getTotalDays() {
        return totalDays;
    }

    public void setTotalDays(int totalDays) {
        this.totalDays = totalDays;
    }

    public int getTsp() {
        return tsp;
    }

    public void setTsp(int tsp) {
        this.tsp = tsp;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    /**
     * Each milestone keeps its own start, end and milestone dates as text alongside an id and a
     * name; nothing orders them or checks them against the outer startDate and endDate.
     */
    public class ProjectMilestone {

        private String createTime;

        private String endDate;

        private int id;

        private String milestoneDate;

        private String milestoneName;

        private String startDate;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getMilestoneDate() {
            return milestoneDate;
        }

        public void setMilestoneDate(String milestoneDate) {
            this.milestoneDate = milestoneDate;
        }

        public String getMilestoneName() {
            return milestoneName;
        }

        public void setMilestoneName(String milestoneName) {
            this.milestoneName = milestoneName;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }
    }
}
