/*
 * Stand-in for the me.jessyan.autosize screen-adaptation library, which no registry here serves.
 * Plain: screens keep the platform's density.
 */
package me.jessyan.autosize;

import android.content.Context;

public final class AutoSize {
    private AutoSize() {
    }

    public static void initCompatMultiProcess(Context ctx) {
    }
}
