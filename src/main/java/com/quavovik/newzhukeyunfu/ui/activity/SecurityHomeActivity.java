/*
 * Hosts two tab fragments in one container and, at start, asks the server for release info and
 * starts a background service if it is not running. Tab taps go to showFragment, which hides both
 * fragments, updates the tab icons through setTable and then shows or adds the chosen one. The
 * update path runs from detectionVersion to showUpdataDialog to downloadFile, which checks the
 * downloaded package's signer before install picks an install route by API level. When install
 * permission is missing, startInstallO sends the user to settings, and onActivityResult resumes
 * the install on return.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.Version;
import com.quavovik.newzhukeyunfu.net.netsubscribe.SysDictSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.service.RogueBackGroundService;
import com.quavovik.newzhukeyunfu.ui.fragment.MineFragment;
import com.quavovik.newzhukeyunfu.ui.fragment.RFIDSecurityFragment;
import com.quavovik.newzhukeyunfu.utils.AbAppUtil;
import com.quavovik.newzhukeyunfu.utils.PackageManagerUtils;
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
 * ClassName:      SecurityHomeActivity
 * PackName:       com.quavovik.newzhukeyunfu.ui.activity
 * 全局核心页
 */

public class SecurityHomeActivity extends BaseFragmentActivity {
    /**
     * Assigned by SecurityHomeActivity_ViewBinding; the container that both tab fragments are
     * added to.
     */
    @BindView(R.id.ll_fragment)
    LinearLayout ll_fragment;
    @BindView(R.id.iv_health)
    ImageView iv_health;
    @BindView(R.id.iv_mine)
    ImageView iv_mine;
    /**
     * Null until first shown, or until found again by tag after the activity is recreated.
     */
    private RFIDSecurityFragment rfidFragment;
    private MineFragment mineFragment;
    private Context context;

    /********************** 检测版本 **********************/
    private PopupWindow popupWindow;
    /** 安卓8.0允许安装未知应用对话框 */
    private AlertDialog dialog;
    /** 更新进度条 */
    private ProgressDialog progressDialog;
    /**
     * Handle of the running download, set in downloadFile and used by the progress dialog's cancel
     * button and by onLoading to stop the transfer.
     */
    private Callback.Cancelable cancelable;

    /**
     * Request code for the settings screen opened in startInstallO; onActivityResult matches it to
     * resume installing.
     */
    public final static int UNKNOWN_CODE = 2018;

    @Override
    protected int setLayout() {
        return  R.layout.activity_security_home;
    }
    @Override
    protected void onActivityStart() {
        context = this;
        // The "page" extra picks the starting tab; a bundle without it gives 0 from getInt, the
        // same tab as having no bundle.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            showFragment(bundle.getInt("page"));
        }else {
            showFragment(0);
        }
        // The request runs asynchronously; its answer arrives later through the listener built in
        // detectionVersion.
        detectionVersion();

        //检测防串户
        if (!AbAppUtil.isServiceRunning(context,"com.quavovik.newzhukeyunfu.service.RogueBackGroundService")){
            Intent intent = new Intent();
            intent.setClass(this, RogueBackGroundService.class);

            startService(intent);
        }
    }

    @OnClick({R.id.ll_health,R.id.ll_mine})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.ll_health://首页
                showFragment(0);
                break;
            case R.id.ll_mine://我的
                showFragment(1);
                break;
        }
    }
    /**
     * Compared with the download percentage in onLoading.
     */
    int temp = 0;
    /**
     * An index other than 0 or 1 still hides both fragments and resets both icons, which leaves
     * the container empty.
     */
    public void showFragment(int index) {
        // Looking up by tag first reuses fragments that the FragmentManager restored after
        // recreation, so no second copy is added under the same tag.
        if (rfidFragment == null) {
            rfidFragment = (RFIDSecurityFragment) getSupportFragmentManager().findFragmentByTag("rfid");
        }
        if (mineFragment == null) {
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag("mine");
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Hiding both first leaves only the chosen fragment visible after commit, whichever one
        // was showing before.
        hideFragment(ft);
        setTable(index);
        switch (index) {
            case 0:
                if (rfidFragment == null) {
                    rfidFragment = new RFIDSecurityFragment();
                    // This tag must match the one used in the lookup at the top of the method.
                    ft.add(R.id.ll_fragment, rfidFragment, "rfid");
                } else {
                    ft.show(rfidFragment);
                }
                break;
            case 1://我的
                if (mineFragment == null) {
                    mineFragment = new MineFragment();
                    ft.add(R.id.ll_fragment, mineFragment, "mine");
                } else {
                    ft.show(mineFragment);
                }
                break;
        }
        ft.commit();
    }


    public void hideFragment(FragmentTransaction ft) {
        if (rfidFragment != null) {
            ft.hide(rfidFragment);
        }
        if (mineFragment != null) {
            ft.hide(mineFragment);
        }
    }

    /**
     * Resets both icons to normal and then highlights only the one for index; for example, index 1
     * leaves the first icon normal and shows the pressed "mine" icon.
     */
    public void setTable(int index){
        iv_health.setImageDrawable(getResources().getDrawable(R.mipmap.rfid));//首页
        iv_mine.setImageDrawable(getResources().getDrawable(R.mipmap.tab_icon_mine_normal));
        switch (index) {
            case 0:
                iv_health.setImageDrawable(getResources().getDrawable(R.mipmap.rfid_press));//首页
                break;
            case 1:
                iv_mine.setImageDrawable(getResources().getDrawable(R.mipmap.tab_icon_mine_npress));
                break;
        }
    }

    /**************************** 检测版本 ****************************/
    private void detectionVersion(){
        OnSuccessAndFaultListener versionListener = new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                Logger.e("请求成功：" + result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    // Only code "0" counts as success; any other code shows a failure toast. When
                    // "result" reads as the text "null", there is no release info and nothing
                    // happens.
                    if ("0".equals(jsonObject.getString("code"))) {
                        if (!jsonObject.getString("result").equals("null")) {
                            Gson gson = new Gson();
                            final Version version = gson.fromJson(jsonObject.getString("result"), Version.class);
                            PackageManager manager = context.getPackageManager();
                            PackageInfo info = null;
                            try {
                                info = manager.getPackageInfo(context.getPackageName(), 0);
                                int code = info.versionCode;
                                String versionName = info.versionName;
                                Logger.e("当前版本号:" + code + ";版本名:" + versionName);

                                // Names are compared as plain strings, so any difference from the
                                // server's number, not only a higher one, opens the dialog; equal
                                // names do nothing.
                                if (!versionName.equals(version.getNumber())) {
                                    // Status "1" marks the update as forced, which removes the
                                    // cancel button and blocks dismissing the dialog with back.
                                    if ("1".equals(version.getStatus())) {
                                        showUpdataDialog(context,version,true);
                                    } else {
                                        showUpdataDialog(context,version,false);
                                    }
                                }

                            } catch (PackageManager.NameNotFoundException e) {
                            }

                        }
                    } else {
                        Toast.makeText(context, "获取信息失败!", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFault(String errorMsg) {

            }
        };

        // The listener is wrapped together with the context into the subscriber passed to the
        // version request.
        SysDictSubscribe.getVersion(new OnSuccessAndFaultSub(versionListener,context));
    }

    /**
     * 版本更新 Dialog
     * 点击更新后 在下载完成后 自动开启程序安装页面
     */
    protected void showUpdataDialog(Context context, final Version version, Boolean isForce) {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
        builder.setTitle("检测到新版本");
        builder.setMessage(version.getDescription());
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger.i("下载apk,更新");

                // The file is saved to a fixed path, and every install method reads that same
                // path, so the two must stay in step.
                downloadFile(version.getWebsite(), PackageManagerUtils.BASE_PATH + "BIM.apk");
            }
        });
        if (!isForce) {
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        }

        try {
            // The width is set to the full display width only after show(); an exception anywhere
            // in this block is swallowed.
            AlertDialog dialog = builder.create();
            dialog.setCanceledOnTouchOutside(false);
            // The dialog can be cancelled only when the update is not forced.
            dialog.setCancelable(!isForce);
            dialog.show();
            Display defaultDisplay = getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
            attributes.width = defaultDisplay.getWidth()*1;
            dialog.getWindow().setAttributes(attributes);
        }catch (Exception e){

        }


    }

    //下载apk
    private void downloadFile(String url, String savePath) {
        // The dialog is built here but is first shown from onLoading, when the first progress
        // report arrives.
        progressDialog = new ProgressDialog(context);
        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                cancelable.cancel();
            }
        });

        File file = new File(savePath);
        // Removes any earlier download so that the new file is written from scratch.
        if (file.exists()){
            file.delete();
        }

        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(savePath);

        // Stored so that the progress dialog's cancel button and onLoading can stop this request.
        cancelable = x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                progressDialog.dismiss();
                // A package whose name or signatures differ from the running app's is deleted and
                // never installed.
                if (!hasSameSignerAsApp(result)) {
                    result.delete();
                    Toast.makeText(context, "安装包校验失败，请重新下载", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(context, "下载成功", Toast.LENGTH_SHORT).show();
                install();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ex.printStackTrace();
                Toast.makeText(context, "下载失败，请检查网络和SD卡", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {}

            @Override
            public void onFinished() {}

            @Override
            public void onWaiting() {}

            @Override
            public void onStarted() {}

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Percent done, computed in long before the cast; for example, 512 of 2048 bytes
                // gives 51200 / 2048 = 25.
                int i = (int) (current * 100 / total);
                // Cancels the download and closes the dialog when temp exceeds the current
                // percentage by more than 10.
                if ((temp-i) > 10) {
                    Toast.makeText(context, "网络不好，请稍后重试。", Toast.LENGTH_SHORT).show();
                    cancelable.cancel();
                    progressDialog.dismiss();
                }

                // Style, message, maximum and show() are applied again on every progress report,
                // so the dialog stays on screen while the current percentage is set.
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage("亲，努力下载中...");
                progressDialog.show();
                progressDialog.setMax(100);
                progressDialog.setProgress(i);

                //设置进度条的宽度
                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                WindowManager.LayoutParams lp = progressDialog.getWindow().getAttributes();
                lp.width = dm.widthPixels * 1;
                progressDialog.getWindow().setAttributes(lp);
            }
        });
    }



    /**
     * Returns true only when the file exists, parses as a package with this app's package name,
     * and carries a non-empty signature list equal to the installed app's. Arrays.equals compares
     * the lists element by element in order, so the same signatures in a different order count as
     * different.
     */
    private boolean hasSameSignerAsApp(File apk) {
        if (apk == null || !apk.exists()) {
            return false;
        }
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return own.signatures != null && archive.signatures != null
                    && archive.signatures.length > 0
                    && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void install() {
        Logger.e("InstallUtil.install()");
        // API 26 and up must first pass the install-permission check; API 24–25 need a content URI
        // from FileProvider; older versions pass a plain file URI.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            startInstallO();
        } else if (android.os.Build.VERSION.SDK_INT >= 24) {
            startInstallN();
        } else {
            startInstall();
        }
    }

    private void startInstall(){
        Logger.e("InstallUtil.startInstall()");
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(PackageManagerUtils.BASE_PATH + "BIM.apk")), "application/vnd.android.package-archive");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private void startInstallN(){
        Logger.e("InstallUtil.startInstallN()");
        // The authority is the package name plus ".fileprovider" and must match the provider
        // declared for the app. The read-permission flag lets the installer open the URI.
        Uri uri = FileProvider.getUriForFile(context, getPackageName() + ".fileprovider", new File(PackageManagerUtils.BASE_PATH + "BIM.apk"));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        startActivity(intent);
    }

    private void startInstallO(){
        boolean isOk = false;

        // When called from install this condition always holds; it keeps
        // canRequestPackageInstalls, which needs API 26, from being reached on older versions.
        if (android.os.Build.VERSION.SDK_INT >= 26){
            Logger.e("InstallUtil.startInstallO()26");
            isOk = getPackageManager().canRequestPackageInstalls();
        }

        Logger.e("InstallUtil.startInstallO()" + isOk);

        if (isOk) {
            startInstallN();
        }else{
            android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(context);
            builder.setTitle("安装应用需要打开未知来源权限，请去设置中开启权限");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // On API 26 and up this intent is replaced by one that carries the package
                    // URI, so settings opens on this app's entry; the else branch uses the general
                    // security settings instead.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);

                    if (Build.VERSION.SDK_INT >= 26){
                        Uri packageURI = Uri.parse("package:" + context.getPackageName());
                        intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,packageURI);
                    }else {
                        intent.setAction(Settings.ACTION_SECURITY_SETTINGS);
                    }
                    startActivityForResult(intent, UNKNOWN_CODE);
                }
            });

            try {
                // The dialog is stored in the field; exceptions from showing or sizing it are
                // swallowed.
                dialog = builder.create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                Display defaultDisplay = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
                attributes.width = defaultDisplay.getWidth()*1;
                dialog.getWindow().setAttributes(attributes);
            }catch (Exception e){

            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the unknown-sources setting: the install goes on.
        if (requestCode == UNKNOWN_CODE) {
            // resultCode is not checked; startInstallN runs whenever this request code comes back.
            startInstallN();
        }
    }

}
