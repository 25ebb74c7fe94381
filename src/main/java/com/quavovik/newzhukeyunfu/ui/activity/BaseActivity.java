/*
 * Base for plain Activity screens. onCreate gets a layout id from the subclass, inflates it,
 * creates a shared PromptDialog, and binds views with ButterKnife. It then styles the status bar
 * and calls onActivityStart. Subclasses can therefore use bound fields and promptDialog inside
 * onActivityStart. The Unbinder kept from binding is released in onDestroy.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.utils.StatusBarUtil;

import me.leefeng.promptlibrary.PromptDialog;

public abstract class BaseActivity extends Activity {
    private Context mContext;
    private Activity mActivity;
    private Application mApplication;
    private Context appContext;
    public PromptDialog promptDialog;
    private Unbinder mUnbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        mContext = this;
        mActivity = this;
        appContext = getApplicationContext();
        mApplication = getApplication();
        // Window features must be requested before content is added, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The layout must be set before binding, because ButterKnife searches the inflated window
        // views.
        setContentView(setLayout());
        promptDialog = new PromptDialog(this);
        //ButterKnife给Activity绑定控件
        mUnbinder = ButterKnife.bind(this);
        //将跟布局下沉
        StatusBarUtil.setRootViewFitsSystemWindows(this,true);
        StatusBarUtil.setTranslucentStatus(this);

        StatusBarUtil.setStatusBarColor(this,getResources().getColor(R.color.background_blue));
        StatusBarUtil.setStatusBarDarkTheme(this, false);

        // The subclass hook runs after binding and status bar setup, and before the framework
        // onCreate below.
        onActivityStart();
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the layout resource id; it is read once per onCreate.
     */
    protected abstract int setLayout();
    protected abstract void onActivityStart();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws if called twice, and this is the only call in this class.
        mUnbinder.unbind();
    }
}
