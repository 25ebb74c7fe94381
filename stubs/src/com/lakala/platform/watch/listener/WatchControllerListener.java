/* Stand-in for the Lakala watch SDK's event listener (the SDK can't be had here). */
package com.lakala.platform.watch.listener;

import com.lakala.platform.watch.bean.LKLDecodeResult;
import com.lakala.platform.watch.bean.LKLICCardInfo;

public interface WatchControllerListener {
    void onDecodingStart();

    void onRequestOnline(LKLICCardInfo cardInfo) throws Exception;

    void onDecodeCompleted(String formatId, String ksn, String encTracks, int track1Length, int track2Length,
                           int track3Length, String randomNumber, String maskedPan, String expiryDate,
                           String cardHolderName);

    void onDecodeError(LKLDecodeResult result);

    void onRequestPinEntry() throws Exception;

    void onInterrupted();

    void onEmvFinished(boolean success, LKLICCardInfo cardInfo) throws Exception;

    void onError(String message);

    void onRequestSelectApplication() throws Exception;

    void onRequestTransferConfirm() throws Exception;

    void onPinInputCompleted(String pin, String ksn, int length);

    void otherError(int code, String message);

    void onDevicePlugged();

    void onFallback() throws Exception;

    void onDeviceUnplugged();

    void onCardSwipeDetected();

    void onDeviceConnected();

    void onDeviceDisconnected();

    void onTimeout();

    void onWaitingForDevice();

    void onWaitingForPinEnter();

    void onNoDeviceDetected();

    void onWaitingForCardSwipe();
}
