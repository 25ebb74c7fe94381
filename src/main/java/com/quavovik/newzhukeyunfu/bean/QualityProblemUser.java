/*
 * Serializable, read-only holder of a single userName string.
 */
package com.quavovik.newzhukeyunfu.bean;

import java.io.Serializable;

public class QualityProblemUser implements Serializable {

    private String userName;

    public String getUserName() {
        return userName;
    }
}
