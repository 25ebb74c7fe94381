/* Stand-in for the Lakala watch SDK's watch models (the SDK and its device can't be had here). */
package com.lakala.platform.watch.adapter;

public enum WatchType {
    LAKALA_B3
}
