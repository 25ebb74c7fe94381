/*
 * Stand-in for the Hikvision network-video SDK, which can't be had. It keeps the state a client
 * of a video recorder has (initialised, devices logged in, channels playing) and draws nothing.
 * Any address and account log in; every device has 4 channels starting at channel 1.
 */
package com.hikvision.netsdk;

import android.text.TextUtils;
import android.view.SurfaceHolder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HCNetSDK {
    public static final int ERROR_NONE = 0;
    public static final int ERROR_NOT_INITIALISED = 1;
    public static final int ERROR_BAD_PARAMETER = 2;
    public static final int ERROR_NOT_LOGGED_IN = 3;
    public static final int ERROR_BAD_CHANNEL = 4;
    public static final int ERROR_NOT_PLAYING = 5;

    static final int CHANNEL_COUNT = 4;
    static final int START_CHANNEL = 1;

    private static HCNetSDK instance;

    private boolean initialised;
    private int lastError = ERROR_NONE;
    private int nextLogId;
    private int nextPlayId;
    private final Map<Integer, String> devices = new HashMap<>();
    private final Map<Integer, Play> plays = new HashMap<>();

    private static class Play {
        final int logId;
        final int channel;
        final SurfaceHolder holder;

        Play(int logId, int channel, SurfaceHolder holder) {
            this.logId = logId;
            this.channel = channel;
            this.holder = holder;
        }
    }

    public static synchronized HCNetSDK getInstance() {
        if (instance == null) {
            instance = new HCNetSDK();
        }
        return instance;
    }

    public synchronized boolean init() {
        initialised = true;
        return succeed();
    }

    /** Returns a log id, or -1 (see getLastError). */
    public synchronized int login(String ip, int port, String user, String password) {
        if (!initialised) {
            return fail(ERROR_NOT_INITIALISED);
        }
        if (TextUtils.isEmpty(ip) || port <= 0 || port > 65535 || TextUtils.isEmpty(user)) {
            return fail(ERROR_BAD_PARAMETER);
        }
        int logId = nextLogId++;
        devices.put(logId, ip + ":" + port);
        succeed();
        return logId;
    }

    public synchronized int getChannelCount(int logId) {
        if (!devices.containsKey(logId)) {
            return fail(ERROR_NOT_LOGGED_IN);
        }
        succeed();
        return CHANNEL_COUNT;
    }

    public synchronized int getStartChannel(int logId) {
        if (!devices.containsKey(logId)) {
            return fail(ERROR_NOT_LOGGED_IN);
        }
        succeed();
        return START_CHANNEL;
    }

    /** Returns a play id, or -1 when the device is not logged in or has no such channel. */
    public synchronized int realPlay(int logId, int channel, SurfaceHolder holder) {
        if (!devices.containsKey(logId)) {
            return fail(ERROR_NOT_LOGGED_IN);
        }
        if (channel < START_CHANNEL || channel >= START_CHANNEL + CHANNEL_COUNT) {
            return fail(ERROR_BAD_CHANNEL);
        }
        int playId = nextPlayId++;
        plays.put(playId, new Play(logId, channel, holder));
        succeed();
        return playId;
    }

    public synchronized boolean stopRealPlay(int playId) {
        if (plays.remove(playId) == null) {
            fail(ERROR_NOT_PLAYING);
            return false;
        }
        return succeed();
    }

    /** Logs the device out and stops its plays. */
    public synchronized boolean logout(int logId) {
        if (devices.remove(logId) == null) {
            fail(ERROR_NOT_LOGGED_IN);
            return false;
        }
        for (Iterator<Play> it = plays.values().iterator(); it.hasNext(); ) {
            if (it.next().logId == logId) {
                it.remove();
            }
        }
        return succeed();
    }

    public synchronized int getLastError() {
        return lastError;
    }

    private int fail(int error) {
        lastError = error;
        return -1;
    }

    private boolean succeed() {
        lastError = ERROR_NONE;
        return true;
    }
}
