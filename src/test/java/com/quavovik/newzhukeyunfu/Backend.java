package com.quavovik.newzhukeyunfu;

import android.content.Context;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.quavovik.newzhukeyunfu.application.MyApplication;
import com.quavovik.newzhukeyunfu.net.netsubscribe.UserSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.HttpMethods;
import com.quavovik.newzhukeyunfu.utils.SpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Map;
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

    /** Forgets the signed-in user of the last test: the app keeps it in static fields. */
    public static void reset() {
        MyApplication.TOKEN = "";
        MyApplication.sysMenuIds.clear();
        HttpMethods.changeHeader(null);
        forgetProviderRoots();
    }

    /** The file provider keeps the roots it was first given: let this test's storage count. */
    public static void forgetProviderRoots() {
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Signs the user in to the project as LoginActivity and SwitchingItemsAdapter do, without
     * their screens, for tests of the screens behind them.
     */
    public static void signIn(String userName, String password, String projectCode) throws Exception {
        start();
        Context context = RuntimeEnvironment.getApplication();
        Reply login = new Reply();
        UserSubscribe.login(login, new JSONObject().put("userName", userName).put("password", password));
        MyApplication.TOKEN = login.await().getJSONObject("result").getString("token");
        Reply project = new Reply();
        UserSubscribe.getUserToken(project, new JSONObject().put("projectCode", projectCode));
        JSONObject info = project.await().getJSONObject("result");
        MyApplication.TOKEN = info.getString("token");
        ArrayList<String> menuIds = new ArrayList<>();
        JSONArray ids = info.getJSONArray("sysMenuIds");
        for (int i = 0; i < ids.length(); i++) {
            menuIds.add(ids.getString(i));
        }
        MyApplication.sysMenuIds.clear();
        MyApplication.sysMenuIds.addAll(menuIds);
        SpUtils.putArrayList(context, "sysMenuIdsNum", "sysMenuIdsItem", menuIds);
        SpUtils.putString(context, "token", MyApplication.TOKEN);
        SpUtils.putString(context, "isLogin", "isLogin");
        SpUtils.putString(context, "userphone", userName);
        SpUtils.putString(context, "projectCode", projectCode);
        SpUtils.putString(context, "isSecurityPersonnel", info.getString("isSecurityPersonnel"));
        HttpMethods.changeHeader(projectCode);
    }

    /** Taps a view, then lets the main looper run what the tap posted (ButterKnife's debounce among it). */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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
