/*
 * Robolectric tests of the login flow. login() fills in the credentials, advances the clock past
 * the button's three-second guard and taps it; nextStarted then waits for the screen the app
 * opens. The tests cover signing in through to project choice and the home screen, a rejected
 * password, redirects made from saved preferences, a token the server rejects, and the
 * remember-password box. Shared preferences written through SpUtils are the state the assertions
 * check.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;

import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.application.MyApplication;
import com.quavovik.newzhukeyunfu.utils.SpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() {
        Backend.reset();
    }

    /**
     * Starts a fresh login screen for each call, so the typed credentials are the only input.
     */
    private LoginActivity login(String userName, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_username)).setText(userName);
        ((EditText) activity.findViewById(R.id.et_password)).setText(password);
        // The login button ignores taps within 3 s of the last one, counted from the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // Must come after the clock advance; an earlier tap would fall inside the three-second
        // guard and be ignored.
        Backend.click(activity.findViewById(R.id.tv_login));
        return activity;
    }

    /**
     * The same wait-and-consume logic as LaborScreens.nextStarted.
     */
    private Intent nextStarted(android.app.Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        Backend.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    @Test
    public void signingInLeadsToTheProjectsAndAProjectToItsHome() throws Exception {
        LoginActivity login = login("13800000001", "123456");
        Intent toProjects = nextStarted(login);
        assertEquals(SwitchingItemsActivity.class.getName(), toProjects.getComponent().getClassName());
        // After sign-in the app holds a non-empty token and has saved the password.
        assertFalse(MyApplication.TOKEN.isEmpty());
        assertEquals("123456", SpUtils.getString(login, "userpassword", ""));

        SwitchingItemsActivity projects = Robolectric.buildActivity(SwitchingItemsActivity.class, toProjects).setup().get();
        RecyclerView list = projects.findViewById(R.id.rv_switching_items);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        // measure(0, 0) passes UNSPECIFIED specs, then a 480 × 800 layout creates both project
        // rows as children.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        Backend.click(list.getChildAt(1).findViewById(R.id.ll_choose));
        Intent toHome = nextStarted(projects);
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        // Choosing the second project saves its code and its role name.
        assertEquals("P002", SpUtils.getString(projects, "projectCode", ""));
        assertEquals("质量员", SpUtils.getString(projects, "roleName", ""));
    }

    @Test
    public void aWrongPasswordShowsTheServersWordAndStays() throws Exception {
        LoginActivity login = login("13800000001", "000000");
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A rejected sign-in starts nothing and leaves the login screen open.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aSignedInUserGoesStraightToTheHomeOfTheirKind() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        // These preferences make a signed-in security user, so the login screen redirects during
        // setup without any tap.
        SpUtils.putString(context, "isLogin", "isLogin");
        SpUtils.putString(context, "projectCode", "P001");
        SpUtils.putString(context, "isSecurityPersonnel", "1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(SecurityHomeActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // With an empty projectCode the same user goes to project selection instead.
        SpUtils.putString(context, "projectCode", "");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(SwitchingItemsActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aTokenTheServerNoLongerKnowsSendsTheUserBackToSignIn() throws Exception {
        Backend.signIn("13800000001", "123456", "P001");
        // The backend doesn't know this token, so the first request sends the user back to login.
        MyApplication.TOKEN = "expired";
        StaffPositionDynamicsActivity staff = Robolectric.buildActivity(StaffPositionDynamicsActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextStarted(staff).getComponent().getClassName());
        // The default "isLogin" would come back if nothing were written, so "" proves the flag was
        // cleared.
        assertEquals("", SpUtils.getString(staff, "isLogin", "isLogin"));
    }

    @Test
    public void theRememberedPasswordBoxFollowsTheSavedChoice() throws Exception {
        LoginActivity first = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Tapping the remember row turns the saved choice off; a new login screen then shows the
        // box unchecked.
        Backend.click(first.findViewById(R.id.ll_remember));
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.cb_feedback_bug)).isChecked());

        login("13800000002", "654321");
        Backend.idleUntil(() -> !SpUtils.getString(again, "userphone", "").isEmpty());
        // The phone is saved after login, but with remembering off the password is saved as "";
        // the default "x" shows that the empty string was actually written.
        assertEquals("", SpUtils.getString(again, "userpassword", "x"));
    }
}
