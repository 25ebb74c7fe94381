/*
 * Robolectric tests of the workbench boards, the user agreement, the labour board, the tower-crane
 * screen and the event-bus sample screens, each run signed in to P001. H5 screens are checked
 * twice: page() asserts the URL their WebView loaded, then fetches that URL to search the returned
 * HTML. Native boards are waited on until the backend's figures appear, after which their texts
 * and adapter counts are compared. Error dialogs are read through dialogText, which concatenates
 * every TextView in the latest dialog.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.application.MyApplication;
import com.quavovik.newzhukeyunfu.constant.Constant;
import com.quavovik.newzhukeyunfu.ui.test.eventbus.TestEbFirstActivity;
import com.quavovik.newzhukeyunfu.ui.test.eventbus.TestEbSecondActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The boards of the workbench (H5 pages, labour, tower crane) and the other pages the app loads by URL. */
@RunWith(RobolectricTestRunner.class)
public class KanbanActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void signIn() throws Exception {
        Backend.reset();
        Backend.signIn("13800000001", "123456", "P001");
    }

    /** The page the screen's WebView loaded, as the stand-in serves it. */
    private static String page(Activity activity, String expectedUrl) throws Exception {
        // The URL is asserted before fetching, so a wrong URL fails here instead of loading some
        // other page.
        String url = shadowOf((WebView) activity.findViewById(R.id.wv_show)).getLastLoadedUrl();
        assertEquals(expectedUrl, url);
        // The "\A" delimiter makes the whole stream a single token; next() throws
        // NoSuchElementException if the body is empty.
        try (java.util.Scanner in = new java.util.Scanner(new URL(url).openStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void theH5BoardsLoadTheProjectsPagesWithItsCodeAndToken() throws Exception {
        // Both H5 boards take the same query: the project code and the token of the current
        // session.
        String query = "?projectCode=P001&token=" + MyApplication.TOKEN;
        Activity quality = Robolectric.buildActivity(QualitySafetyKanbanActivity.class).setup().get();
        assertTrue(page(quality, Constant.H5_URL + "orderKanban" + query).contains("滨江花园一期 质量安全看板"));
        Activity output = Robolectric.buildActivity(OutputKanbanActivity.class).setup().get();
        String outputPage = page(output, Constant.H5_URL + "outputValue" + query);
        assertTrue(outputPage.contains("<td>2019-05</td><td>3200</td><td>3350</td>"));
        // The output page must not contain a table cell of 980.
        assertTrue(!outputPage.contains("<td>980</td>"));
    }

    @Test
    public void theAgreementOpensFromTheLoginScreen() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Backend.click(login.findViewById(R.id.tv_user_agreement));
        Intent toAgreement = shadowOf(login).getNextStartedActivity();
        Activity agreement = Robolectric.buildActivity(UserAgreementActivity.class, toAgreement).setup().get();
        // The agreement page is loaded without any project or token query.
        assertTrue(page(agreement, Constant.H5_URL + "agreement").contains("用户协议"));
    }

    @Test
    public void theLabourBoardShowsTheProjectsCountsTeamsAndTrend() throws Exception {
        LaborKanbanActivity board = Robolectric.buildActivity(LaborKanbanActivity.class).setup().get();
        LinearLayout trend = board.findViewById(R.id.ll_labor_force_trend);
        // Waits for both the entry count and the trend chart, which fill separately.
        Backend.idleUntil(() -> text(board, R.id.tv_entryNums).equals("312") && trend.getChildCount() == 1);
        assertEquals("241", text(board, R.id.tv_venueRealNums));
        GridView teams = board.findViewById(R.id.gv_menu_team);
        // Seven teams: the six largest show, the sixth standing for the rest.
        assertEquals(6, teams.getAdapter().getCount());
        assertEquals("钢筋班组", ((TextView) teams.getAdapter().getView(0, null, teams).findViewById(R.id.tv_team_name)).getText().toString());
        assertEquals("其他班组", ((TextView) teams.getAdapter().getView(5, null, teams).findViewById(R.id.tv_team_name)).getText().toString());
        assertEquals(5, ((GridView) board.findViewById(R.id.gv_menu_work_type)).getAdapter().getCount());
        assertEquals(View.VISIBLE, trend.getChildAt(0).getVisibility());
        // A week with no attendance hides the trend.
        board.onDateSet(null, System.currentTimeMillis() - 20L * 24 * 3600 * 1000);
        // onDateSet is called with a time 20 days back (20 × 86,400,000 ms = 1,728,000,000 ms), a
        // week without attendance, so the trend chart turns GONE.
        Backend.idleUntil(() -> trend.getChildAt(0).getVisibility() == View.GONE);
        assertEquals(View.GONE, trend.getChildAt(0).getVisibility());
    }

    @Test
    public void theTowerCraneShowsItsDriverAlarmsAndLoad() throws Exception {
        Intent intent = new Intent().putExtra("equipmentCode", "TC001");
        TowerCraneActivity crane = Robolectric.buildActivity(TowerCraneActivity.class, intent).setup().get();
        Backend.idleUntil(() -> text(crane, R.id.tv_user_name).equals("王建国") && text(crane, R.id.tv_hoisting_weight) != null);
        assertEquals("四川省巴中市", text(crane, R.id.tv_user_native));
        assertEquals("1次", text(crane, R.id.tv_violations_num));
        assertEquals("3次", text(crane, R.id.tv_alarms_num));
        assertEquals("0次", text(crane, R.id.tv_power_failure_num));
        assertEquals("50%", text(crane, R.id.tv_progress_no1));
        assertEquals("3.0T", text(crane, R.id.tv_weight_unit));
        assertEquals("75%", text(crane, R.id.tv_progress_no2));
        assertEquals("52%", text(crane, R.id.tv_progress_no4));
        // The charts become visible only once their data has loaded, so this waits on the moment
        // chart and then checks the weight chart.
        Backend.idleUntil(() -> crane.findViewById(R.id.lc_moment).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, crane.findViewById(R.id.lc_hoisting_weight).getVisibility());
    }

    @Test
    public void aCraneOfAnotherProjectIsRefused() throws Exception {
        // TC101 belongs to another project, so the screen shows an error dialog and fills nothing
        // in.
        Intent intent = new Intent().putExtra("equipmentCode", "TC101");
        TowerCraneActivity crane = Robolectric.buildActivity(TowerCraneActivity.class, intent).setup().get();
        Backend.idleUntil(() -> dialogText().contains("设备不存在"));
        assertTrue(dialogText().contains("设备不存在"));
        // The driver field stays empty after the refusal.
        assertEquals("", text(crane, R.id.tv_user_name));
    }

    /**
     * Needs a dialog to have been shown; ShadowDialog.getLatestDialog returns null if none was.
     */
    private static String dialogText() {
        StringBuilder all = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), all);
        return all.toString();
    }

    /**
     * Visits the views depth-first, appending each TextView's text (buttons included) plus a
     * newline; only ViewGroups are descended into.
     */
    private static void collect(View view, StringBuilder all) {
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), all);
            }
        }
    }

    @Test
    public void theEventBusTestScreensPassAMessage() throws Exception {
        TestEbFirstActivity first = Robolectric.buildActivity(TestEbFirstActivity.class).setup().get();
        Backend.click(first.findViewById(R.id.button));
        // The first screen's button starts the second; the second's send button then shows the
        // message as a toast.
        Intent toSecond = shadowOf(first).getNextStartedActivity();
        TestEbSecondActivity second = Robolectric.buildActivity(TestEbSecondActivity.class, toSecond).setup().get();
        Backend.click(second.findViewById(R.id.send));
        assertEquals("点击了button", ShadowToast.getTextOfLatestToast());
    }
}
