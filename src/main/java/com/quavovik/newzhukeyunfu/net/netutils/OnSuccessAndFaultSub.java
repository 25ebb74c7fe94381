/*
 * Observer for the raw ResponseBody streams produced by the subscribe helpers, turning each
 * outcome into one of two listener callbacks. onNext reads the body as text and parses it as JSON.
 * For certain "code" values it clears the login flag and opens the login screen, or restores the
 * token and menu ids from local storage, and it then passes the text to onSuccess. Parse failures
 * go to onFault. onError maps the throwable's type, and for HTTP errors its status code, to a
 * message for onFault, and onCancelProgress disposes the subscription.
 */
package com.quavovik.newzhukeyunfu.net.netutils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.quavovik.newzhukeyunfu.application.MyApplication;
import com.quavovik.newzhukeyunfu.ui.activity.LoginActivity;
import com.quavovik.newzhukeyunfu.utils.SpUtils;
import com.orhanobut.logger.Logger;

import io.reactivex.observers.DisposableObserver;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.HttpException;

/**
 * http请求的请求结果处理
 */

public class OnSuccessAndFaultSub extends DisposableObserver<ResponseBody> implements ProgressCancelListener {

    private OnSuccessAndFaultListener mOnSuccessAndFaultListener;
    private ProgressDialog progressDialog;
    private Context context;
    private boolean showProgress=false;

    /**
     * Leaves context null, yet the code-77/88/99 and invalid-token branches in onNext use context,
     * so responses that can carry those codes need one of the other constructors.
     */
    public OnSuccessAndFaultSub(OnSuccessAndFaultListener mOnSuccessAndFaultListener) {
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener;
    }


    public OnSuccessAndFaultSub(OnSuccessAndFaultListener mOnSuccessAndFaultListener, Context context) {
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener;
        this.context = context;

        progressDialog = new ProgressDialog(context);
    }
    /**
     * Stores showProgress and, unlike the two-argument form, creates no ProgressDialog.
     */
    public OnSuccessAndFaultSub(OnSuccessAndFaultListener mOnSuccessAndFaultListener, Context context,boolean showProgress) {
        this.mOnSuccessAndFaultListener = mOnSuccessAndFaultListener;
        this.context = context;
        this.showProgress=showProgress;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onError(Throwable e) {
        // The type checks run in order and the first match wins, so each failure yields one
        // onFault call. An unmatched type falls back to "error:" followed by its message.
        Logger.e("Throwable  e=" + e);
        try {

            if (e instanceof SocketTimeoutException) {
                mOnSuccessAndFaultListener.onFault("\u624b\u673a\u7aef\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
            } else if (e instanceof ConnectException) {
                mOnSuccessAndFaultListener.onFault("\u624b\u673a\u7aef\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6");
            } else if (e instanceof SSLHandshakeException) {
                mOnSuccessAndFaultListener.onFault("\u5b89\u5168\u8bc1\u4e66\u5f02\u5e38");
            } else if (e instanceof HttpException) {
                // Only 504 and 404 get their own messages; any other status, for example 500,
                // takes the generic request-failed message.
                int code = ((HttpException) e).code();
                if (code == 504) {
                    mOnSuccessAndFaultListener.onFault("\u624b\u673a\u7aef\u7f51\u7edc\u5f02\u5e38\uff0c\u8bf7\u68c0\u67e5\u60a8\u7684\u7f51\u7edc\u72b6\u6001");
                } else if (code == 404) {
                    mOnSuccessAndFaultListener.onFault("\u8bf7\u6c42\u7684\u5730\u5740\u4e0d\u5b58\u5728");
                } else {
                    mOnSuccessAndFaultListener.onFault("\u8bf7\u6c42\u5931\u8d25");
                }
            } else if (e instanceof UnknownHostException) {
                mOnSuccessAndFaultListener.onFault("\u57df\u540d\u89e3\u6790\u5931\u8d25");
            } else {
                mOnSuccessAndFaultListener.onFault("error:" + e.getMessage());
            }
        } catch (Exception e1) {
            // An exception thrown from the listener's onFault is caught and printed here, so it
            // does not propagate out of onError.
            e1.printStackTrace();
        } finally {
            // Runs whether or not the listener call succeeded, and always logs the original
            // throwable's message.
            Log.e("OnSuccessAndFaultSub", "error:" + e.getMessage());
        }

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        // Set once the body is handed to onSuccess: an exception thrown there is only logged.
        boolean handedOn = false;
        try {
            // string() consumes the body, so it can be read only once; the same text is both
            // parsed here and later passed to onSuccess.
            String string = responseBody.string();
            // If the body is not JSON or has no integer "code", the catch below takes it and
            // calls onFault.
            JSONObject jsonObject = new JSONObject(string);
            // 返回码77、88、99：清除登录状态并跳转登录页
            if (77 == jsonObject.getInt("code")) {
                // The login flag is cleared and the login screen started, but the method carries
                // on and still calls onSuccess with the same text. Codes 88 and 99 below behave
                // identically.
                SpUtils.putString(context,"isLogin","");
                Intent toLoginIntent = new Intent(context, LoginActivity.class);
                context.startActivity(toLoginIntent);
            }
            if (88 == jsonObject.getInt("code")) {
                SpUtils.putString(context,"isLogin","");
                Intent toLoginIntent = new Intent(context, LoginActivity.class);
                context.startActivity(toLoginIntent);
            }
            if (99 == jsonObject.getInt("code")) {
                SpUtils.putString(context,"isLogin","");
                Intent toLoginIntent = new Intent(context, LoginActivity.class);
                context.startActivity(toLoginIntent);
            }
            // token无效时从本地恢复token和菜单权限
            if( 1==jsonObject.getInt("code") && "invalid token".equals(jsonObject.getString("msg"))){
                // getString("msg") throws if "msg" is absent, but thanks to the && it is evaluated
                // only when code is 1. The menu id list is cleared before it is refilled, so
                // reloading it does not duplicate entries.
                MyApplication.TOKEN=SpUtils.getString(context,"token","");
                MyApplication.sysMenuIds.clear();
                MyApplication.sysMenuIds.addAll( SpUtils.getArrayList(context,"sysMenuIdsNum","sysMenuIdsItem"));
            }
            handedOn = true;
            mOnSuccessAndFaultListener.onSuccess(string);
        } catch (Exception e) {
            e.printStackTrace();
            // Example: a body of "<html>" fails JSON parsing while handedOn is still false, so
            // onFault receives "error:" followed by the parser's message.
            if (!handedOn) {
                try {
                    mOnSuccessAndFaultListener.onFault("error:" + e.getMessage());
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onCancelProgress() {
        // Disposing stops further deliveries to this observer, and thanks to the isDisposed check
        // a repeated cancel does nothing.
        if (!isDisposed()) {
            dispose();
        }
    }

}
