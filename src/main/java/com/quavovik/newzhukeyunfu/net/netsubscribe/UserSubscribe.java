/*
 * User-related network calls, each a static method that turns a JSONObject into an
 * application/json body. Each one asks the shared HttpMethods API object for the matching
 * Observable and subscribes the caller's observer via toSubscribe. Methods that take no JSON send
 * an empty object "{}". Some log the request at error level first, while login,
 * getListProblemTrackingSetting and userTrajectory do not. Results and failures reach the caller
 * only through the observer passed in.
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

public class UserSubscribe {
    public static void login(DisposableObserver<ResponseBody> disposableObserver, JSONObject requestData) {
        // 登录数据含有密码，不写入日志
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                requestData.toString());
        // requestData must be non-null, because requestData.toString() runs before any request is
        // made.
        Observable observable = HttpMethods.getInstance().getHttpApi().login(body);
        HttpMethods.getInstance().toSubscribe(observable, disposableObserver);
    }

    public static void getUserToken(DisposableObserver<ResponseBody> disposableObserver, JSONObject requestData) {
        // The whole request JSON is logged, so every field the caller puts into it ends up in the
        // log.
        Logger.e("requestData=" + requestData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getUserToken(body);
        HttpMethods.getInstance().toSubscribe(observable, disposableObserver);
    }
    public static void getListUser(DisposableObserver<ResponseBody> disposableObserver) {
        // Takes no input from the caller and always sends the empty JSON object "{}".
        JSONObject requestData = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getListUser(body);
        HttpMethods.getInstance().toSubscribe(observable, disposableObserver);
    }
    public static void getListProblemTrackingSetting(DisposableObserver<ResponseBody> disposableObserver,JSONObject requestData) {
        // requestData is forwarded unchanged and is not logged first.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getListProblemTrackingSetting(body);
        HttpMethods.getInstance().toSubscribe(observable, disposableObserver);
    }
    public static void postUserHealthy(DisposableObserver<ResponseBody> disposableObserver, JSONObject requestData) {
        // Same sequence as the other logged calls: log the JSON, wrap it as application/json, then
        // subscribe. Only the API method called differs.
        Logger.e("requestData=" + requestData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().postUserHealthy(body);
        HttpMethods.getInstance().toSubscribe(observable, disposableObserver);
    }
    public static void getUserHealthyList(DisposableObserver<ResponseBody> disposableObserver, JSONObject requestData) {
        // The request JSON is logged before sending and otherwise forwarded as given.
        Logger.e("requestData=" + requestData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getUserHealthyList(body);
        HttpMethods.getInstance().toSubscribe(observable, disposableObserver);
    }
    /**
     * 轨迹查询
     */
    public static void getUserTrajectory(DisposableObserver<ResponseBody> disposableObserver, JSONObject requestData) {
        // Logs before sending; the query criteria are whatever fields the caller put into
        // requestData.
        Logger.e("requestData=" + requestData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getUserTrajectory(body);
        HttpMethods.getInstance().toSubscribe(observable, disposableObserver);
    }
    public static void findUserTrajectoryByUserId(DisposableObserver<ResponseBody> disposableObserver, JSONObject requestData) {
        // Same shape as getUserTrajectory, but it calls the findUserTrajectoryByUserId endpoint.
        Logger.e("requestData=" + requestData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().findUserTrajectoryByUserId(body);
        HttpMethods.getInstance().toSubscribe(observable, disposableObserver);
    }
    public static void getUser(DisposableObserver<ResponseBody> disposableObserver) {
        // Like getListUser, this takes no input and sends "{}".
        JSONObject requestData = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getUser(body);
        HttpMethods.getInstance().toSubscribe(observable, disposableObserver);
    }
    /**
     * 轨迹跟踪上传
     */
    public static void userTrajectory(DisposableObserver<ResponseBody> disposableObserver, JSONObject requestData) {
        // Unlike the trajectory query methods above, nothing is logged here; the JSON is sent
        // exactly as given.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().userTrajectory(body);
        HttpMethods.getInstance().toSubscribe(observable, disposableObserver);
    }


}
