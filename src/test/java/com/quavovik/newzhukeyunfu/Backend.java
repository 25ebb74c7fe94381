package com.quavovik.newzhukeyunfu;

import android.os.Looper;

import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import backend.BackendServer;
import io.reactivex.observers.DisposableObserver;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Starts the backend stand-in once for the test run and points the app's setting at it. */
public class Backend {
    public static BackendServer server;

    public static synchronized BackendServer start() throws IOException {
        if (server == null) {
            server = new BackendServer(0);
            server.start();
            System.setProperty("server.url", server.url());
        }
        return server;
    }

    /** Takes one reply of a Subscribe call, and notes whether it came on the main thread. */
    public static class Reply extends DisposableObserver<ResponseBody> {
        public JSONObject json;
        public Throwable error;
        public boolean onMainThread;
        private boolean done;

        @Override
        public void onNext(ResponseBody body) {
            onMainThread = Looper.myLooper() == Looper.getMainLooper();
            try {
                json = new JSONObject(body.string());
            } catch (Exception e) {
                error = e;
            }
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            error = e;
            done = true;
        }

        @Override
        public void onComplete() {
        }

        /** Runs the main looper until the reply has landed. */
        public JSONObject await() throws InterruptedException {
            idleUntil(() -> done);
            assertNotNull("no reply: " + error, json);
            return json;
        }
    }

    public interface Condition {
        boolean met() throws Exception;
    }

    public static void idleUntil(Condition condition) throws InterruptedException {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(15);
        try {
            while (!condition.met() && System.nanoTime() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
