/*
 * Read-only pair of an int id and an attribute string.
 */
package com.quavovik.newzhukeyunfu.bean;

public class RfidAttribute {

    private int id;

    private String attribute;

    public int getId() {
        return id;
    }

    public String getAttribute() {
        return attribute;
    }
}
