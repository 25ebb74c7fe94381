/* Stand-in for the Lakala watch SDK's device information (the SDK can't be had here). */
package com.lakala.platform.watch.bean;

import java.io.Serializable;

public class LKLDeviceInfo implements Serializable {
    private final String typeCode;
    private final String firmwareVersion;

    public LKLDeviceInfo(String typeCode, String firmwareVersion) {
        this.typeCode = typeCode;
        this.firmwareVersion = firmwareVersion;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }
}
