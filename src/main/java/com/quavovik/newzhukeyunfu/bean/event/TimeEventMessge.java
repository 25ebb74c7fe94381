/*
 * Immutable message that carries a time type with a start time and an end time, all kept as plain
 * strings that are set once in the constructor.
 */
package com.quavovik.newzhukeyunfu.bean.event;

public class TimeEventMessge {

    private String timeType;

    private String startTime;

    private String endTime;

    public TimeEventMessge(String timeType, String startTime, String endTime) {
        this.timeType = timeType;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getTimeType() {
        return timeType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
