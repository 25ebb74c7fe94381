/*
 * Hosts the main screen, which switches four tab fragments inside one container, shows a popup of
 * shortcut actions and runs a self-update flow. On start it picks the first tab from the launching
 * intent, asks the server for version info and starts the background service if it is not already
 * running. The update path runs in order: a version check, a prompt dialog, a download to a fixed
 * path through xUtils, then install(). install() picks a route by SDK level, checks that the file
 * is signed like this app and, on O and later, may detour through the unknown-sources settings
 * page before onActivityResult resumes installing. The fragment fields, popupWindow,
 * progressDialog and cancelable are kept between calls so the tab, popup and download callbacks
 * reuse the same objects.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.application.MyApplication;
import com.quavovik.newzhukeyunfu.bean.Version;
import com.quavovik.newzhukeyunfu.net.netsubscribe.SysDictSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.service.RogueBackGroundService;
import com.quavovik.newzhukeyunfu.ui.fragment.HomeFragment;
import com.quavovik.newzhukeyunfu.ui.fragment.MineFragment;
import com.quavovik.newzhukeyunfu.ui.fragment.RFIDFragment;
import com.quavovik.newzhukeyunfu.ui.fragment.WorkBenchFragment;
import com.quavovik.newzhukeyunfu.utils.AbAppUtil;
import com.quavovik.newzhukeyunfu.utils.PackageManagerUtils;
import com.quavovik.newzhukeyunfu.utils.StatusBarUtil;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 首页
 */
public class HomeActivity extends BaseFragmentActivity {

    @BindView(R.id.ll_fragment)
    LinearLayout ll_fragment;
    @BindView(R.id.ll_home)
    LinearLayout ll_home;
    @BindView(R.id.ll_work)
    LinearLayout ll_work;
    @BindView(R.id.ll_middle)
    LinearLayout ll_middle;
    @BindView(R.id.ll_health)
    LinearLayout ll_health;
    @BindView(R.id.ll_mine)
    LinearLayout ll_mine;

    @BindView(R.id.iv_home)
    ImageView iv_home;
    @BindView(R.id.iv_work)
    ImageView iv_work;
    @BindView(R.id.iv_health)
    ImageView iv_health;
    @BindView(R.id.iv_mine)
    ImageView iv_mine;

    /**
     * Each tab fragment is created the first time its tab is opened and then only hidden or shown,
     * so it keeps its state while other tabs are visible.
     */
    private HomeFragment homeFragment;
    private WorkBenchFragment workBenchFragment;
    private RFIDFragment rfidFragment;
    private MineFragment mineFragment;

    /**
     * Built on the first press of the middle button and reused afterwards, keeping the content
     * view and listeners set up that first time.
     */
    private PopupWindow popupWindow;

    /**
     * Set in onActivityStart before the version request is sent; the network, download and dialog
     * callbacks read it later.
     */
    private Context context;
    /**
     * Holds only the unknown-sources permission dialog from startInstallO; the update prompt uses
     * a local dialog instead.
     */
    private AlertDialog dialog;
    /**
     * 请求安装未知来源应用权限的请求码
     */
    public static final int UNKNOWN_CODE = 2018;
    /**
     * Created per download in downloadFile, but first shown from onLoading once progress is
     * reported.
     */
    private ProgressDialog progressDialog;
    /**
     * Handle returned by the xUtils GET; the dialog's cancel button and the slow-network check in
     * onLoading stop the download through it.
     */
    private Callback.Cancelable cancelable;
    /**
     * Reference percentage for the slow-network check in onLoading; cancelling happens when the
     * new percentage falls more than 10 below it.
     */
    int temp = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_home;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Clears the fragments that the support library saved under its own key, so a recreated
        // activity does not bring back old tab fragments that the null fields here know nothing
        // about; showFragment would otherwise add new copies on top of them.
        if (savedInstanceState != null) {
            String FRAGMENTS_TAG = "android:support:fragments";
            savedInstanceState.putParcelable(FRAGMENTS_TAG, null);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onActivityStart() {
        context = this;
        // getInt returns 0 when "page" is missing, so an intent with extras but no page opens the
        // home tab as well.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            int page = extras.getInt("page");
            showFragment(page);
        } else {
            showFragment(0);
        }

        /**
         * 版本更新
         */
        detectionVersion();


        // Compares against the service's full class name as text, so renaming or moving
        // RogueBackGroundService requires this string to change too.
        if (!AbAppUtil.isServiceRunning(context, "com.quavovik.newzhukeyunfu.service.RogueBackGroundService")) {
            Intent intent = new Intent();
            intent.setClass(this, RogueBackGroundService.class);
            startService(intent);
        }

    }


    /**
     * 检测版本
     */
    private void detectionVersion() {
        // Expects a JSON body with "code" and "result"; only code "0" with a non-"null" result is
        // treated as version info, any other code shows a failure toast, and onFault does nothing.
        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                try {
                    final JSONObject object = new JSONObject(result);
                    if ("0".equals(object.getString("code"))) {
                        // getString turns a JSON null into the text "null", so this compare means
                        // the server sent no version object.
                        if (!object.getString("result").equals("null")) {
                            final Version version = new Gson().fromJson(object.getString("result"), Version.class);
                            PackageManager pm = context.getPackageManager();

                            PackageInfo pi;
                            try {
                                pi = pm.getPackageInfo(context.getPackageName(), 0);
                                final int versionCode = pi.versionCode;
                                final String versionName = pi.versionName;
                                Logger.e("当前版本号:" + versionCode +
                                        ";版本名:" + versionName);
                                // Any difference between the installed versionName and the server
                                // number prompts an update, whether the server number is higher or
                                // lower; equal text skips the dialog.
                                if (!versionName.equals(version.getNumber())) {
                                    // Status "1" marks a forced update; any other status,
                                    // including a missing one, gives the optional dialog.
                                    if ("1".equals(version.getStatus())) {
                                        //强制更新
                                        showUpdataDialog(context, version, true);
                                    } else {
                                        //非强制更新
                                        showUpdataDialog(context, version, false);
                                    }
                                }
                            } catch (PackageManager.NameNotFoundException e) {
                            }
                        }
                    } else {
                        Toast.makeText(context, "获取信息失败!",
                                Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onFault(String errorMsg) {

            }
        };
        SysDictSubscribe.getVersion(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context));
    }

    /**
     * Builds the update prompt; with isForce true it has no cancel button and ignores the back
     * key, so the only way out is to start the download.
     */
    protected void showUpdataDialog(final Context context, final Version version, Boolean isForce) {
        final AlertDialog.Builder builer = new AlertDialog.Builder(context);
        builer.setTitle("检测到新版本");
        builer.setMessage(version.getDescription());

        //当点确定按钮时从服务器上下载 新的apk 然后安装  install();
        builer.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.i("下载apk,更新");
                // Always saves to the same file name under PackageManagerUtils.BASE_PATH; the
                // install methods read that exact path.
                downloadFile(version.getWebsite(), PackageManagerUtils.BASE_PATH + "BIM.apk");
            }
        });
        if (!isForce) {
            builer.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

        }


        //对话框弹出来
        try {
            AlertDialog dialog = builer.create();
            dialog.setCanceledOnTouchOutside(false);
            // A forced dialog cannot be closed with back, and touching outside never closes either
            // kind.
            dialog.setCancelable(!isForce);
            dialog.show();
            // Width is applied after show() so the dialog's window already exists; multiplying by
            // 1 stretches it to the full display width.
            Display d = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = d.getWidth() * 1;
            dialog.getWindow().setAttributes(lp);
        } catch (Exception e) {

        }
    }

    /**
     * Starts an asynchronous download of website into savePath and calls install() on success;
     * failures show a toast and close the progress dialog.
     */
    private void downloadFile(String website, String savePath) {
        progressDialog = new ProgressDialog(context);
        // The cancel button uses cancelable, which is assigned a few lines below when the request
        // starts, before any progress can be shown.
        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelable.cancel();
                    }
                });
        File file = new File(savePath);
        // Removes a leftover APK from an earlier attempt so the new download writes a fresh file.
        if (file.exists()) {
            file.delete();
        }
        RequestParams requestParams = new RequestParams(website);
        requestParams.setSaveFilePath(savePath);
        cancelable = x.http().get(requestParams, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
                install();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                Toast.makeText(context, "下载失败，请检查网络和SD卡", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Percentage of bytes received; for example 500,000 of 2,000,000 bytes gives
                // 500,000 * 100 / 2,000,000 = 25. The product is computed in long arithmetic
                // before the int cast.
                int pro = (int) (current * 100 / total);
                // With temp at 40 and pro at 25 the gap is 15, which is over 10, so the download
                // is cancelled and the dialog closed.
                if (temp - pro > 10) {
                    Toast.makeText(context, "网络不好，请稍后重试。", Toast.LENGTH_SHORT).show();
                    cancelable.cancel();
                    progressDialog.dismiss();
                }
                // These calls run on every progress report; show() on a visible dialog only
                // refreshes it, and the first report is what makes the dialog appear.
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage("亲，努力下载中...");
                progressDialog.show();
                progressDialog.setMax(100);
                progressDialog.setProgress(pro);
                DisplayMetrics d = context.getResources().getDisplayMetrics();
                WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
                lp.width = d.widthPixels * 1;
                progressDialog.getWindow().setAttributes(lp);


            }
        });


    }

    /**
     * Each branch checks the downloaded APK before launching the installer: O and later also need
     * the unknown-sources permission, N and later use a FileProvider content URI, and older
     * systems use a plain file URI.
     */
    public void install() {
        Logger.e("InstallUtil.install()");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startInstallO();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            startInstallN();
        } else {
            startInstall();
        }
    }

    /**
     * Returns true only when the file exists, parses as an archive with this app's package name,
     * and carries signatures that match the installed app's signature array element by element and
     * in the same order.
     */
    private boolean isSignedLikeThisApp(File apk) {
        if (!apk.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName) || archive.signatures == null) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            // The installed app needs at least one signature, so two empty arrays do not count as
            // a match.
            return own.signatures != null && own.signatures.length > 0
                    && Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * On a failed check the file is deleted, so the next update attempt has to download it again.
     */
    private boolean checkDownloadedApk(File apk) {
        if (isSignedLikeThisApp(apk)) {
            return true;
        }
        Toast.makeText(context, "安装包校验失败", Toast.LENGTH_SHORT).show();
        apk.delete();
        return false;
    }

    private void startInstall() {
        Logger.e("InstallUtil.startInstall()");
        if (!checkDownloadedApk(new File(PackageManagerUtils.BASE_PATH + "BIM.apk"))) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(
                Uri.fromFile(new File(PackageManagerUtils.BASE_PATH + "BIM.apk")),
                "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    private void startInstallN() {
        Logger.e("InstallUtil.startInstallN()");
        File apkFile = new File(PackageManagerUtils.BASE_PATH + "BIM.apk");
        if (!checkDownloadedApk(apkFile)) {
            return;
        }
        // The authority is the package name plus ".fileprovider", which has to match a provider
        // declared for this app that covers BASE_PATH.
        Uri apkUri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", apkFile);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //添加这一句表示对目标应用临时授权该Uri所代表的文件
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void startInstallO() {
        // Defaults to false, so if the SDK check fails the permission dialog is shown instead of
        // installing.
        boolean haveInstallPermission = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //先获取是否有安装未知来源应用的权限
            Logger.e("InstallUtil.startInstallO()" + Build.VERSION_CODES.O);
            haveInstallPermission = getPackageManager().canRequestPackageInstalls();
        }
        Logger.e("InstallUtil.startInstallO()" + haveInstallPermission);
        if (haveInstallPermission) {
            // With permission already granted, the N route does the signature check and builds the
            // content URI.
            startInstallN();
        } else {
            //弹出窗口，点击确定跳转到开启未知来源页面
            AlertDialog.Builder updateDialog = new AlertDialog.Builder(context);
            updateDialog.setTitle("安装应用需要打开未知来源权限，请去设置中开启权限");
            updateDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The package URI opens the unknown-sources switch for this app rather
                        // than the general list.
                        Uri packageURI = Uri.parse("package:" + context.getPackageName());
                        intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
                    } else {
                        intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
                    }
                    // The result comes back to onActivityResult under UNKNOWN_CODE.
                    startActivityForResult(intent, UNKNOWN_CODE);
                }
            });
            try {
                // Stored in the field so the same dialog object can be reached after this method
                // returns.
                dialog = updateDialog.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                Display d = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
                lp.width = d.getWidth() * 1;
                dialog.getWindow().setAttributes(lp);
            } catch (Exception e) {

            }


        }

    }


    /**
     * Tab indexes are 0 home, 1 work, 2 health/RFID and 3 mine; the middle button opens the
     * shortcut popup instead of a tab.
     */
    @OnClick({R.id.ll_home, R.id.ll_health, R.id.ll_middle, R.id.ll_work, R.id.ll_mine})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_home:
                showFragment(0);
                break;
            case R.id.ll_work:
                showFragment(1);
                break;
            case R.id.ll_middle:
                if (popupWindow == null) {
                    showPopupwindow();
                } else {
                    // Turns on dark status bar text while the popup covers the screen; the popup's
                    // dismiss listener turns it off again.
                    StatusBarUtil.setStatusBarDarkTheme(this, true);
                    popupWindow.showAtLocation(ll_fragment, Gravity.TOP, 0, 0);
                    popupWindow.update();
                }
                break;
            case R.id.ll_health:
                showFragment(2);
                break;
            case R.id.ll_mine:
                showFragment(3);
                break;
        }
    }

    /**
     * Inflates the shortcut layout, wires every action to one listener and shows the popup
     * full-screen from the top of the fragment container.
     */
    private void showPopupwindow() {

        View view = View.inflate(getApplicationContext(), R.layout.popupwindow_shortcut_button, null);//获取PopupWindow布局

        LinearLayout ll_popupwindow_chooseshare = (LinearLayout) view.findViewById(R.id.ll_popupwindow_chooseshare);
        LinearLayout ll_image_progress = (LinearLayout) view.findViewById(R.id.ll_image_progress);//形象进度
        LinearLayout ll_quality_assurance = (LinearLayout) view.findViewById(R.id.ll_quality_assurance);//质量保证
        LinearLayout ll_security_management = (LinearLayout) view.findViewById(R.id.ll_security_management);//安全管理
        LinearLayout ll_safety_patrol = (LinearLayout) view.findViewById(R.id.ll_safety_patrol);//安全巡检
        ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);//关闭按钮

        StatusBarUtil.setStatusBarDarkTheme(this, true);

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.ll_image_progress:
                        // Each shortcut opens its screen only when MyApplication.sysMenuIds
                        // contains its id: "1" progress, "2" quality, "3" security, "5" patrol;
                        // otherwise a toast explains the missing right.
                        if (MyApplication.sysMenuIds.contains("1")) {
                            Intent intent = new Intent(context, AddProjectProgressActivity.class);
                            startActivity(intent);
                        } else {
                            ToastUtils.toastShort(context, "无权添加形象进度");
                        }
                        break;
                    case R.id.ll_quality_assurance:
                        if (MyApplication.sysMenuIds.contains("2")) {
                            Intent intent1 = new Intent(context, AddSafetyProblemActivity.class);
                            // The same activity handles both kinds of problem: addType "2" is
                            // quality and "1" in the next case is security.
                            intent1.putExtra("addType", "2");
                            startActivity(intent1);
                        } else {
                            ToastUtils.toastShort(context, "无权新增质量问题");
                        }

                        break;
                    case R.id.ll_security_management:
                        if (MyApplication.sysMenuIds.contains("3")) {
                            Intent intent2 = new Intent(context, AddSafetyProblemActivity.class);
                            intent2.putExtra("addType", "1");
                            startActivity(intent2);
                        } else {
                            ToastUtils.toastShort(context, "无权新增安全问题");
                        }

                        break;
                    case R.id.ll_safety_patrol:
                        if (MyApplication.sysMenuIds.contains("5")) {
                            Intent intent3 = new Intent(context, AddSafetyPatrolResultActivity.class);
                            startActivity(intent3);
                        } else {
                            ToastUtils.toastShort(context, "无权新增安全巡检");
                        }
                        break;
                    case R.id.iv_cancel:
                        StatusBarUtil.setStatusBarDarkTheme(HomeActivity.this, false);
                        popupWindow.dismiss();
                        break;
                }
            }
        };
        ll_image_progress.setOnClickListener(listener);
        ll_quality_assurance.setOnClickListener(listener);
        ll_security_management.setOnClickListener(listener);
        ll_safety_patrol.setOnClickListener(listener);
        iv_cancel.setOnClickListener(listener);


        // The popup's size, focus, outside-touch and dismiss settings are applied only once, when
        // the popup is first created.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            //popupWindow背景
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            //true:设置焦点分发给PopupWindow
            popupWindow.setFocusable(true);
            //设置点击空白处取消PopupWindow
            popupWindow.setOutsideTouchable(true);
            // Closed by the back key too, the popup gives back the light status bar.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    StatusBarUtil.setStatusBarDarkTheme(HomeActivity.this, false);
                }
            });
        }
        // Turning clipping off lets the full-screen popup reach past the screen's normal bounds at
        // the top.
        popupWindow.setClippingEnabled(false);

        popupWindow.setContentView(view);//设置主体布局


        popupWindow.showAtLocation(ll_fragment, Gravity.TOP, 0, 0);//设置PopupWindow显示的位置
        popupWindow.update();
    }

    /**
     * Hides every fragment that exists, marks the chosen tab icon, then adds the chosen fragment
     * on its first visit or shows it again later, all in a single committed transaction. A page
     * outside 0 to 3 leaves every fragment hidden and every icon in its normal state.
     */
    public void showFragment(int page) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        hideFragment(transaction);
        setTable(page);
        switch (page) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.ll_fragment, homeFragment);
                } else {
                    transaction.show(homeFragment);
                }
                break;
            case 1:
                if (workBenchFragment == null) {
                    workBenchFragment = new WorkBenchFragment();
                    transaction.add(R.id.ll_fragment, workBenchFragment);
                } else {
                    transaction.show(workBenchFragment);
                }
                break;
            case 2:
                if (rfidFragment == null) {
                    rfidFragment = new RFIDFragment();
                    transaction.add(R.id.ll_fragment, rfidFragment);
                } else {
                    transaction.show(rfidFragment);
                }
                break;
            case 3:
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    transaction.add(R.id.ll_fragment, mineFragment);
                } else {
                    transaction.show(mineFragment);
                }
                break;
        }

        transaction.commit();
    }

    public void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (workBenchFragment != null) {
            transaction.hide(workBenchFragment);
        }
        if (rfidFragment != null) {
            transaction.hide(rfidFragment);
        }
        if (mineFragment != null) {
            transaction.hide(mineFragment);
        }

    }

    /**
     * Resets all four icons to their normal images, then switches only the chosen page's icon to
     * its pressed image, so exactly one icon is highlighted for pages 0 to 3.
     */
    public void setTable(int page) {

        iv_home.setImageDrawable(getResources().getDrawable(R.mipmap.tab_icon_home_normal));
        iv_work.setImageDrawable(getResources().getDrawable(R.mipmap.tab_icon_work_normal));
        iv_health.setImageDrawable(getResources().getDrawable(R.mipmap.rfid));
        iv_mine.setImageDrawable(getResources().getDrawable(R.mipmap.tab_icon_mine_normal));
        switch (page) {
            case 0:
                iv_home.setImageDrawable(getResources().getDrawable(R.mipmap.tab_icon_home_press));
                break;
            case 1:
                iv_work.setImageDrawable(getResources().getDrawable(R.mipmap.tab_icon_work_press));
                break;
            case 2:
                iv_health.setImageDrawable(getResources().getDrawable(R.mipmap.rfid_press));
                break;
            case 3:
                iv_mine.setImageDrawable(getResources().getDrawable(R.mipmap.tab_icon_mine_npress));
                break;
        }
    }


    /**
     * Overrides only the two-argument version with an empty body, so nothing is written to the
     * persistable bundle; the one-argument onSaveInstanceState is left to the superclass.
     */
    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        //不保存状态
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After the unknown-sources settings page returns, installing continues through
        // startInstallN whatever resultCode is; the signature check there still runs before the
        // installer opens.
        switch (requestCode) {
            case UNKNOWN_CODE:
                startInstallN();
                break;
            default:
                Log.e("lq", "wrong request code");
                break;
        }
    }


}
