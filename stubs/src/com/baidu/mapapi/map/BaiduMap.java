/*
 * Stand-in for the Baidu map SDK's BaiduMap (the SDK, with its native libraries, can't be had
 * here). It keeps the overlays, the map status, the info window and the listeners of its MapView,
 * places them with a plain Web-Mercator projection (256-pixel world at zoom 0), calls the
 * marker-click listener for a tapped marker and the map-loaded callback once the view is laid
 * out. Status changes take effect at once (no animation).
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    private final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;
    private OnMapLoadedCallback loadedCallback;
    private boolean loaded;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay(this);
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    public void setMapStatus(MapStatusUpdate update) {
        status = update.applyTo(status, view.getWidth(), view.getHeight());
        invalidate();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        this.infoWindow = infoWindow;
        invalidate();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    /** The callback runs once the map is laid out (posted at once if it already is). */
    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        loadedCallback = callback;
        if (loaded) {
            postLoaded();
        }
    }

    void onLaidOut() {
        if (!loaded) {
            loaded = true;
            postLoaded();
        }
    }

    private void postLoaded() {
        view.post(new Runnable() {
            @Override
            public void run() {
                OnMapLoadedCallback callback = loadedCallback;
                loadedCallback = null;
                if (callback != null) {
                    callback.onMapLoaded();
                }
            }
        });
    }

    /** Calls the marker-click listener for the topmost marker under the point; true if one was hit. */
    boolean onTap(float x, float y) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && ((Marker) overlay).bounds().contains(x, y)) {
                if (markerClickListener != null) {
                    markerClickListener.onMarkerClick((Marker) overlay);
                }
                return true;
            }
        }
        return false;
    }

    void draw(Canvas canvas) {
        for (Overlay overlay : overlays) {
            overlay.draw(canvas);
        }
        if (infoWindow != null) {
            PointF p = toScreen(infoWindow.position);
            Bitmap image = infoWindow.image.bitmap;
            drawImage(canvas, image, p.x - image.getWidth() / 2f, p.y - image.getHeight() + infoWindow.yOffset);
        }
    }

    /** Draws an image unless it lies wholly outside the canvas. */
    static void drawImage(Canvas canvas, Bitmap image, float left, float top) {
        if (left < canvas.getWidth() && top < canvas.getHeight()
                && left + image.getWidth() > 0 && top + image.getHeight() > 0) {
            canvas.drawBitmap(image, left, top, null);
        }
    }

    void invalidate() {
        view.invalidate();
    }

    PointF toScreen(LatLng point) {
        double scale = Math.pow(2, status.zoom);
        double x = view.getWidth() / 2.0 + (worldX(point.longitude) - worldX(status.target.longitude)) * scale;
        double y = view.getHeight() / 2.0 + (worldY(point.latitude) - worldY(status.target.latitude)) * scale;
        return new PointF((float) x, (float) y);
    }

    static double worldX(double longitude) {
        return (longitude + 180) / 360 * 256;
    }

    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
    }
}
