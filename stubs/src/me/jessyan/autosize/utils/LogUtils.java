/* Stand-in for the me.jessyan.autosize log helper, which no registry here serves. */
package me.jessyan.autosize.utils;

import android.util.Log;

public final class LogUtils {
    private LogUtils() {
    }

    public static void d(String message) {
        Log.d("AndroidAutoSize", message);
    }
}
