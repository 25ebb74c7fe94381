/*
 * Stand-in for the old com.hjq.permissions library, which no registry here serves: the answer to
 * EasyPermissions.request.
 */
package com.hjq.permissions.call;

import com.hjq.permissions.bean.PermissionInfo;

import java.util.List;

public interface OnRequestCallBack {

    /** Every asked permission is granted; the list holds them all. */
    void hasPermission(List<PermissionInfo> permissions);

    /**
     * At least one permission was refused; the list holds the refused ones. hasAskNever is true
     * when the user refused one for good, so the platform will not ask again.
     */
    void noPermission(List<PermissionInfo> permissions, boolean hasAskNever);
}
