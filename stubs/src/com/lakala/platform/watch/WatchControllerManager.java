/*
 * Stand-in for the Lakala watch SDK's controller (the SDK and its Bluetooth watch can't be had
 * here). It keeps the listener; with no device, nothing is ever connected.
 */
package com.lakala.platform.watch;

import android.content.Context;

import com.lakala.platform.watch.adapter.WatchType;
import com.lakala.platform.watch.listener.WatchControllerListener;

public class WatchControllerManager {
    private static WatchControllerManager instance;
    private final WatchControllerListener listener;
    private boolean connected;

    private WatchControllerManager(WatchControllerListener listener) {
        this.listener = listener;
    }

    public static synchronized WatchControllerManager getInstance(WatchControllerListener listener) {
        if (instance == null) {
            instance = new WatchControllerManager(listener);
        }
        return instance;
    }

    public void setWatchType(Context context, WatchType type) {
    }

    public void disConnect() {
        if (connected) {
            connected = false;
            listener.onDeviceDisconnected();
        }
    }
}
