/*
 * Shows a message briefly in a short toast; call it from the main thread.
 */
package com.quavovik.newzhukeyunfu.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
    public static void toastShort(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
