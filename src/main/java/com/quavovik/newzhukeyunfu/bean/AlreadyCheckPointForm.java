/*
 * Read-only pair of a check item's name and its examination result text, with no setters.
 */
package com.quavovik.newzhukeyunfu.bean;

public class AlreadyCheckPointForm {

    private String name;

    private String examinationResults;

    public String getName() {
        return name;
    }

    public String getExaminationResults() {
        return examinationResults;
    }
}
