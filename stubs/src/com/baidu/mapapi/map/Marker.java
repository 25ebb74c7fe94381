/*
 * Stand-in for the Baidu map SDK's Marker (the SDK, with its native libraries, can't be had
 * here): an icon whose bottom centre sits on its position.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    private final LatLng position;
    private final Bundle extraInfo;
    private BitmapDescriptor icon;

    Marker(BaiduMap map, LatLng position, BitmapDescriptor icon, Bundle extraInfo) {
        super(map);
        this.position = position;
        this.icon = icon;
        this.extraInfo = extraInfo;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        map.invalidate();
    }

    /** Where the icon lies on the view; a marker without icon is a 20-pixel square. */
    RectF bounds() {
        PointF p = map.toScreen(position);
        int w = icon != null ? icon.bitmap.getWidth() : 20;
        int h = icon != null ? icon.bitmap.getHeight() : 20;
        return new RectF(p.x - w / 2f, p.y - h, p.x + w / 2f, p.y);
    }

    @Override
    void draw(Canvas canvas) {
        if (icon != null) {
            RectF r = bounds();
            BaiduMap.drawImage(canvas, icon.bitmap, r.left, r.top);
        }
    }
}
