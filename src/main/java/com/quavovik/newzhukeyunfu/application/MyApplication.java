/*
 * Starts process-wide services and keeps app-wide state in static fields that other code reads
 * directly. onCreate first records the application and its context, starts the map SDK and the
 * logger, and then stops early if the process is the leak analyzer. Only otherwise does it install
 * leak detection, start the xUtils framework, build the Room database, create the watch controller
 * with this class's listener, and set up screen-size adaptation. Because of that early return,
 * appDatabase and mWatchControllerManager stay null in the analyzer process, and anything using
 * them relies on the full path having run.
 */
package com.quavovik.newzhukeyunfu.application;

import android.app.Activity;
import android.app.Application;
import android.arch.persistence.room.Room;
import android.content.Context;

import cat.ereza.customactivityoncrash.activity.DefaultErrorActivity;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.quavovik.newzhukeyunfu.db.AppDatabase;
import com.lakala.platform.watch.WatchControllerManager;
import com.lakala.platform.watch.adapter.WatchType;
import com.lakala.platform.watch.bean.LKLDecodeResult;
import com.lakala.platform.watch.bean.LKLICCardInfo;
import com.lakala.platform.watch.listener.WatchControllerListener;
import com.landicorp.android.lkltestapp.action.AbstractAction;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.squareup.leakcanary.LeakCanary;

import java.util.ArrayList;
import java.util.Locale;

import me.jessyan.autosize.AutoSize;
import me.jessyan.autosize.AutoSizeConfig;
import me.jessyan.autosize.external.ExternalAdaptInfo;
import me.jessyan.autosize.onAdaptListener;
import me.jessyan.autosize.utils.LogUtils;

import org.xutils.x;

public class MyApplication extends Application {

    //保存所有Activity(界面)的List容器
    public static ArrayList<Activity> allActivities = new ArrayList<>();
    public static boolean isConnect = false;    //手环连接上
    public static boolean notUploaded = true; //在线标识信息未上传
    public static String TOKEN="";              //用户登录信息
    public static ArrayList<String> sysMenuIds = new ArrayList<>();
    public static MyApplication mApplication;
    //数据库需要
    public static AppDatabase appDatabase;
    public static WatchControllerManager mWatchControllerManager;
    public static Context appContext;


    /**
     * Returns the instance recorded in onCreate, so it is null if called before the application
     * has been created.
     */
    public static MyApplication getInstance() {
        return mApplication;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // These two are assigned ahead of the early return, so they are set in every process,
        // including the analyzer one.
        appContext = getApplicationContext();
        mApplication = this;
        //地图SDK加载
        SDKInitializer.initialize(this);
        SDKInitializer.setCoordType(CoordType.BD09LL);
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returning true for every priority and tag means no log output is filtered out;
                // nothing here checks the build type.
                return true;
            }
        });
        // In the analyzer process the method returns here, so nothing below runs there.
        if (LeakCanary.isInAnalyzerProcess(this)) {
            // This process is dedicated to LeakCanary for heap analysis.
            // You should not init your app in this process.
            return;
        }
        LeakCanary.install(this);
        x.Ext.init(this);
        x.Ext.setDebug(true); // 输出debug日志
        initDataBase();
        //手环
        mWatchControllerManager = WatchControllerManager.getInstance(mWatchControllerListener);
        mWatchControllerManager.setWatchType(this, WatchType.LAKALA_B3);
        //适配
        AutoSize.initCompatMultiProcess(this);
        // setCustomFragment(true) turns on adaptation for fragments that ask for it; the listener
        // only logs the target's class name before and after each adaptation, and Locale.ENGLISH
        // keeps that format independent of the device locale.
        AutoSizeConfig.getInstance().setCustomFragment(true).setOnAdaptListener(new onAdaptListener() {
            @Override
            public void onAdaptBefore(Object target, Activity activity) {
                LogUtils.d(String.format(Locale.ENGLISH, "%s onAdaptBefore!", target.getClass().getName()));
            }

            @Override
            public void onAdaptAfter(Object target, Activity activity) {
                LogUtils.d(String.format(Locale.ENGLISH, "%s onAdaptAfter!", target.getClass().getName()));
            }
        });
        // Runs after AutoSize is initialised, because it registers with the same AutoSizeConfig
        // singleton.
        customAdaptForExternal();
    }

    public static Context getConText() {
        return appContext;
    }


    /**
     * 将Activity加入到容器中的方法
     **/
    public static void addActivity(Activity activity) {
        // The list allows duplicates, so adding the same activity twice needs two delActivity
        // calls to clear it.
        allActivities.add(activity);
    }

    /**
     * @method 删除Activity
     **/
    public static void delActivity(Activity activity) {
        // remove deletes only the first matching entry and does nothing if the activity is not in
        // the list.
        allActivities.remove(activity);
    }

    /**
     * Passed to the watch controller in onCreate; these callbacks are where decode, PIN and device
     * events from the controller arrive.
     */
    private WatchControllerListener mWatchControllerListener = new WatchControllerListener() {
        @Override
        public void onDecodingStart() {

        }

        @Override
        public void onRequestOnline(LKLICCardInfo lklicCardInfo) throws Exception {

        }

        @Override
        public void onDecodeCompleted(String s, String s1, String s2, int i, int i1, int i2, String s3, String s4, String s5, String s6) {

        }

        @Override
        public void onDecodeError(LKLDecodeResult lklDecodeResult) {

        }

        @Override
        public void onRequestPinEntry() throws Exception {

        }

        @Override
        public void onInterrupted() {

        }

        @Override
        public void onEmvFinished(boolean b, LKLICCardInfo lklicCardInfo) throws Exception {

        }

        @Override
        public void onError(String s) {

        }

        @Override
        public void onRequestSelectApplication() throws Exception {

        }

        @Override
        public void onRequestTransferConfirm() throws Exception {

        }

        @Override
        public void onPinInputCompleted(String s, String s1, int i) {

        }

        @Override
        public void otherError(int i, String s) {

        }

        @Override
        public void onDevicePlugged() {

        }

        @Override
        public void onFallback() throws Exception {

        }

        @Override
        public void onDeviceUnplugged() {

        }

        @Override
        public void onCardSwipeDetected() {

        }

        @Override
        public void onDeviceConnected() {

        }

        @Override
        public void onDeviceDisconnected() {

        }

        @Override
        public void onTimeout() {

        }

        @Override
        public void onWaitingForDevice() {

        }

        @Override
        public void onWaitingForPinEnter() {

        }

        @Override
        public void onNoDeviceDetected() {

        }

        @Override
        public void onWaitingForCardSwipe() {

        }
    };

    /**
     * 初始化 Room 数据库
     */
    private void initDataBase() {
        // Called once from onCreate and stored in the shared static field; calling it again would
        // replace the instance every other class reads.
        appDatabase = Room.databaseBuilder(getApplicationContext(),
                AppDatabase.class, "TestZKYF.db")
                .build();

    }

    /**
     * 为错误页面单独指定以宽度 400dp 为基准的适配
     */
    private void customAdaptForExternal() {
        AutoSizeConfig.getInstance().getExternalAdaptManager()
                .addExternalAdaptInfoOfActivity(DefaultErrorActivity.class, new ExternalAdaptInfo(true, 400.0F));

    }

    //断开手环连接的方法
    public void disConnect() {
        // Throws NullPointerException unless onCreate has finished the full path, because the
        // manager is only created after the analyzer check.
        mWatchControllerManager.disConnect();
    }

    public void execAction(AbstractAction action) {
        // An action that fails its own validation is dropped without notice; start is reached only
        // when isValidation returns true.
        if (action.isValidation()) {
            action.start();
        }
    }
}
