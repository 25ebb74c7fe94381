/*
 * Callback pair that a request observer reports to: the raw response text on success, or a message
 * on failure.
 */
package com.quavovik.newzhukeyunfu.net.netutils;

public interface OnSuccessAndFaultListener {
    void onSuccess(String responseString);

    void onFault(String errorMsg);

}
