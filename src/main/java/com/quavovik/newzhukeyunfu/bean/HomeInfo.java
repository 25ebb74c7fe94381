/*
 * Read-only summary of one project: name, address, the construction, supervisor and design units,
 * construction companies, structural style, floor area, cost, scale, investment type, start and
 * end time, and a list of project files. Every scalar value is a String, including floorage, cost
 * and both times, so callers parse them if they need numbers or dates.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.util.ArrayList;

public class HomeInfo {

    private String projectName;

    private String address;

    private String constructionUnit;

    private String supervisorUnit;

    private String constructionCompanies;

    private String designUnit;

    private String structuralStyle;

    private String floorage;

    private String engineeringCost;

    private String scaleNature;

    private String investmentType;

    private String startTime;

    private String endTime;

    /**
     * Each ProjectFile wraps only a url string, so this list in effect carries a list of URLs.
     */
    private ArrayList<ProjectFile> projectFileList;

    public String getProjectName() {
        return projectName;
    }

    public String getAddress() {
        return address;
    }

    public String getConstructionUnit() {
        return constructionUnit;
    }

    public String getSupervisorUnit() {
        return supervisorUnit;
    }

    public String getConstructionCompanies() {
        return constructionCompanies;
    }

    public String getDesignUnit() {
        return designUnit;
    }

    public String getStructuralStyle() {
        return structuralStyle;
    }

    public String getFloorage() {
        return floorage;
    }

    public String getEngineeringCost() {
        return engineeringCost;
    }

    public String getScaleNature() {
        return scaleNature;
    }

    public String getInvestmentType() {
        return investmentType;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public ArrayList<ProjectFile> getProjectFileList() {
        return projectFileList;
    }

    public static class ProjectFile {

        private String url;

        public String getUrl() {
            return url;
        }
    }
}
