/*
 * Base for AppCompatActivity screens. It does the same setup as the plain base: layout from
 * setLayout, a PromptDialog, ButterKnife binding, status bar styling and finally onActivityStart.
 * Here the framework onCreate runs first, and the bindings are released in onDestroy.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.utils.StatusBarUtil;

import me.leefeng.promptlibrary.PromptDialog;

public abstract class BaseAppCompatActivity extends AppCompatActivity {
    private Context mContext;
    private Activity mActivity;
    private Application mApplication;
    private Context appContext;
    public PromptDialog promptDialog;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // AppCompat installs its view factory here, so it must come before the layout is inflated.
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        appContext = getApplicationContext();
        mApplication = getApplication();
        // Must precede setContentView, because a window feature cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The layout is inflated here, after the framework onCreate.
        setContentView(setLayout());
        promptDialog = new PromptDialog(this);
        //ButterKnife给Activity绑定控件
        mUnbinder = ButterKnife.bind(this);
        //将跟布局下沉
        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        StatusBarUtil.setTranslucentStatus(this);

        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.background_blue));
        StatusBarUtil.setStatusBarDarkTheme(this, false);
        // Called last, so subclass code sees bound views, promptDialog and the styled status bar.
        onActivityStart();
    }

    protected abstract int setLayout();
    protected abstract void onActivityStart();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws if run a second time, and this is the only call in this class.
        mUnbinder.unbind();
    }
}
