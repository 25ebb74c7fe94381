/*
 * Static helpers that each build an OkHttp request body, get an Observable from the shared
 * HttpMethods API object, and pass it to HttpMethods.toSubscribe together with the caller's
 * observer. The result therefore reaches the caller through that observer rather than a return
 * value. Three helpers send a JSON body and one sends a multipart upload.
 */
package com.quavovik.newzhukeyunfu.net.netsubscribe;

import com.quavovik.newzhukeyunfu.net.netutils.HttpMethods;
import com.orhanobut.logger.Logger;

import io.reactivex.Observable;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SysDictSubscribe {
    public static void postListSysdict(DisposableObserver<ResponseBody> disposableObserver, JSONObject requestData) {
        // The full request JSON is logged at error level before the request is sent.
        Logger.e("requestData=" + requestData);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().postListSysdict(body);
        HttpMethods.getInstance().toSubscribe(observable, disposableObserver);
    }

    /**
     * The file travels as one multipart part under the form field "files", carrying file.getName()
     * as its filename. The caller's parts map supplies the other form fields sent with it.
     */
    public static void upFile(DisposableObserver<ResponseBody> disposableObserver, File file, Map<String, RequestBody> parts) {
        RequestBody fileRQ = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        MultipartBody.Part part = MultipartBody.Part.createFormData("files", file.getName(), fileRQ);

        Observable observable = HttpMethods.getInstance().getHttpApi().uploadFileWithPartMap(parts, part);
        HttpMethods.getInstance().toSubscribe(observable, disposableObserver);
    }

    public static void getVersion(DisposableObserver<ResponseBody> disposableObserver) {
        // An empty JSONObject serializes to "{}", so the endpoint receives an empty JSON object as
        // its body.
        JSONObject requestData = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getVersion(body);
        HttpMethods.getInstance().toSubscribe(observable, disposableObserver);
    }
    /**
     * Sends the same empty "{}" body as getVersion, but to the project-list endpoint.
     */
    public static void getProjectList(DisposableObserver<ResponseBody> disposableObserver) {
        JSONObject requestData = new JSONObject();
        RequestBody body = RequestBody.create(MediaType.parse("application/json"),
                requestData.toString());
        Observable observable = HttpMethods.getInstance().getHttpApi().getProjectList(body);
        HttpMethods.getInstance().toSubscribe(observable, disposableObserver);
    }

}
