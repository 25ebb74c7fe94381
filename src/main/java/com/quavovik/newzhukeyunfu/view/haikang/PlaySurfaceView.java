package com.quavovik.newzhukeyunfu.view.haikang;

import android.content.Context;
import android.util.Log;
import android.view.SurfaceView;

import com.hikvision.netsdk.HCNetSDK;

/**
 * Shows the live video of one channel of a logged-in video recorder, through the video SDK.
 */
public class PlaySurfaceView extends SurfaceView {
    private static final String TAG = "PlaySurfaceView";

    private int width;
    private int height;
    private int playId = -1;

    public PlaySurfaceView(Context context) {
        super(context);
    }

    /** Sizes the view from twice the width it gets (the caller passes 2 × screen width), at 4:3. */
    public void setParam(int screenSize) {
        width = screenSize / 2;
        height = width * 3 / 4;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (width > 0) {
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Plays the channel of the device logged in as logId; a channel already playing is stopped. */
    public void startPreview(int logId, int channel) {
        stopPreview();
        HCNetSDK sdk = HCNetSDK.getInstance();
        sdk.init();
        playId = sdk.realPlay(logId, channel, getHolder());
        if (playId < 0) {
            Log.e(TAG, "realPlay failed, error " + sdk.getLastError());
        }
    }

    /** Stops the play, if any. */
    public void stopPreview() {
        if (playId < 0) {
            return;
        }
        if (!HCNetSDK.getInstance().stopRealPlay(playId)) {
            Log.e(TAG, "stopRealPlay failed, error " + HCNetSDK.getInstance().getLastError());
        }
        playId = -1;
    }
}
