/*
 * Stand-in for the Baidu map SDK's initializer (the SDK, with its native libraries, can't be had
 * here). Plain: there is no SDK to start, and the map stand-in has no coordinate systems.
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {

    public static void initialize(Context ctx) {
    }

    public static void setCoordType(CoordType type) {
    }
}
