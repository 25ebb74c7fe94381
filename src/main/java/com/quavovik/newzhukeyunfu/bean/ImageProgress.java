/*
 * Read-only record of one image progress entry. It holds an id, a single img plus an imgs list,
 * the content text, the monomer, flow section and floor names, weather, creator and creation time.
 * It also has three totals and two lists of ShowLabor name and number pairs.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.util.ArrayList;

public class ImageProgress {

    private int id;

    private String img;

    /**
     * img and imgs are separate fields, and nothing here keeps them in step.
     */
    private ArrayList<String> imgs;

    private String content;

    private String monomerName;

    private String flowSectionName;

    private String floorName;

    private String weather;

    private String createUser;

    private String createTime;

    /**
     * The three totals are strings, so any arithmetic on them needs parsing first.
     */
    private String totalEmployment;

    private String totalNumber;

    private String totalTask;

    private ArrayList<ShowLabor> laborDtoList;

    /**
     * imageProgressTaskList reuses ShowLabor, so its entries are also name and number pairs.
     */
    private ArrayList<ShowLabor> imageProgressTaskList;

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public String getContent() {
        return content;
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

    public String getWeather() {
        return weather;
    }

    public String getCreateUser() {
        return createUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getTotalEmployment() {
        return totalEmployment;
    }

    public String getTotalNumber() {
        return totalNumber;
    }

    public String getTotalTask() {
        return totalTask;
    }

    public ArrayList<ShowLabor> getLaborDtoList() {
        return laborDtoList;
    }

    public ArrayList<ShowLabor> getImageProgressTaskList() {
        return imageProgressTaskList;
    }
}
