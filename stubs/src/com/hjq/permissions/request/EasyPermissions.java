/*
 * Stand-in for the old com.hjq.permissions library, which no registry here serves: asks the
 * platform for runtime permissions and reports the answer to an OnRequestCallBack. The activity
 * forwards its onRequestPermissionsResult to onRequestPermissionsResult here.
 */
package com.hjq.permissions.request;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.hjq.permissions.bean.PermissionInfo;
import com.hjq.permissions.call.OnRequestCallBack;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class EasyPermissions {

    private static final int REQUEST_CODE = 0x3E3;

    private static WeakReference<Activity> pendingActivity;
    private static OnRequestCallBack pendingCallBack;
    private static String[] pendingPermissions;

    private EasyPermissions() {
    }

    public static void request(Activity activity, OnRequestCallBack callBack, String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callBack.hasPermission(toInfos(permissions));
            return;
        }
        pendingActivity = new WeakReference<>(activity);
        pendingCallBack = callBack;
        pendingPermissions = permissions;
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE || pendingCallBack == null) {
            return;
        }
        Activity activity = pendingActivity.get();
        OnRequestCallBack callBack = pendingCallBack;
        String[] asked = pendingPermissions;
        pendingActivity = null;
        pendingCallBack = null;
        pendingPermissions = null;
        if (activity == null) {
            return;
        }
        List<PermissionInfo> refused = new ArrayList<>();
        boolean never = false;
        for (String permission : asked) {
            int i = indexOf(permission, permissions, grantResults);
            boolean granted = ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED
                    || (i >= 0 && grantResults[i] == PackageManager.PERMISSION_GRANTED);
            if (!granted) {
                refused.add(new PermissionInfo(permission));
                // After a refusal the platform offers no rationale only when it will not ask again.
                if (i >= 0 && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    never = true;
                }
            }
        }
        if (refused.isEmpty()) {
            callBack.hasPermission(toInfos(asked));
        } else {
            callBack.noPermission(refused, never);
        }
    }

    private static int indexOf(String permission, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            if (permissions[i].equals(permission)) {
                return i;
            }
        }
        return -1;
    }

    private static List<PermissionInfo> toInfos(String[] permissions) {
        List<PermissionInfo> infos = new ArrayList<>();
        for (String permission : permissions) {
            infos.add(new PermissionInfo(permission));
        }
        return infos;
    }
}
