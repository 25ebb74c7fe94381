/*
 * Stand-in for the Baidu map SDK's Polyline (the SDK, with its native libraries, can't be had
 * here): a line through its points.
 */
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class Polyline extends Overlay {
    private final List<LatLng> points;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    Polyline(BaiduMap map, List<LatLng> points, int width, int color) {
        super(map);
        this.points = points;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
    }

    @Override
    void draw(Canvas canvas) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = map.toScreen(points.get(i));
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        canvas.drawPath(path, paint);
    }
}
