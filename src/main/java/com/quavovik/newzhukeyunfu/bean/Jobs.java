package com.quavovik.newzhukeyunfu.bean;

import java.io.Serializable;

public class Jobs implements Serializable {

    private int id;

    private String name;

    /** Labour count picked on the device; the server does not send it. */
    private int selectNum;

    /** Progress picked on the device, e.g. "30%"; the server does not send it. */
    private String progress;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSelectNum() {
        return selectNum;
    }

    public void setSelectNum(int selectNum) {
        this.selectNum = selectNum;
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Jobs && ((Jobs) o).id == id;
    }

    @Override
    public int hashCode() {
        return id;
    }
}
