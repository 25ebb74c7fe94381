/*
 * Loads the H5 outputValue page into a WebView. On start it reads the saved project code and token
 * and turns on JavaScript, file access and zoom. It then loads the page with both values as query
 * parameters. A private WebViewClient keeps link navigation inside the same WebView and drives the
 * base class's promptDialog through loading, success and error states. The back row only finishes
 * the activity.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.constant.Constant;
import com.quavovik.newzhukeyunfu.utils.SpUtils;

/**
 * 项目总产值
 */
public class OutputKanbanActivity extends BaseActivity {

    @BindView(R.id.wv_show)
    WebView webview;

    private Context context;


    @Override
    protected void onActivityStart() {
        context = this;
        // Both values default to an empty string, so a missing entry still yields a URL, just with
        // empty parameters.
        String projectCode = SpUtils.getString(context, "projectCode", "");
        String token = SpUtils.getString(context, "token", "");
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webview.loadUrl(Constant.H5_URL + "outputValue?projectCode=" + projectCode + "&token=" + token);
        webview.setWebViewClient(new webViewClient());

    }


    @OnClick({R.id.ll_goback})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            default:
                break;
        }
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_output_kanban;
    }

    private class webViewClient extends WebViewClient {
        /**
         * Reset at each page start and set by either error callback, so onPageFinished reports the
         * outcome of the current load only.
         */
        private boolean loadFailed;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);

            loadFailed = false;
            // Each navigation shows the loading prompt again, including links followed inside the
            // page.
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
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadFailed = true;
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only main-frame HTTP errors count. A failing sub-resource such as an image does not
            // mark the page as failed.
            if (request.isForMainFrame()) {
                loadFailed = true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }

    }


}
