/*
 * Shows the project's order kanban web page inside a WebView and reports the page load state
 * through promptDialog. onActivityStart reads the stored project code and token from SpUtils,
 * enables JavaScript, file access and zoom controls, and loads Constant.H5_URL plus "orderKanban"
 * with both values as query parameters. The inner WebViewClient shares one loadFailed flag across
 * its callbacks: it is reset when a page starts, set by errors, and read when the page finishes to
 * choose the success or error prompt. Links opened inside the page also load in the same WebView.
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
import com.orhanobut.logger.Logger;

public class QualitySafetyKanbanActivity extends BaseActivity {

    private Context context;
    @BindView(R.id.wv_show)
    WebView webview;

    @Override
    protected int setLayout() {
        return  R.layout.activity_quality_safety_kanban;
    }

    @Override
    protected void onActivityStart() {
        context=this;
        // Both values fall back to an empty string when nothing is stored, and are placed into the
        // query unencoded.
        String projectCode = SpUtils.getString(context, "projectCode", "");
        String token = SpUtils.getString(context, "token", "");
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setBuiltInZoomControls(true);
        webview.loadUrl(Constant.H5_URL + "orderKanban?projectCode=" + projectCode + "&token=" + token);
        // The logged address leaves out the token.
        Logger.e("orderKanban=" + Constant.H5_URL + "orderKanban?projectCode=" + projectCode);
        webview.setWebViewClient(new webViewClient());
    }
    @OnClick({R.id.ll_goback})

    public void onClick(View view){
        if(view.getId()==R.id.ll_goback){
            finish();
        }
    }
    private class webViewClient extends WebViewClient {
        /**
         * Per-load result, only meaningful between onPageStarted and onPageFinished for the same
         * page.
         */
        private boolean loadFailed;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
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
            super.onReceivedError(view, errorCode, description, failingUrl);
            loadFailed = true;
        }

        @Override
        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            // Only a failing main document counts; HTTP errors for images, scripts or other
            // subresources do not mark the page as failed.
            if (request.isForMainFrame()) {
                loadFailed = true;
            }
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Each link is loaded in this same WebView instead of an external browser, and
            // returning true tells the WebView the load has been handled here.
            view.loadUrl(url);
            return true;
        }}
}
