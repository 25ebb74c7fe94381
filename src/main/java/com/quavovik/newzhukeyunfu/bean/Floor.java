/*
 * Read-only pair of a name and a glId, both strings, with no setters.
 */
package com.quavovik.newzhukeyunfu.bean;

public class Floor {

    private String name;

    private String glId;

    public String getName() {
        return name;
    }

    public String getGlId() {
        return glId;
    }
}
