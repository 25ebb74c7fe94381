/*
 * Pairs a monomer id with its name as a mutable holder; the id reads 0 and the name null until
 * set.
 */
package com.quavovik.newzhukeyunfu.bean;

public class Regions {

    /**
     * modelMonomerId : 1
     * monomerName : 标准层单体1
     */

    private int modelMonomerId;
    private String monomerName;

    public int getModelMonomerId() {
        return modelMonomerId;
    }

    public void setModelMonomerId(int modelMonomerId) {
        this.modelMonomerId = modelMonomerId;
    }

    public String getMonomerName() {
        return monomerName;
    }

    public void setMonomerName(String monomerName) {
        this.monomerName = monomerName;
    }
}
