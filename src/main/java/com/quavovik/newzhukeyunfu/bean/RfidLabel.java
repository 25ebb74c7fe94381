/*
 * Read-only description of one RFID tag: its rfId, label name, attribute and label type.
 */
package com.quavovik.newzhukeyunfu.bean;

public class RfidLabel {

    private String rfId;

    private String labelName;

    private String attribute;

    private String labelType;

    public String getRfId() {
        return rfId;
    }

    public String getLabelName() {
        return labelName;
    }

    public String getAttribute() {
        return attribute;
    }

    public String getLabelType() {
        return labelType;
    }

    @Override
    public String toString() {
        // String concatenation prints a null field as the text null, for example rfId='null'.
        return "RfidLabel{rfId='" + rfId + "', labelName='" + labelName + "', attribute='" + attribute
                + "', labelType='" + labelType + "'}";
    }
}
