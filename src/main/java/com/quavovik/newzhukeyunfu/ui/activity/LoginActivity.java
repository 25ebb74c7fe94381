/*
 * Handles sign-in, and skips the form for a user who is already signed in. On start it restores
 * the saved phone number, remember-password setting, token and menu id list from SpUtils into the
 * form and MyApplication, and jumps ahead if the isLogin flag was saved. A login tap, throttled to
 * once every three seconds, posts the trimmed credentials as JSON through UserSubscribe. On code
 * "0" the reply's token, security-personnel flag, menu ids and credentials are saved, projectCode
 * is cleared and the project chooser opens; any other code, a malformed reply or a fault hides the
 * loading dialog and shows a toast.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.method.TransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.application.MyApplication;
import com.quavovik.newzhukeyunfu.bean.LoginInfo;
import com.quavovik.newzhukeyunfu.net.netsubscribe.UserSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.SpUtils;
import com.quavovik.newzhukeyunfu.utils.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_username)
    EditText et_username;

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.ll_remember)
    LinearLayout ll_remember;

    @BindView(R.id.cb_feedback_bug)
    CheckBox cb_feedback_bug;

    @BindView(R.id.tv_login)
    TextView tv_login;

    /**
     * Uptime in ms of the last accepted login tap; starting at 0 lets the first tap through, since
     * uptime since boot is by then well past 3000 ms.
     */
    private long lastClickTime = 0;

    /**
     * Set first in onActivityStart, before initLogin reads preferences with it.
     */
    private Context context;

    @Override
    protected int setLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onActivityStart() {
        context = this;

        initLogin();
    }

    @OnClick({R.id.ll_remember, R.id.tv_login, R.id.tv_user_agreement})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_remember:
                // The stored preference, not the checkbox, decides the toggle; both default to
                // true, so the first tap on a fresh install turns remembering off.
                if (SpUtils.getBoolean(this, "isChecked", true)) {
                    SpUtils.putBoolean(this, "isChecked", false);
                    cb_feedback_bug.setChecked(false);
                } else {
                    SpUtils.putBoolean(this, "isChecked", true);
                    cb_feedback_bug.setChecked(true);
                }
                break;
            case R.id.tv_login:
                //在三秒之内只能点击一次
                long uptimeMillis = SystemClock.uptimeMillis();
                // Example: a tap at 10000 ms is accepted and recorded; one at 12500 ms gives 2500
                // and is ignored with no message; one at 13000 ms passes.
                if (uptimeMillis - lastClickTime >= 3000) {
                    lastClickTime = uptimeMillis;
                    String userName = et_username.getText().toString().trim();
                    String password = et_password.getText().toString().trim();

                    // Both values are trimmed first, so fields holding only spaces count as empty
                    // and get the toast instead of a request.
                    if (!userName.isEmpty() && !password.isEmpty()) {
                        JSONObject jsonObject = new JSONObject();

                        try {
                            jsonObject.put("userName", userName);
                            jsonObject.put("password", password);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Shown before the request; each outcome below ends it with showSuccess or
                        // dismissImmediately.
                        promptDialog.showLoading("");

                        OnSuccessAndFaultListener onSuccessAndFaultListener = new OnSuccessAndFaultListener() {
                            @Override
                            public void onSuccess(String result) {
                                Logger.e("登录成功");

                                try {
                                    JSONObject jsonObject2 = new JSONObject(result);

                                    // The server signals success with the code "0"; anything else
                                    // is treated as a refusal carrying a msg.
                                    if ("0".equals(jsonObject2.getString("code"))) {
                                        promptDialog.showSuccess("");
                                        Gson gson = new Gson();
                                        // The "result" member is read as text and parsed again by
                                        // Gson into LoginInfo; a missing key throws JSONException
                                        // and lands in the catch below.
                                        LoginInfo loginInfo = gson.fromJson(jsonObject2.getString("result"), LoginInfo.class);
                                        // An empty token leaves the previous MyApplication.TOKEN
                                        // and saved token as they were.
                                        if (!TextUtils.isEmpty(loginInfo.getToken())) {
                                            MyApplication.TOKEN = loginInfo.getToken();
                                            SpUtils.putString(context, "token", MyApplication.TOKEN);
                                        }

                                        int isSecurityPersonnel = loginInfo.getIsSecurityPersonnel();
                                        // Stored as a string so startHomeActivity can compare it
                                        // with "1" on the next launch.
                                        SpUtils.putString(context, "isSecurityPersonnel", "" + isSecurityPersonnel);

                                        MyApplication.sysMenuIds.clear();
                                        ArrayList<String> sysMenuIds = loginInfo.getSysMenuIds();
                                        if (sysMenuIds != null) {
                                            // The list is saved first and then read back into the
                                            // shared MyApplication.sysMenuIds, so memory matches
                                            // what the next launch restores; a null list leaves it
                                            // empty after the clear above.
                                            SpUtils.putArrayList(context, "sysMenuIdsNum", "sysMenuIdsItem", sysMenuIds);
                                            MyApplication.sysMenuIds.addAll(SpUtils.getArrayList(context, "sysMenuIdsNum", "sysMenuIdsItem"));
                                        }

                                        // The checkbox state at reply time decides; unchecked
                                        // stores an empty string so the password field comes back
                                        // blank next time.
                                        if (cb_feedback_bug.isChecked()) {
                                            SpUtils.putString(context, "userpassword", password);
                                        } else {
                                            SpUtils.putString(context, "userpassword", "");
                                        }


                                        SpUtils.putString(context, "userphone", userName);

                                        // Any non-empty value here makes initLogin skip the form
                                        // on the next launch.
                                        SpUtils.putString(context, "isLogin", "isLogin");

                                        Intent intent = new Intent(context, SwitchingItemsActivity.class);

                                        // Clearing projectCode sends every fresh login through the
                                        // project chooser rather than straight to a home screen.
                                        SpUtils.putString(context, "projectCode", "");
                                        startActivity(intent);

                                        // Removes the login screen so back from the chooser does
                                        // not return here.
                                        finish();
                                    } else {
                                        promptDialog.dismissImmediately();
                                        ToastUtils.toastShort(context, jsonObject2.getString("msg"));
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    promptDialog.dismissImmediately();
                                    ToastUtils.toastShort(context, "登录失败");
                                }

                            }

                            @Override
                            public void onFault(String errorMsg) {
                                // errorMsg comes from OnSuccessAndFaultSub and is shown unchanged.
                                promptDialog.dismissImmediately();
                                ToastUtils.toastShort(context, errorMsg);
                            }
                        };

                        // The listener captures password and reads the checkbox only when the
                        // reply arrives.
                        UserSubscribe.login(new OnSuccessAndFaultSub(onSuccessAndFaultListener, context), jsonObject);
                    } else {
                        Toast.makeText(this, "账号或密码不能为空", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            // Opens the agreement screen on top without finishing the login screen.
            case R.id.tv_user_agreement:
                Intent intent = new Intent(context, UserAgreementActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * Compares the current transformation with the shared PasswordTransformationMethod instance;
     * any other method, including none, counts as plain text and is switched to masked.
     */
    public void hidePassWord(View view) {
        TransformationMethod method = et_password.getTransformationMethod();//获取密码输入模式
        //判断当前模式
        if (PasswordTransformationMethod.getInstance().equals(method)) {
            //当前模式<密文>,把模式修改为<明文>
            et_password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            //当前模式<明文>,把模式修改为<密文>
            et_password.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
    }

    // 初始化登录界面的用户名和密码
    private void initLogin() {
        // Every key defaults to an empty string, so a first launch leaves the form blank and does
        // not jump ahead.
        String userphone = SpUtils.getString(this, "userphone", "");
        String isLogin = SpUtils.getString(this, "isLogin", "");
        String isSecurityPersonnel = SpUtils.getString(this, "isSecurityPersonnel", "");
        et_username.setText(userphone);
        cb_feedback_bug.setChecked(SpUtils.getBoolean(this, "isChecked", true));

        // The saved token goes back into MyApplication before any jump so later screens can use
        // it.
        MyApplication.TOKEN = SpUtils.getString(this, "token", "");

        MyApplication.sysMenuIds.clear();
        MyApplication.sysMenuIds.addAll(SpUtils.getArrayList(context, "sysMenuIdsNum", "sysMenuIdsItem"));

        // finish inside startHomeActivity does not stop this method, so the password field below
        // is still filled.
        if (!TextUtils.isEmpty(isLogin)) {
            startHomeActivity(isSecurityPersonnel);
        }

        //回显记住的密码
        String userpassword = SpUtils.getString(this, "userpassword", "");
        et_password.setText(userpassword + "");


    }

    // 已登录时启动对应页面
    private void startHomeActivity(String isSecurityPersonnel) {
        // Without a saved projectCode the user chooses a project first; otherwise "1" opens the
        // security home and any other value, including empty, the general home.
        if (TextUtils.isEmpty(SpUtils.getString(context, "projectCode", ""))) {
            startActivity(new Intent(context, SwitchingItemsActivity.class));
            finish();
        } else {
            if ("1".equals(isSecurityPersonnel)) {
                startActivity(new Intent(context, SecurityHomeActivity.class));
                finish();
            } else {
                startActivity(new Intent(context, HomeActivity.class));
                finish();
            }

        }

    }
}
