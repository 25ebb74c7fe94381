/*
 * Static request builders that all follow one path. Each logs the JSONObject, serialises it with
 * toString into an application/json RequestBody, passes that body to the same-named method on the
 * API of the shared HttpMethods instance, and gives the returned Observable and the caller's
 * DisposableObserver to toSubscribe. The class has no fields, so calls are independent and can run
 * in any order. The methods differ only in which API method they reach.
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
 * 项目进度相关
 */
public class ProjectProgressSubscribe {

    /**
     * Forwards requestData unchanged to getProjectProgressList and returns nothing, so the list
     * arrives only in the subscriber.
     */
    public static void getProjectProgressList(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        // MediaType.parse on this fixed, well-formed type gives a non-null media type. Because no
        // charset is named, OkHttp encodes the string as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getProjectProgressList(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }



    /**
     * 模型专业树
     *
     * @param subscriber
     * @param requestData
     */
    public static void getModelMajorList(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        // The tree request carries only what the caller put in requestData; no defaults are added
        // here.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getModelMajorList(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 单体
     *
     * @param subscriber
     * @param requestData
     */
    public static void getMonomerList(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // Same flow as getModelMajorList; only the API method differs.
        Observable observable = HttpMethods.getInstance().getHttpApi().getMonomerList(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 楼层
     *
     * @param subscriber
     * @param requestData
     */
    public static void getFloor(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        // For requestData {"monomerId":"12"}, the log shows requestData={"monomerId":"12"} and the
        // body carries exactly that text.
        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getFloor(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }


    /**
     * 区段
     *
     * @param subscriber
     * @param requestData
     */
    public static void getFlowSection(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        // A null requestData reaches toString here and throws NullPointerException synchronously.
        // That happens before the API or toSubscribe is called, so subscriber never sees it.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getFlowSection(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }


    /**
     * 图片进度 新增
     *
     * @param subscriber
     * @param requestData
     */
    public static void addImageProgress(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        // Though documented as an add, this request is built like every lookup here: the whole
        // requestData becomes the body, with no checks.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().addImageProgress(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }


    /**
     * Sends requestData to the findByPK API method and reports only through subscriber.
     */
    public static void findByPK(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().findByPK(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 劳务人员资料信息
     *
     * @param subscriber
     * @param requestData
     */
    public static void findImageProgressLaborList(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        // The log line includes every field of requestData, whatever it contains.
        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().findImageProgressLaborList(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 质量问题记录 责任单位
     *
     * @param subscriber
     * @param requestData
     */
    public static void getListQualityProblemTeam(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        // getListQualityProblemTeam, getListQualityProblemType and getListQualityProblemRegions
        // are independent requests. If all three are fired, nothing here orders their replies,
        // which arrive in separate subscribers.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getListQualityProblemTeam(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 质量问题记录 问题类别
     *
     * @param subscriber
     * @param requestData
     */
    public static void getListQualityProblemType(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // Same request shape as the team lookup; only the API method name changes.
        Observable observable = HttpMethods.getInstance().getHttpApi().getListQualityProblemType(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 质量问题记录 检查类别
     *
     * @param subscriber
     * @param requestData
     */
    public static void getListQualityProblemRegions(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        // requestData is serialised at call time, so later edits to the same JSONObject do not
        // alter this body.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getListQualityProblemRegions(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 安全问题记录--责任单位
     *
     * @param subscriber
     * @param requestData
     */
    public static void getListSafetyProblemTeam(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        // These safety lookups mirror the quality lookups above but call the getListSafetyProblem
        // API methods.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getListSafetyProblemTeam(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 安全问题记录--问题类别
     *
     * @param subscriber
     * @param requestData
     */
    public static void getListSafetyProblemType(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // A failure from the API Observable is left to the subscriber; these methods neither catch
        // nor map errors.
        Observable observable = HttpMethods.getInstance().getHttpApi().getListSafetyProblemType(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 安全问题记录--检查类别
     *
     * @param subscriber
     * @param requestData
     */
    public static void getListSafetyProblemRegions(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // An empty JSONObject is still sent, as the body text {}.
        Observable observable = HttpMethods.getInstance().getHttpApi().getListSafetyProblemRegions(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
}
