/*
 * Stand-in for the old com.hjq.permissions library, which no registry here serves: opens the
 * platform's settings page of this app, where the user can grant permissions by hand.
 */
package com.hjq.permissions.request;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class PermissionUtils {

    private PermissionUtils() {
    }

    public static void gotoPermissionSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
