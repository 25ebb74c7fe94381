/*
 * Static request builders covering lookups, adds, updates, lists and tree nodes. Each method logs
 * its JSONObject at error level, turns its toString text into an application/json RequestBody,
 * passes that body to the same-named method on the API of the shared HttpMethods instance, and
 * gives the returned Observable with the caller's DisposableObserver to toSubscribe. The class has
 * no fields, so nothing is shared between calls. No method needs to be called before another; any
 * sequencing belongs to the caller.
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
 * RFID安全巡查相关
 */
public class RfidSubscribe {

    /**
     * 查询标签信息
     *
     * @param subscriber
     * @param requestData
     */
    public static void getByRfid(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        // For requestData {"rfid":"A1"}, the log reads requestData={"rfid":"A1"} and the body is
        // {"rfid":"A1"}.
        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // An empty JSONObject is still sent, as the body text {}.
        Observable observable = HttpMethods.getInstance().getHttpApi().getByRfid(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 查询标签信息
     *
     * @param subscriber
     * @param requestData
     */
    public static void getLaberByRfid(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // getByRfid, getLaberByRfid and findLaberByRfid share one Javadoc title, but each calls
        // its own API method, so choose by the API method.
        Observable observable = HttpMethods.getInstance().getHttpApi().getLaberByRfid(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 绑定标签信息
     *
     * @param subscriber
     * @param requestData
     */
    public static void addRfid(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // A null requestData passes the log line as requestData=null but throws
        // NullPointerException at toString, before any request is made.
        Observable observable = HttpMethods.getInstance().getHttpApi().addRfid(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }


    /**
     * 新增安全巡检
     *
     * @param subscriber
     * @param requestData
     */
    public static void addPatrolInfo(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // Nothing here checks required fields; a missing one shows up only in whatever the API
        // Observable emits to subscriber.
        Observable observable = HttpMethods.getInstance().getHttpApi().addPatrolInfo(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 查询标签信息
     *
     * @param subscriber
     * @param requestData
     */
    public static void findLaberByRfid(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // The same JSONObject can be reused for several calls, since toString only reads it.
        Observable observable = HttpMethods.getInstance().getHttpApi().findLaberByRfid(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }


    /**
     * 安全巡检查询
     *
     * @param subscriber
     * @param requestData
     */
    public static void findSafetyPatrolById(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // No id parameter exists here; whatever requestData holds is sent as the body.
        Observable observable = HttpMethods.getInstance().getHttpApi().findSafetyPatrolById(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 安全问题详情
     *
     * @param subscriber
     * @param requestData
     */
    public static void findSafetyProblemById(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // As in every method here, the Observable goes straight to toSubscribe and is not kept in
        // this class.
        Observable observable = HttpMethods.getInstance().getHttpApi().findSafetyProblemById(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 质量问题详情
     *
     * @param subscriber
     * @param requestData
     */
    public static void findQualityProblemById(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // There is no return value; the detail reaches the caller only through subscriber.
        Observable observable = HttpMethods.getInstance().getHttpApi().findQualityProblemById(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }


    /**
     * 安全巡检提交
     *
     * @param subscriber
     * @param requestData
     */
    public static void addSafetyPatrol(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // The log prints the whole submission, including every field the caller placed in
        // requestData.
        Observable observable = HttpMethods.getInstance().getHttpApi().addSafetyPatrol(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }


    /**
     * 查询安全巡查表
     *
     * @param subscriber
     * @param requestData
     */
    public static void getListSafetyPatrolForm(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // As with the other list queries here, any paging or filter fields must already be inside
        // requestData.
        Observable observable = HttpMethods.getInstance().getHttpApi().getListSafetyPatrolForm(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 安全问题提交
     *
     * @param subscriber
     * @param requestData
     */
    public static void addSafetyProblem(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // addSafetyProblem and addQualityProblem differ only in the API method called; the body is
        // built the same way.
        Observable observable = HttpMethods.getInstance().getHttpApi().addSafetyProblem(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * Quality counterpart of addSafetyProblem; it sends requestData unchanged to
     * addQualityProblem.
     */
    public static void addQualityProblem(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().addQualityProblem(body);
        // requestData is logged first, so the payload is in the log before the API method runs.
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }


    /**
     * 安全巡查整改
     *
     * @param subscriber
     * @param requestData
     */
    public static void updateSafetyPatrol(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // updateSafetyPatrol, updateSafetyProblem and updateQualityProblem send requestData as the
        // full body; this code adds no id or status of its own.
        Observable observable = HttpMethods.getInstance().getHttpApi().updateSafetyPatrol(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 安全问题整改
     *
     * @param subscriber
     * @param requestData
     */
    public static void updateSafetyProblem(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().updateSafetyProblem(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * Mirrors updateSafetyProblem but calls updateQualityProblem on the API.
     */
    public static void updateQualityProblem(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().updateQualityProblem(body);
        // A failing request is not caught here; handling is left to subscriber and toSubscribe.
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }


    /**
     * 安全巡检列表
     *
     * @param subscriber
     * @param requestData
     */

    public static void getSafetyPatrolList(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        // Serialisation happens at call time, so edits to requestData after this call do not
        // change what is sent.
        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getSafetyPatrolList(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * Forwards requestData to getSafetyProblemList and reports through subscriber.
     */
    public static void getSafetyProblemList(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // The list arrives as a raw ResponseBody, so parsing is the subscriber's job.
        Observable observable = HttpMethods.getInstance().getHttpApi().getSafetyProblemList(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * Quality counterpart of getSafetyProblemList.
     */
    public static void getQualityProblemList(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getQualityProblemList(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * Sends requestData to getProblemType with no checks or defaults.
     */
    public static void getProblemType(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getProblemType(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * Sends requestData to getRootNodePage; any page fields must be set by the caller.
     */
    public static void getRootNodePage(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getRootNodePage(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * Sends requestData to getChildrenNodes. Nothing here links it to getRootNodePage, so any
     * parent identifier must already be in requestData.
     */
    public static void getChildrenNodes(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getChildrenNodes(body);
        // Several node requests can be in flight at once. Each uses its own subscriber, and
        // nothing here orders their replies.
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
}
