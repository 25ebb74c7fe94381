/* Stand-in for the Lakala watch SDK's card decode result (the SDK can't be had here). */
package com.lakala.platform.watch.bean;

public enum LKLDecodeResult {
    BAD_SWIPE, NOT_ICC
}
