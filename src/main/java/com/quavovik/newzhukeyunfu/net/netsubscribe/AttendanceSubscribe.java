/*
 * Static helpers that turn a JSONObject into an application/json request body, get an Observable
 * from the matching method on the API of the shared HttpMethods instance, and hand that Observable
 * with the caller's observer to toSubscribe. Results reach the caller only through that observer.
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
 * 考勤相关
 */
public class AttendanceSubscribe {


    /**
     * 查询实时用工
     *
     * @param subscriber
     * @param requestData
     */
    public static void getRealTimeData(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        // Unlike the trend query below, this request is not logged. A null requestData throws
        // NullPointerException here, before any request is built.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getRealTimeData(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 查询用工趋势
     *
     * @param subscriber
     * @param requestData
     */
    public static void getLabourForceTrends(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getLabourForceTrends(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
}
