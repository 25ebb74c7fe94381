/*
 * Stand-in for the Baidu location SDK's LocationClientOption (the SDK, with its native libraries,
 * can't be had here). Only the scan interval changes what the stand-in client does; the other
 * settings are accepted and have no effect (the client has no address, description, direction,
 * POI or cache data to give, and reports the platform's coordinates unconverted).
 */
package com.baidu.location;

public class LocationClientOption {
    int scanSpan;

    /** Interval between reports in ms; below 1000 the client reports once. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setCoorType(String coorType) {
    }

    public void setIsNeedAddress(boolean need) {
    }

    public void setIsNeedLocationDescribe(boolean need) {
    }

    public void setNeedDeviceDirect(boolean need) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void setIgnoreKillProcess(boolean ignore) {
    }

    public void setIsNeedLocationPoiList(boolean need) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setOpenGps(boolean open) {
    }
}
