/*
 * Read-only pair of an int id and a name, with no setters.
 */
package com.quavovik.newzhukeyunfu.bean;

public class Classify {

    private int id;

    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
