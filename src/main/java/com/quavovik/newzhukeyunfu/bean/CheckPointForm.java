package com.quavovik.newzhukeyunfu.bean;

public class CheckPointForm {

    private String project;

    /** Set on the device from the row's spinner; the server does not send it. */
    private boolean qualified;

    public String getProject() {
        return project;
    }

    public boolean isQualified() {
        return qualified;
    }

    public void setQualified(boolean qualified) {
        this.qualified = qualified;
    }
}
