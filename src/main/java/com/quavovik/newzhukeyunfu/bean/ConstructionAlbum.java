/*
 * Read-only holder of a single type string, with no setter.
 */
package com.quavovik.newzhukeyunfu.bean;

public class ConstructionAlbum {

    private String type;

    public String getType() {
        return type;
    }
}
