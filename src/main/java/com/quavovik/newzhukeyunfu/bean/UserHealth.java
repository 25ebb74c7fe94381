package com.quavovik.newzhukeyunfu.bean;

import java.io.Serializable;

/**
 * Serializable, read-only health record for one user. Steps, sleep, heart rate, fatigue and blood
 * oxygen are ints, blood pressure is a String, and latitude and longitude are doubles.
 */
public class UserHealth implements Serializable {

    private String createUser;

    /**
     * These readings are primitives, so one never set reads as 0, and a zero here cannot be told
     * apart from a missing value.
     */
    private int steps;

    private int sleep;

    private int heartRate;

    private String bloodPressure;

    private int fatigue;

    private int bloodOxygen;

    private double latitude;

    private double longitude;

    public String getCreateUser() {
        return createUser;
    }

    public int getSteps() {
        return steps;
    }

    public int getSleep() {
        return sleep;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public String getBloodPressure() {
        return bloodPressure;
    }

    public int getFatigue() {
        return fatigue;
    }

    public int getBloodOxygen() {
        return bloodOxygen;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
