/*
 * Static request builders that differ only in the API method they call, plus getIPByDNS and
 * findUserThirdAccountByProjectCode built the same way. Each method logs its input, serialises it
 * with toString into an application/json RequestBody, calls the same-named method on the API of
 * the shared HttpMethods instance, and passes the resulting Observable and the caller's
 * DisposableObserver to toSubscribe. The class has no fields, so the methods share no state and
 * may be called in any order. saveBach alone takes a JSONArray, so its body is a JSON array rather
 * than an object.
 */
package com.quavovik.newzhukeyunfu.net.netsubscribe;

import com.quavovik.newzhukeyunfu.net.netutils.HttpMethods;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设备相关
 */
public class EquipmentSubscribe {

    /**
     * 设备列表
     *
     * @param subscriber
     * @param requestData
     */
    public static void getEquipmentList(DisposableObserver<ResponseBody> subscriber,
                                        JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        // The body is built before the API call because the API method takes it as its only
        // argument. toString emits compact JSON such as {"projectId":"7"}.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getEquipmentList(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 塔吊
     *
     * @param subscriber
     * @param requestData
     */
    public static void getTowerCraneInfo(DisposableObserver<ResponseBody> subscriber,
                                         JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // getTowerCraneInfo and getTowerCraneList differ only in which API method they call. Both
        // send the whole requestData unchanged.
        Observable observable = HttpMethods.getInstance().getHttpApi().getTowerCraneInfo(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 塔吊列表
     *
     * @param subscriber
     * @param requestData
     */
    public static void getTowerCraneList(DisposableObserver<ResponseBody> subscriber,
                                         JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getTowerCraneList(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 临边防护
     *
     * @param subscriber
     * @param requestData
     */
    public static void getFrontierProtectionList(DisposableObserver<ResponseBody> subscriber,
                                                 JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getFrontierProtectionList(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 临边防护
     *
     * @param subscriber
     * @param requestData
     */
    public static void getFrontierprotectionTempList(DisposableObserver<ResponseBody> subscriber,
                                                     JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        // This method shares its Javadoc title with getFrontierProtectionList but calls a
        // different API method, so choose between them by the API method, not by the comment.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getFrontierprotectionTempList(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 临边提交检查结果
     *
     * @param subscriber
     * @param requestData
     */
    public static void saveBach(DisposableObserver<ResponseBody> subscriber,
                                JSONArray requestData) {

        // The log shows the array form, for example requestData=[{"id":1},{"id":2}], because
        // JSONArray.toString writes its elements in list order.
        Logger.e("requestData=" + requestData);

        // An empty JSONArray is still sent, as the body text [].
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().saveBach(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * Like its neighbours, this method only forwards requestData to the getIPByDNS API method and
     * reports through the subscriber.
     */
    public static void getIPByDNS(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getIPByDNS(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }

    /**
     * 查询用户权限
     *
     * @param subscriber
     * @param requestData
     */
    public static void findUserThirdAccountByProjectCode(DisposableObserver<ResponseBody> subscriber, JSONObject requestData) {

        Logger.e("requestData=" + requestData);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), requestData.toString());
        // The caller supplies the query fields in requestData; nothing here adds or checks them.
        Observable observable = HttpMethods.getInstance().getHttpApi().findUserThirdAccountByProjectCode(body);
        HttpMethods.getInstance().toSubscribe(observable, subscriber);
    }
}
