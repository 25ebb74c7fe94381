/*
 * Carries one forecast day between the code that reads the forecast and the views that show it:
 * date and weekday text, daytime and night-time weather text, and wind and wind level as strings,
 * plus the day's high and low as whole numbers. Every field has a plain getter and setter with no
 * checks, so a string never set reads as null and a temperature never set reads as 0.
 */
package com.quavovik.newzhukeyunfu.view.weather;

/**
 * One day of the forecast, as the home screen's weather views show it.
 */
public class Weather {
    private String date;
    private String week;
    private String weatherDay;
    private String weatherNight;
    private String wind;
    private String windLevel;
    /**
     * Whole degrees; nothing here keeps the high at or above the low.
     */
    private int highTemperature;
    private int lowTemperature;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getWeatherDay() {
        return weatherDay;
    }

    public void setWeatherDay(String weatherDay) {
        this.weatherDay = weatherDay;
    }

    public String getWeatherNight() {
        return weatherNight;
    }

    public void setWeatherNight(String weatherNight) {
        this.weatherNight = weatherNight;
    }

    public String getWind() {
        return wind;
    }

    public void setWind(String wind) {
        this.wind = wind;
    }

    public String getWindLevel() {
        return windLevel;
    }

    public void setWindLevel(String windLevel) {
        this.windLevel = windLevel;
    }

    public int getHighTemperature() {
        return highTemperature;
    }

    public void setHighTemperature(int highTemperature) {
        this.highTemperature = highTemperature;
    }

    public int getLowTemperature() {
        return lowTemperature;
    }

    public void setLowTemperature(int lowTemperature) {
        this.lowTemperature = lowTemperature;
    }
}
