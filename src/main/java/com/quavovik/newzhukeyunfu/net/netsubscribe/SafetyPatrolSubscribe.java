/*
 * A single static helper that logs a JSONObject, sends its text as an application/json body to the
 * getListInspectionResult API method, and subscribes the caller's observer through the shared
 * HttpMethods instance.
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
 * 安全巡检相关
 */
public class SafetyPatrolSubscribe {


    /**
     * 查询巡检结果
     *
     * @param subscriber
     * @param requestData
     */
    public static void getListInspectionResult(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        // A null requestData throws NullPointerException here, after requestData=null has been
        // logged.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getListInspectionResult(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
}
