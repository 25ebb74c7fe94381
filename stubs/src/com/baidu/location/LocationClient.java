/*
 * Stand-in for the Baidu location SDK's LocationClient (the SDK, with its native libraries and
 * network positioning, can't be had here). While started it reports, on the main looper, the
 * platform's newest last known location over the enabled providers: at once, then every scan
 * interval (once only when the interval is below 1000 ms). Nothing is reported while no provider
 * has a location or the location permission is missing.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            report();
            if (option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(scan);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(scan);
    }

    private void report() {
        Location newest = null;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager != null) {
            try {
                for (String provider : manager.getProviders(true)) {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                        newest = location;
                    }
                }
            } catch (SecurityException e) {
                return;
            }
        }
        if (newest == null) {
            return;
        }
        BDLocation location = new BDLocation(newest.getLatitude(), newest.getLongitude());
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
