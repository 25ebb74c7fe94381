/*
 * Two static request builders that each log the JSONObject they receive, serialise it into an
 * application/json body, ask the shared HttpMethods API for an Observable, and pass that
 * Observable with the caller's observer to toSubscribe.
 */
package com.quavovik.newzhukeyunfu.net.netsubscribe;

import com.quavovik.newzhukeyunfu.net.netutils.HttpMethods;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * 施工相关
 */
public class ConstructionSubscribe {

    /**
     * 进度土建图片
     *
     * @param subscriber
     * @param requestData
     */
    public static void getListConstructionAlbum(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        // Logs at error level. String concatenation turns a null requestData into
        // requestData=null, which then fails with NullPointerException at toString on the next
        // line.
        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getListConstructionAlbum(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 进度看板
     *
     * @param subscriber
     * @param requestData
     */
    public static void getListProgressKanban(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        // For example, requestData {"page":1} becomes the body text {"page":1}, sent as
        // application/json.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getListProgressKanban(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
}
