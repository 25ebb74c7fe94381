/*
 * Read-only holder of a version's number, status, description and website; the class has no
 * setters, so each getter returns whatever was set elsewhere, or null.
 */
package com.quavovik.newzhukeyunfu.bean;

public class Version {

    private String number;

    private String status;

    private String description;

    private String website;

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }

    public String getWebsite() {
        return website;
    }
}
