/*
 * Base for FragmentActivity screens with the same setup order as the AppCompat base. The framework
 * onCreate runs first, then the layout, PromptDialog, ButterKnife binding, status bar styling and
 * onActivityStart. The Unbinder is released in onDestroy. Subclasses supply only a layout id and
 * their start logic.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.utils.StatusBarUtil;

import me.leefeng.promptlibrary.PromptDialog;

public abstract class BaseFragmentActivity extends FragmentActivity {
    private Context mContext;
    private Activity mActivity;
    private Application mApplication;
    private Context appContext;
    private Unbinder mUnbinder;

    public PromptDialog promptDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // FragmentActivity does its own setup in onCreate, so the framework call comes before the
        // subclass content is built.
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        appContext = getApplicationContext();
        mApplication = getApplication();
        // The title feature has to be requested before setContentView adds content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(setLayout());
        promptDialog = new PromptDialog(this);
        //ButterKnife给Activity绑定控件
        mUnbinder = ButterKnife.bind(this);
        //将跟布局下沉
        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        StatusBarUtil.setTranslucentStatus(this);

        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.background_blue));
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        // Runs after binding, so subclasses may use bound fields and promptDialog at once.
        onActivityStart();
    }
    protected abstract int setLayout();
    protected abstract void onActivityStart();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The Unbinder throws on a second unbind, and this is the only call in this class.
        mUnbinder.unbind();
    }
}
