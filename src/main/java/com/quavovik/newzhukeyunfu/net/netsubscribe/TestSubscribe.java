/*
 * Sends the caller's params map to the test-data endpoint and subscribes the caller's observer
 * through HttpMethods. Unlike the JSON helpers, it builds no request body itself.
 */
package com.quavovik.newzhukeyunfu.net.netsubscribe;

import com.quavovik.newzhukeyunfu.net.netutils.HttpMethods;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.util.Map;

import okhttp3.ResponseBody;

public class TestSubscribe {

    public static void getData(DisposableObserver<ResponseBody> disposableObserver, Map<String, String> params) {
        Observable observable = HttpMethods.getInstance().getHttpApi().postTestData(params);
        HttpMethods.getInstance().toSubscribe(observable, disposableObserver);
    }
}
