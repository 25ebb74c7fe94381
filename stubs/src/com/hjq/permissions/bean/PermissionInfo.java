/*
 * Stand-in for the old com.hjq.permissions library, which no registry here serves: one permission
 * passed to an OnRequestCallBack.
 */
package com.hjq.permissions.bean;

public class PermissionInfo {

    private final String name;

    public PermissionInfo(String name) {
        this.name = name;
    }

    /** The platform name, e.g. android.permission.CAMERA. */
    public String getName() {
        return name;
    }
}
