package com.quavovik.newzhukeyunfu.application;

import com.squareup.leakcanary.internal.LeakCanaryInternals;

/**
 * The app's own Application under Robolectric, which makes a new one for every test in one
 * process: LeakCanary allows one install a process, so the last test's is forgotten first.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        LeakCanaryInternals.installedRefWatcher = null;
        super.onCreate();
    }
}
