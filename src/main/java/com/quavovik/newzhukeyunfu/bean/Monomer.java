/*
 * Read-only record of an int id, a name and an int modelMajorId.
 */
package com.quavovik.newzhukeyunfu.bean;

public class Monomer {

    private int id;

    private String name;

    private int modelMajorId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getModelMajorId() {
        return modelMajorId;
    }
}
