/*
 * Converts dp to pixels by the display density; for example, 10 dp at density 2.75 gives 27.5,
 * which is rounded to 28.
 */
package com.quavovik.newzhukeyunfu.utils;

import android.content.Context;

/**
 * dp to pixels with the display's density.
 */
public class DpTools {

    public static int dp2px(Context context, float dp) {
        return (int) (dp2pxF(context, dp) + 0.5f);
    }

    public static float dp2pxF(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
