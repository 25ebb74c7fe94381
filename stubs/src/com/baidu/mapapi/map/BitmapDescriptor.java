/*
 * Stand-in for the Baidu map SDK's BitmapDescriptor (the SDK, with its native libraries, can't be
 * had here): the image of a marker.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public class BitmapDescriptor {
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
