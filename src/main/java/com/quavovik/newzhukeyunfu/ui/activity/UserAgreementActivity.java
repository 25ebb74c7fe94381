/*
 * Shows the user agreement page in a WebView. On start it enables scripts, file access, zoom
 * controls and network images, loads the base H5 address with agreement appended, and installs a
 * client. That client reports loading, success or failure through promptDialog. The webview field
 * must be bound before onActivityStart runs, and the go-back row closes the screen.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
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
import com.orhanobut.logger.Logger;

public class UserAgreementActivity extends BaseActivity {

    @BindView(R.id.wv_show)
    WebView webview;
    private Context context;

    @Override
    protected void onActivityStart() {
        context = this;


        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);//开启js，默认是false
        settings.setAllowFileAccess(true); // 设置显示本地文件
        settings.setBuiltInZoomControls(true);//设置显示缩放按钮
        settings.setBlockNetworkImage(false);//是否阻止网络图像
        // Mixed-content mode exists only from API 21, so older devices skip this setting.
        if (Build.VERSION.SDK_INT >= 21) {//允许http与https
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        // If Constant.H5_URL ends in a slash, agreement becomes the last path segment; without
        // one, the two parts run together.
        String url = Constant.H5_URL + "agreement";
        webview.loadUrl(url);
        Logger.e("url=" + url);
        webview.setWebViewClient(new webViewClient());

    }


    @Override
    protected int setLayout() {
        return R.layout.activity_user_agreement;
    }

    @OnClick(R.id.ll_goback)
    public void onClick(View view) {
        // Only ll_goback is handled; any other id falls through and does nothing.
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
        }
    }

    /**
     * Tracks one page load at a time: a start clears the flag, errors set it, and a finish reports
     * according to it.
     */
    private class webViewClient extends WebViewClient {
        private boolean loadFailed;

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Reset on each start so that an earlier page's failure does not mark this load as
            // failed.
            loadFailed = false;
            promptDialog.showLoading("载入中!");

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // For example, a 404 on the main document sets loadFailed, so this finish shows the
            // error message instead of success.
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
            // HTTP errors for subresources such as images are ignored; only the main document
            // marks the load failed.
            if (request.isForMainFrame()) {
                loadFailed = true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            // Every link is loaded inside this WebView, and returning true tells the WebView the
            // app has handled the URL itself.
            view.loadUrl(url);
            return true;
        }
    }


}
