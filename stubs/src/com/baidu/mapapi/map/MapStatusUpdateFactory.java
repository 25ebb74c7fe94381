/*
 * Stand-in for the Baidu map SDK's MapStatusUpdateFactory (the SDK, with its native libraries,
 * can't be had here).
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLngBounds;

public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status, null, 0f);
    }

    /** Centres the map on the bounds and zooms so that they fill the view. */
    public static MapStatusUpdate newLatLngBounds(LatLngBounds bounds) {
        return new MapStatusUpdate(null, bounds, 0f);
    }

    public static MapStatusUpdate zoomBy(float amount) {
        return new MapStatusUpdate(null, null, amount);
    }
}
