/* Stand-in for the me.jessyan.autosize adaptation listener, which no registry here serves. */
package me.jessyan.autosize;

import android.app.Activity;

public interface onAdaptListener {
    void onAdaptBefore(Object target, Activity activity);

    void onAdaptAfter(Object target, Activity activity);
}
