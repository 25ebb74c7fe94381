/*
 * Read-only holder of a single userName string.
 */
package com.quavovik.newzhukeyunfu.bean;

public class SafetyPatrolUser {

    private String userName;

    public String getUserName() {
        return userName;
    }
}
