/*
 * Two static request builders that log their JSONObject input, wrap it as an application/json
 * body, and let the shared HttpMethods instance subscribe the caller's observer to the Observable
 * its API returns.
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
 * 首页相关
 */
public class HomeSubscribe {

    /**
     * Sends requestData unchanged to findProject. The response, or any error, arrives only through
     * subscriber.
     */
    public static void findProject(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().findProject(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }


    /**
     * 查询实时噪声和所有大的里程碑
     *
     * @param subscriber
     * @param requestData
     */
    public static void getNoiseAndMilestone(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        // A null requestData is logged as requestData=null and then fails at toString on the next
        // line.
        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getNoiseAndMilestone(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
}
