/*
 * Shows a web page in a WebView and returns a value that the page sends back through a JavaScript
 * bridge. The page address is the H5 base address plus a model path, with the regionInfo extra
 * from the launching Intent as its query. onActivityStart configures the settings, loads the page
 * with an extra request header, and then installs the client that drives the loading, success and
 * error prompts and routes link clicks. When the page calls saveData, the string is toasted and
 * put into the result Intent under "result" with result code 3, and the activity finishes.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.constant.Constant;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
import com.orhanobut.logger.Logger;

import java.util.HashMap;

public class DrawingLocationActivity extends BaseActivity {
    private Context context;
    @BindView(R.id.wv_show)
    WebView webview;
    @Override
    protected void onActivityStart() {
        context =this;
        // getExtras() returns null when the launching Intent has no extras, so the caller must
        // supply regionInfo or the next line throws.
        Bundle bundle = getIntent().getExtras();
        String regionInfo = bundle.getString("regionInfo");
        Logger.e("regionInfo="+regionInfo);
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);//可缩放

        // regionInfo becomes the bimInfo query parameter of the model page under Constant.H5_URL.
        String url = Constant.H5_URL+"model?bimInfo="+regionInfo;
        Logger.e("url="+url);
        webSettings.setBlockNetworkImage(false);
        // Mixed content mode exists only from API 21, hence the version check; compatibility mode
        // lets an HTTPS page load some HTTP resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The header map goes only with this first request; later navigations made through
        // view.loadUrl(url) in shouldOverrideUrlLoading carry no such header.
        HashMap<String, String> mapHeader = new HashMap<String, String>();
        mapHeader.put("bimInfo", "androidTest");
        webview.loadUrl(url, mapHeader);
        // This client receives the page lifecycle callbacks, sets the prompts from them and
        // decides where clicked links open.
        webview.setWebViewClient(new webViewClient());
        JSInterface jsi = new JSInterface();
        // Scripts on the page see this object as window.JSInterface; from API 17 only the
        // @JavascriptInterface methods, here saveData, are callable.
        webview.addJavascriptInterface(jsi, "JSInterface");

        // onJsAlert only defers to the default behaviour, so page alerts appear as the stock
        // WebView dialog.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });

    }

    /**
     * A non-static inner class, so saveData can reach the activity's context, setResult and
     * finish.
     */
    class JSInterface {
        // js调用手机端保存数据
        @JavascriptInterface
        public void saveData(String str) {
            Logger.e(str);
            ToastUtils.toastShort(context, str);
            Intent intent = new Intent();
            intent.putExtra("result", str);
            // Result code 3 is a custom code, not RESULT_OK (-1), so the caller's onActivityResult
            // must check for 3 and then read the "result" extra.
            setResult(3, intent);
            finish();
        }

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_drawing_location;
    }

    @OnClick({R.id.ll_goback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
        }
    }


        private class webViewClient extends WebViewClient {
            /**
             * Records whether the current load failed, so that onPageFinished can pick the success
             * or the error prompt.
             */
            private boolean loadFailed;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Reset at each page start, so an error from a previous load does not mark this
                // one as failed.
                loadFailed = false;
                promptDialog.showLoading("载入中!");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (!loadFailed) {
                    promptDialog.showSuccess("加载成功!");
                } else {
                    promptDialog.showError("加载失败!");
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A network-level failure, such as a DNS or connection error, marks the load
                // failed so that onPageFinished shows the error prompt.
                super.onReceivedError(view, errorCode, description, failingUrl);
                loadFailed = true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                // HTTP error statuses on subresources such as images are ignored; only a
                // main-frame error marks the page failed. The WebView calls this method only from
                // API 23.
                if (request.isForMainFrame()) {
                    loadFailed = true;
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links under Constant.H5_URL stay inside this WebView, and any other URL goes to
                // the system as an ACTION_VIEW Intent. Both branches return true, so the WebView
                // never navigates by itself.
                if (url != null && url.startsWith(Constant.H5_URL)) {
                    view.loadUrl(url);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    Logger.e("no activity for url=" + url);
                }
                return true;
            }
        }
}
