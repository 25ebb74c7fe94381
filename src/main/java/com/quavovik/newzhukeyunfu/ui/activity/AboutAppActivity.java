/*
 * Shows the installed app's version name on an about screen and closes the screen from its back
 * control. setLayout names the layout, and onActivityStart asks the package manager for this app's
 * own PackageInfo. It logs the version code and version name, then writes the version name into
 * tv_version_name.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.orhanobut.logger.Logger;

public class AboutAppActivity extends BaseActivity {

    private Context context;
    @BindView(R.id.tv_version_name)
    TextView tv_version_name;

    @Override
    protected int setLayout() {
        return R.layout.activity_about_app;
    }

    @Override
    protected void onActivityStart() {
        context = this;

        PackageManager pm = context.getPackageManager();
        // If the package lookup throws NameNotFoundException, the trace is printed and the text
        // view keeps whatever the layout gave it.
        try {
            // 0代表的是获取与应用程序相关的信息
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(),
                    0);
            int versionCode = packageInfo.versionCode;// 版本号
            String versionName = packageInfo.versionName;// 版本名

            Logger.e("当前版本号:" + versionCode + ";版本名:" + versionName);
            // Only the version name reaches the screen; the version code goes to the log alone.
            tv_version_name.setText("版本号"+versionName);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }

    @OnClick(R.id.ll_goback)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
        }
    }
}
