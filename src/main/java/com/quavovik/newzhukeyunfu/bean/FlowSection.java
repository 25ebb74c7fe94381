/*
 * Read-only record of an int id, a flow section name and a modelUrl string.
 */
package com.quavovik.newzhukeyunfu.bean;

public class FlowSection {

    private int id;

    private String flowSectionName;

    private String modelUrl;

    public int getId() {
        return id;
    }

    public String getFlowSectionName() {
        return flowSectionName;
    }

    public String getModelUrl() {
        return modelUrl;
    }
}
