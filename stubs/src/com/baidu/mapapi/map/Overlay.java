/*
 * Stand-in for the Baidu map SDK's Overlay (the SDK, with its native libraries, can't be had
 * here): something drawn on the map.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class Overlay {
    final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    abstract void draw(Canvas canvas);
}
