/*
 * Read-only description of one piece of equipment: its type, site location and equipment code, all
 * as strings.
 */
package com.quavovik.newzhukeyunfu.bean;

public class Equipment {

    private String type;

    private String siteLocation;

    private String equipmentCode;

    public String getType() {
        return type;
    }

    public String getSiteLocation() {
        return siteLocation;
    }

    public String getEquipmentCode() {
        return equipmentCode;
    }
}
