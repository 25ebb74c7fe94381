/*
 * Robolectric tests of the home screen, each opening it through open(), which signs in to P001,
 * builds the activity and advances the main looper four seconds so that time-based click guards
 * accept the first tap. The tests cover the home tab's project, readings, milestones and weather,
 * and the version offer, download and failed package check. They also cover the shortcut popup,
 * whose entries depend on the user's menu ids and which darkens the status bar while shown. The
 * workbench's one-second click guard and the mine tab's pages and logout are tested too. The text
 * and started helpers are package-visible and shared with other tests in this package.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.utils.PackageManagerUtils;
import com.quavovik.newzhukeyunfu.utils.SpUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() {
        // Only the backend is reset here, because each test signs in as its own user through
        // open().
        Backend.reset();
    }

    /** Opens the home as LoginActivity does (no extras), signed in to the project. */
    static <T extends Activity> T open(Class<T> home, String user, String password) throws Exception {
        // Signing in before setup means the home's first requests run as this user in P001.
        Backend.signIn(user, password, "P001");
        T activity = Robolectric.buildActivity(home).setup().get();
        // The workbench guard counts from the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return activity;
    }

    /**
     * Throws ClassCastException if the view isn't a TextView, and NullPointerException if the id
     * isn't in the activity's layout.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Each call consumes the next recorded start; null means nothing further was started, which
     * tests use to prove a tap did nothing.
     */
    static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void theHomeTabShowsTheProjectItsReadingsMilestonesAndWeather() throws Exception {
        HomeActivity home = open(HomeActivity.class, "13800000001", "123456");
        // Waits for city, project name and PM reading together, so the assertions below don't race
        // loads that finish separately.
        Backend.idleUntil(() -> text(home, R.id.tv_city).startsWith("南通")
                && text(home, R.id.tv_project_name).equals("滨江花园一期") && text(home, R.id.tv_pm).startsWith("35.2"));
        assertEquals("江苏省南通市崇川区滨江路88号", text(home, R.id.tv_project_addr));
        assertEquals("126800㎡", text(home, R.id.tv_build_area));
        assertEquals("62.3分贝", text(home, R.id.tv_noise));
        // The three air readings are joined with spaces so a single assertion compares them.
        assertEquals("35.2ug/m³ 68.5ug/m³ 61%", text(home, R.id.tv_pm) + " " + text(home, R.id.tv_pm10) + " " + text(home, R.id.tv_humidity));
        assertEquals(3, ((ListView) home.findViewById(R.id.timeline_listView)).getAdapter().getCount());
        assertEquals("南通天气趋势图", text(home, R.id.tv_city));
        assertEquals("今天:晴东南风3-4级。最高温度31℃。今晚多云最低温度23℃。", text(home, R.id.tv_weather_des));
        assertEquals("08:00发布", text(home, R.id.tv_weather_update));
        // The weather scroll view holds exactly one child once the trend is drawn.
        assertEquals(1, ((HorizontalScrollView) home.findViewById(R.id.hscroll)).getChildCount());
        // The current weather is also saved to shared preferences under "weather".
        assertEquals("晴", SpUtils.getString(home, "weather", ""));
    }

    @Test
    public void aNewerVersionIsOfferedDownloadedAndCheckedBeforeInstalling() throws Exception {
        HomeActivity home = open(HomeActivity.class, "13800000001", "123456");
        Backend.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog offer = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("1.新增塔吊实时监测\n2.修复已知问题", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // status "0": the user may refuse.
        assertEquals(View.VISIBLE, offer.getButton(DialogInterface.BUTTON_NEGATIVE).getVisibility());

        // The download target is BIM.apk under PackageManagerUtils.BASE_PATH; the test reads it
        // back after the success toast.
        File apk = new File(PackageManagerUtils.BASE_PATH + "BIM.apk");
        Backend.click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        Backend.idleUntil(() -> "下载成功".equals(ShadowToast.getTextOfLatestToast()));
        // The file must hold exactly the bytes the backend served, compared as UTF-8 text.
        assertEquals("BIM 1.1", new String(Files.readAllBytes(apk.toPath()), "UTF-8"));
        // The installer needs the unknown-sources permission first.
        Dialog ask = ShadowDialog.getLatestDialog();
        // Accepting the permission prompt opens the unknown-sources settings for a result.
        Backend.click(((AlertDialog) ask).getButton(DialogInterface.BUTTON_POSITIVE));
        Intent settings = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, settings.getAction());
        // Back from the settings, the file is checked: it is no package signed like the app.
        shadowOf(home).receiveResult(settings, Activity.RESULT_OK, null);
        assertEquals("安装包校验失败", ShadowToast.getTextOfLatestToast());
        // A package that fails the check is deleted.
        assertFalse(apk.exists());
        // The settings screen is the only activity started; the null after it shows that no
        // installer was launched.
        assertEquals(settings, started(home));
        assertNull(started(home));
    }

    @Test
    public void theShortcutsOpenWhatTheUsersMenuIdsAllow() throws Exception {
        // The second user's menu ids allow adding safety problems but not quality problems.
        HomeActivity home = open(HomeActivity.class, "13800000002", "654321");
        Backend.click(home.findViewById(R.id.ll_middle));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // While the popup shows, the light-status-bar flag is set on the decor view.
        assertTrue(darkStatusBar(home));
        View shortcuts = popup.getContentView();
        Backend.click(shortcuts.findViewById(R.id.ll_quality_assurance));
        assertEquals("无权新增质量问题", ShadowToast.getTextOfLatestToast());
        // A refused shortcut only toasts and starts no activity.
        assertNull(started(home));
        Backend.click(shortcuts.findViewById(R.id.ll_security_management));
        Intent add = started(home);
        assertEquals(AddSafetyProblemActivity.class.getName(), add.getComponent().getClassName());
        // The safety shortcut opens the add screen with addType "1".
        assertEquals("1", add.getStringExtra("addType"));
        Backend.click(shortcuts.findViewById(R.id.iv_cancel));
        assertFalse(popup.isShowing());
        assertFalse(darkStatusBar(home));
        // Shown again, the popup darkens the status bar again; closed by the back key, it gives it back.
        Backend.click(home.findViewById(R.id.ll_middle));
        assertTrue(popup.isShowing() && darkStatusBar(home));
        // Dismissing the popup directly, as the back key does, must also clear the status-bar
        // flag.
        popup.dismiss();
        assertFalse(darkStatusBar(home));
    }

    /**
     * True when SYSTEM_UI_FLAG_LIGHT_STATUS_BAR is set in the decor view's system UI visibility,
     * that is, when the status bar draws dark content.
     */
    private static boolean darkStatusBar(Activity activity) {
        return (activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }

    @Test
    public void aWorkbenchTileOpensItsScreenButNotTwiceWithinASecond() throws Exception {
        HomeActivity home = open(HomeActivity.class, "13800000001", "123456");
        // Switches to the workbench tab so that its tiles can be tapped.
        Backend.click(home.findViewById(R.id.ll_work));
        Backend.click(home.findViewById(R.id.ll_labor_kanban));
        assertEquals(LaborKanbanActivity.class.getName(), started(home).getComponent().getClassName());
        // At 500 ms after the first tile, the second tap is still inside one second, so it only
        // toasts and starts nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Backend.click(home.findViewById(R.id.ll_output_value));
        assertEquals("您点击的太频繁!", ShadowToast.getTextOfLatestToast());
        assertNull(started(home));
        // A further 600 ms makes 1100 ms since the last accepted tap, past the one-second guard,
        // so the tile now opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Backend.click(home.findViewById(R.id.ll_output_value));
        assertEquals(OutputKanbanActivity.class.getName(), started(home).getComponent().getClassName());
    }

    @Test
    public void theMineTabOpensAboutTheAppAndTheHandRingsTimeSettings() throws Exception {
        HomeActivity home = open(HomeActivity.class, "13800000001", "123456");
        Backend.click(home.findViewById(R.id.ll_mine));
        Backend.click(home.findViewById(R.id.rl_about_app));
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class, started(home)).setup().get();
        assertEquals("版本号1.0", text(about, R.id.tv_version_name));
        Backend.click(home.findViewById(R.id.rl_hand_ring_settings));
        HandRingSettingsActivity ring = Robolectric.buildActivity(HandRingSettingsActivity.class, started(home)).setup().get();
        Backend.click(ring.findViewById(R.id.rl_time_setting));
        assertEquals(TimeSettingsActivity.class.getName(), started(ring).getComponent().getClassName());
    }

    @Test
    public void theMineTabShowsTheUserOpensTheSettingsAndLogsOut() throws Exception {
        HomeActivity home = open(HomeActivity.class, "13800000001", "123456");
        // The project name is stored before the tab is opened, so the tab has a value to show.
        SpUtils.putString(home, "projectName", "滨江花园一期");
        Backend.click(home.findViewById(R.id.ll_mine));
        // Lookups are scoped to the logout button's parent because tv_project_name also exists on
        // the home tab.
        View mine = (View) home.findViewById(R.id.tv_logout).getParent();
        assertEquals("13800000001", ((TextView) mine.findViewById(R.id.tv_user_phone)).getText().toString());
        assertEquals("滨江花园一期", ((TextView) mine.findViewById(R.id.tv_project_name)).getText().toString());
        Backend.click(home.findViewById(R.id.rl_app_setting));
        assertEquals(AppSettingActivity.class.getName(), started(home).getComponent().getClassName());
        Backend.click(home.findViewById(R.id.tv_logout));
        assertEquals(LoginActivity.class.getName(), started(home).getComponent().getClassName());
        // Logging out writes "" under isLogin, opens the login screen and finishes the home.
        assertEquals("", SpUtils.getString(home, "isLogin", ""));
        assertTrue(home.isFinishing());
    }
}
