/*
 * Drives the safety-problem list screen under Robolectric against the backend started for the
 * class. Each test signs in, builds the activity and waits for the RecyclerView to fill. It then
 * compares the rows with what the backend itself returns through Safety.list for the same filter.
 * The filter tests take the intent the list starts for a result, build
 * ScreenQualityAndSafetyActivity from it, click its chips, and hand its result back with
 * receiveResult between pause and resume. The paging test grows one project's list past a page,
 * forces one failed load with a bad token, then checks that load-more and refresh recover.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.application.MyApplication;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SafetyProblemActivityTest {
    /**
     * Started once for the whole class; state that tests change is cleared before each test
     * instead.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void signIn() throws Exception {
        // Resetting first means each test begins from the backend's reset state, not from the rows
        // an earlier test added (the paging test adds several).
        Backend.reset();
        Backend.signIn("13800000001", "123456", "P001");
    }

    /**
     * The list loads asynchronously, so reading the adapter right after setup could see zero
     * items; this returns the list only once it holds at least one row.
     */
    private static RecyclerView loaded(SafetyProblemActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void theListShowsTheProjectsProblemsAndARowOpensItsDetails() throws Exception {
        SafetyProblemActivity activity = Robolectric.buildActivity(SafetyProblemActivity.class).setup().get();
        RecyclerView list = loaded(activity);
        // The expected strings are each row's texts in view order, each followed by '|', as
        // Safety.texts joins them.
        String shown = Safety.texts(list);
        assertTrue(shown, shown.contains("待整改|1号楼-一段-2层|李保安|2019-05-10 09:30:00|"));
        assertTrue(shown, shown.contains("待复查|施工场区|张工|2019-06-02 14:10:00|"));
        assertTrue(shown, shown.contains("完成|2号楼-一段-1层|"));
        // Text from another project's problems must not appear; the paging test adds problems with
        // this text under P002.
        assertFalse(shown, shown.contains("商业主楼"));
        // An empty filter asks the backend for every problem of the project, so the adapter must
        // hold exactly as many rows as that reply.
        assertEquals(Safety.list(new JSONObject()).length(), list.getAdapter().getItemCount());

        // The last row is opened, and the checks below expect it to be problem 1 in the 待整改 state.
        Backend.click(Safety.row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.rl_to_details));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowSafetyProblemDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("id", 0));
        assertEquals("待整改", details.getStringExtra("title"));
    }

    @Test
    public void aChosenFilterNarrowsTheListOnReturn() throws Exception {
        // The controller is kept so the list can be paused while the filter screen is in front and
        // resumed after the result arrives, as the framework would do.
        ActivityController<SafetyProblemActivity> controller = Robolectric.buildActivity(SafetyProblemActivity.class).setup();
        SafetyProblemActivity activity = controller.get();
        loaded(activity);
        Backend.click(activity.findViewById(R.id.tv_select));
        ShadowActivity.IntentForResult toFilter = shadowOf(activity).getNextStartedActivityForResult();
        // The list tells the shared filter screen it is filtering safety problems with problemType
        // "2", the same value the details screen sends to its form.
        assertEquals("2", toFilter.intent.getStringExtra("problemType"));
        controller.pause();

        ScreenQualityAndSafetyActivity filter = Robolectric.buildActivity(ScreenQualityAndSafetyActivity.class, toFilter.intent).setup().get();
        GridView chips = filter.findViewById(R.id.gv_all_condition);
        // Opens the state tab and picks position 1; the results row checked below shows that this
        // is 待复查.
        Backend.click(filter.findViewById(R.id.ll_state));
        chips.performItemClick(chips.getAdapter().getView(1, null, chips), 1, 1);
        // The team chips arrive through a request, so the team tab is clicked again on each idle
        // pass until the adapter holds more than one chip.
        Backend.idleUntil(() -> {
            Backend.click(filter.findViewById(R.id.ll_team));
            return chips.getAdapter().getCount() > 1;
        });
        assertTrue(Safety.texts(chips).contains("木工班组|"));
        chips.performItemClick(chips.getAdapter().getView(1, null, chips), 1, 1);
        assertEquals("待复查|木工班组|", Safety.texts(filter.findViewById(R.id.gv_screen_results)));
        Backend.click(filter.findViewById(R.id.tv_determine));
        // Code 3 is the code the list receives below; the filter screen's result intent carries
        // the chosen state and team.
        assertEquals(3, shadowOf(filter).getResultCode());

        shadowOf(activity).receiveResult(toFilter.intent, 3, shadowOf(filter).getResultIntent());
        controller.resume();
        // The expected count is asked of the backend with the filter the chosen chips should send:
        // status "2" and team 302.
        int waiting = Safety.list(new JSONObject().put("status", "2").put("teamIds", new JSONArray().put("302"))).length();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        // settle only waits until the reloaded list is big enough; the equality check below still
        // fails if it overshoots.
        Safety.settle(() -> list.getAdapter().getItemCount() >= waiting);
        assertEquals(waiting, list.getAdapter().getItemCount());
        // Splitting on "待复查|" with limit -1 keeps a trailing empty piece, so there is always one
        // piece more than occurrences. Two rows give three pieces, so every shown row must be in
        // that state.
        assertEquals(waiting, Safety.texts(list).split("待复查\\|", -1).length - 1);
    }

    @Test
    public void aResultIsRefusedWhilePendingAndToBeResolvedListsTheOpenProblems() throws Exception {
        ActivityController<SafetyProblemActivity> controller = Robolectric.buildActivity(SafetyProblemActivity.class).setup();
        SafetyProblemActivity activity = controller.get();
        loaded(activity);
        Backend.click(activity.findViewById(R.id.tv_select));
        ShadowActivity.IntentForResult toFilter = shadowOf(activity).getNextStartedActivityForResult();
        controller.pause();
        ScreenQualityAndSafetyActivity filter = Robolectric.buildActivity(ScreenQualityAndSafetyActivity.class, toFilter.intent).setup().get();
        GridView chips = filter.findViewById(R.id.gv_all_condition);
        Backend.click(filter.findViewById(R.id.ll_state));
        chips.performItemClick(chips.getAdapter().getView(0, null, chips), 0, 0);
        Backend.click(filter.findViewById(R.id.ll_result));
        // With an open state chosen, a result chip is refused with a toast, and the results row
        // keeps only the state.
        chips.performItemClick(chips.getAdapter().getView(1, null, chips), 1, 1);
        assertEquals("非闭和状态,不可对结果进行筛选!", ShadowToast.getTextOfLatestToast());
        assertEquals("待整改|", Safety.texts(filter.findViewById(R.id.gv_screen_results)));

        // The to-be-resolved shortcut is taken after the refused pick; the list should then match
        // the backend's status "0" rows and show none in the 完成 state.
        Backend.click(filter.findViewById(R.id.ll_to_be_resolved));
        // Code 3 is passed by hand; only the result intent comes from the filter screen.
        shadowOf(activity).receiveResult(toFilter.intent, 3, shadowOf(filter).getResultIntent());
        controller.resume();
        int open = Safety.list(new JSONObject().put("status", "0")).length();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        Safety.settle(() -> list.getAdapter().getItemCount() >= open);
        assertEquals(open, list.getAdapter().getItemCount());
        assertFalse(Safety.texts(list).contains("完成|"));
    }

    @Test
    public void pullingUpLoadsTheNextPageAgainAfterAFailureAndPullingDownStartsAgain() throws Exception {
        // Switches to P002, whose list this test may grow without changing the counts the other
        // tests compare on P001.
        Backend.reset();
        Backend.signIn("13800000001", "123456", "P002");
        // Every added problem shares this detail; its remark is the text the first test must not
        // find in P001's list.
        JSONObject detail = new JSONObject().put("remark", "商业主楼消防通道堆放材料").put("rectificationPersonnelId", 1).put("teamId", 304).put("teamName", "水电班组");
        // Adds problems until the project has at least 16, more than the 15 rows the first page is
        // seen to hold, so a second page exists. Each add is awaited, so the loop's next count
        // includes it.
        while (Safety.list(new JSONObject()).length() < 16) {
            Backend.Reply reply = new Backend.Reply();
            RfidSubscribe.addSafetyProblem(reply, new JSONObject().put("regionalType", "2").put("problemTrackingSettingId", 4)
                    .put("problemTypeId", 12).put("reviewPersonnelId", 1).put("safetyProblemDetail", detail));
            reply.await();
        }
        int all = Safety.list(new JSONObject()).length();
        SafetyProblemActivity activity = Robolectric.buildActivity(SafetyProblemActivity.class).setup().get();
        RecyclerView list = loaded(activity);
        Safety.settle(() -> list.getAdapter().getItemCount() == 15);
        SwipeToLoadLayout swipe = activity.findViewById(R.id.swipeToLoadLayout);
        String token = MyApplication.TOKEN;
        // An unknown token makes the backend refuse the call with code 99 and the expired-session
        // message, which the app shows as a toast.
        MyApplication.TOKEN = "expired";
        swipe.setLoadingMore(true);
        Backend.idleUntil(() -> "登录已失效，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        MyApplication.TOKEN = token;
        // A second pull-up, now with the valid token, must bring the list to every problem of the
        // project; a page skipped by the failed attempt would leave rows missing.
        swipe.setLoadingMore(true);
        Safety.settle(() -> list.getAdapter().getItemCount() == all);
        assertEquals(all, list.getAdapter().getItemCount());
        // Pulling down loads from the first page again, so the list drops back to 15 rows.
        swipe.setRefreshing(true);
        Safety.settle(() -> list.getAdapter().getItemCount() == 15);
        assertEquals(15, list.getAdapter().getItemCount());
    }
}
