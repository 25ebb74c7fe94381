package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;

import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;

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

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SafetyProblemActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void signIn() throws Exception {
        Backend.reset();
        Backend.signIn("13800000001", "123456", "P001");
    }

    private static RecyclerView loaded(SafetyProblemActivity activity) throws Exception {
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void theListShowsTheProjectsProblemsAndARowOpensItsDetails() throws Exception {
        SafetyProblemActivity activity = Robolectric.buildActivity(SafetyProblemActivity.class).setup().get();
        RecyclerView list = loaded(activity);
        String shown = Safety.texts(list);
        assertTrue(shown, shown.contains("待整改|1号楼-一段-2层|李保安|2019-05-10 09:30:00|"));
        assertTrue(shown, shown.contains("待复查|施工场区|张工|2019-06-02 14:10:00|"));
        assertTrue(shown, shown.contains("完成|2号楼-一段-1层|"));
        assertFalse(shown, shown.contains("商业主楼"));
        assertEquals(Safety.list(new JSONObject()).length(), list.getAdapter().getItemCount());

        Backend.click(Safety.row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.rl_to_details));
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShowSafetyProblemDetails.class.getName(), details.getComponent().getClassName());
        assertEquals(1, details.getIntExtra("id", 0));
        assertEquals("待整改", details.getStringExtra("title"));
    }

    @Test
    public void aChosenFilterNarrowsTheListOnReturn() throws Exception {
        ActivityController<SafetyProblemActivity> controller = Robolectric.buildActivity(SafetyProblemActivity.class).setup();
        SafetyProblemActivity activity = controller.get();
        loaded(activity);
        Backend.click(activity.findViewById(R.id.tv_select));
        ShadowActivity.IntentForResult toFilter = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals("2", toFilter.intent.getStringExtra("problemType"));
        controller.pause();

        ScreenQualityAndSafetyActivity filter = Robolectric.buildActivity(ScreenQualityAndSafetyActivity.class, toFilter.intent).setup().get();
        GridView chips = filter.findViewById(R.id.gv_all_condition);
        Backend.click(filter.findViewById(R.id.ll_state));
        chips.performItemClick(chips.getAdapter().getView(1, null, chips), 1, 1);
        Backend.idleUntil(() -> {
            Backend.click(filter.findViewById(R.id.ll_team));
            return chips.getAdapter().getCount() > 1;
        });
        assertTrue(Safety.texts(chips).contains("木工班组|"));
        chips.performItemClick(chips.getAdapter().getView(1, null, chips), 1, 1);
        assertEquals("待复查|木工班组|", Safety.texts(filter.findViewById(R.id.gv_screen_results)));
        Backend.click(filter.findViewById(R.id.tv_determine));
        assertEquals(3, shadowOf(filter).getResultCode());

        shadowOf(activity).receiveResult(toFilter.intent, 3, shadowOf(filter).getResultIntent());
        controller.resume();
        int waiting = Safety.list(new JSONObject().put("status", "2").put("teamIds", new JSONArray().put("302"))).length();
        RecyclerView list = activity.findViewById(R.id.swipe_target);
        Safety.settle(() -> list.getAdapter().getItemCount() >= waiting);
        assertEquals(waiting, list.getAdapter().getItemCount());
        assertEquals(waiting, Safety.texts(list).split("待复查\\|", -1).length - 1);
    }

    /** The ids of the project's problems that match the param. */
    private static Set<Integer> ids(JSONObject param) throws Exception {
        JSONArray rows = Safety.list(param);
        Set<Integer> ids = new HashSet<>();
        for (int i = 0; i < rows.length(); i++) {
            ids.add(rows.getJSONObject(i).getInt("id"));
        }
        return ids;
    }

    @Test
    public void everyFilterTheAppSendsNarrowsTheList() throws Exception {
        assertFalse(ids(new JSONObject()).contains(5));
        assertEquals(Set.of(2, 3), ids(new JSONObject().put("createBeginTime", "2019-06-01 00:00:00").put("createEndTime", "2019-07-31 23:59:59")));
        assertFalse(ids(new JSONObject().put("type", "2")).contains(1));
        assertTrue(ids(new JSONObject().put("myOperation", "1")).containsAll(Set.of(2, 4)));
        assertFalse(ids(new JSONObject().put("myOperation", "1")).contains(1));
        assertTrue(ids(new JSONObject().put("myOperation", "4")).contains(1));
        assertFalse(ids(new JSONObject().put("myOperation", "4")).contains(4));
        assertEquals(Set.of(), ids(new JSONObject().put("myOperation", "3")));
        assertEquals(Set.of(4), ids(new JSONObject().put("examinationResults", "2")));
        assertFalse(ids(new JSONObject().put("status", "0")).contains(3));
        assertTrue(ids(new JSONObject().put("status", "0")).containsAll(Set.of(1, 2, 4)));
        assertEquals(Set.of(3), ids(new JSONObject().put("status", "3").put("problemTypeIds", new JSONArray().put("101").put("12"))));
        assertEquals(Set.of(2), ids(new JSONObject().put("teamIds", new JSONArray().put("302"))));
        assertEquals(Set.of(1, 3), ids(new JSONObject().put("modelMonomerIds", new JSONArray().put("11").put("12"))));

        Backend.Reply page = new Backend.Reply();
        com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe.getSafetyProblemList(page,
                new JSONObject().put("pageNo", 2).put("pageSize", 1).put("param", new JSONObject().put("modelMonomerIds", new JSONArray().put("11").put("12"))));
        assertEquals(1, page.await().getJSONObject("result").getJSONArray("list").getJSONObject(0).getInt("id"));
    }
}
