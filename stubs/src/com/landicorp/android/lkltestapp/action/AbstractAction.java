/* Stand-in for the watch SDK's action base class (the SDK can't be had here). */
package com.landicorp.android.lkltestapp.action;

public abstract class AbstractAction {
    public abstract boolean isValidation();

    public abstract void start();
}
