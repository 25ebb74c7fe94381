/*
 * Stand-in for the Baidu map SDK's InfoWindow (the SDK, with its native libraries, can't be had
 * here): a view shown above a point; a negative yOffset moves it further up.
 */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    final View view;
    final LatLng position;
    final int yOffset;
    final BitmapDescriptor image;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
        this.image = BitmapDescriptorFactory.fromView(view);
    }
}
