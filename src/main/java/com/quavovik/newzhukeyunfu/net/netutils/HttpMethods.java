package com.quavovik.newzhukeyunfu.net.netutils;


import com.quavovik.newzhukeyunfu.application.MyApplication;
import com.quavovik.newzhukeyunfu.constant.Constant;
import com.quavovik.newzhukeyunfu.net.netapi.HttpApi;
import com.quavovik.newzhukeyunfu.utils.SpUtils;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The one Retrofit client of the app. Each request carries the headers token and projectCode as
 * they are when it is sent; a request marked with the header urlname:uploadFile goes to the file
 * server instead of the API's base.
 */
public class HttpMethods {
    private static final int TIMEOUT_SECONDS = 30;
    private static HttpMethods instance;
    /** Set when the user picks a project; until then the saved one is sent. */
    private static String projectCode;
    private final HttpApi httpApi;

    private HttpMethods() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new HeaderInterceptor())
                .build();
        httpApi = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .client(client)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(HttpApi.class);
    }

    public static synchronized HttpMethods getInstance() {
        if (instance == null) {
            instance = new HttpMethods();
        }
        return instance;
    }

    public HttpApi getHttpApi() {
        return httpApi;
    }

    /** Runs the request on an IO thread and hands its reply to the observer on the main thread. */
    public void toSubscribe(Observable<ResponseBody> observable, DisposableObserver<ResponseBody> observer) {
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void changeHeader(String projectCode) {
        HttpMethods.projectCode = projectCode;
    }

    private static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String code = projectCode;
            if (code == null) {
                code = SpUtils.getString(MyApplication.getConText(), "projectCode", "");
            }
            Request.Builder builder = request.newBuilder()
                    .header("token", MyApplication.TOKEN)
                    .header("projectCode", code);
            if ("uploadFile".equals(request.header("urlname"))) {
                String path = request.url().toString().substring(Constant.BASE_URL.length());
                builder.removeHeader("urlname").url(HttpUrl.get(Constant.FILE_URL + path));
            }
            return chain.proceed(builder.build());
        }
    }
}
