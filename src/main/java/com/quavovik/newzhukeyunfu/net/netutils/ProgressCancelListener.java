/*
 * Single callback for cancelling a running request; OnSuccessAndFaultSub implements it by
 * disposing itself.
 */
package com.quavovik.newzhukeyunfu.net.netutils;

public interface ProgressCancelListener {
    void onCancelProgress();
}
