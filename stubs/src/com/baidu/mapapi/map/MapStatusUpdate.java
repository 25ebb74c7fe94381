/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate (the SDK, with its native libraries, can't be
 * had here): a change of the map's status, worked out against the current status and view size.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdate {
    static final float MIN_ZOOM = 3f;
    static final float MAX_ZOOM = 21f;

    private final MapStatus status;
    private final LatLngBounds bounds;
    private final float zoomBy;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds, float zoomBy) {
        this.status = status;
        this.bounds = bounds;
        this.zoomBy = zoomBy;
    }

    MapStatus applyTo(MapStatus current, int width, int height) {
        LatLng target = current.target;
        float zoom = current.zoom;
        if (status != null) {
            if (status.target != null) {
                target = status.target;
            }
            if (!Float.isNaN(status.zoom)) {
                zoom = status.zoom;
            }
        } else if (bounds != null) {
            LatLng ne = bounds.northeast;
            LatLng sw = bounds.southwest;
            target = new LatLng((ne.latitude + sw.latitude) / 2, (ne.longitude + sw.longitude) / 2);
            double dx = BaiduMap.worldX(ne.longitude) - BaiduMap.worldX(sw.longitude);
            double dy = BaiduMap.worldY(sw.latitude) - BaiduMap.worldY(ne.latitude);
            if (width > 0 && height > 0 && (dx > 0 || dy > 0)) {
                double scale = Math.min(dx > 0 ? width / dx : Double.MAX_VALUE,
                        dy > 0 ? height / dy : Double.MAX_VALUE);
                zoom = (float) (Math.log(scale) / Math.log(2));
            }
        } else {
            zoom += zoomBy;
        }
        zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        return new MapStatus(target, zoom);
    }
}
