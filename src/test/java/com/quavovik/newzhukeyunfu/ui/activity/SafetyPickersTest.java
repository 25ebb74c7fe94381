/*
 * Robolectric tests of the screens the safety screens start: the problem type tree, the people
 * chooser and the problem tracking tabs. Rows are read through Safety.texts, which lays lists out
 * and joins every text with "|". tap picks a row by the first text it shows. The tree test expands
 * and collapses nodes, then checks result code 5 and the chosen id. The chooser test starts with
 * one preselected user and checks result code 3 with both users in a bundle. The tracking tests
 * check that recreating does not duplicate fragments, and that each tab's row count matches the
 * API's list for its status.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.User;
import com.quavovik.newzhukeyunfu.ui.fragment.JCSafetyProblemFragment;
import com.quavovik.newzhukeyunfu.ui.fragment.QualityProblemFragment;
import com.quavovik.newzhukeyunfu.ui.fragment.SafetyProblemFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the safety screens start: problem types, people, and the problem tracking tabs. */
@RunWith(RobolectricTestRunner.class)
public class SafetyPickersTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void signIn() throws Exception {
        Backend.reset();
        Backend.signIn("13800000001", "123456", "P001");
    }

    /** Taps the row of the list that shows the text. */
    private static void tap(RecyclerView list, String text) {
        // Lays the list out first, so the rows exist as children.
        Safety.texts(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Matching "text|" at the start compares only the row's first text as a whole, so a
            // label cannot match a longer one that begins the same.
            if (Safety.texts(list.getChildAt(i)).startsWith(text + "|")) {
                Backend.click(list.getChildAt(i));
                return;
            }
        }
        // Lists all texts on failure, to show what the tree held instead.
        throw new AssertionError(text + " not in " + Safety.texts(list));
    }

    @Test
    public void theProblemTypeTreeExpandsAndReturnsTheChosenType() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProblemTypeActivity.class).putExtra("addType", "1");
        ProblemTypeActivity types = Robolectric.buildActivity(ProblemTypeActivity.class, intent).setup().get();
        RecyclerView tree = types.findViewById(R.id.rv_tree);
        // Three top-level types before anything is expanded.
        Backend.idleUntil(() -> tree.getAdapter().getItemCount() == 3);
        assertEquals("高处作业|施工用电|消防器材缺失|", Safety.texts(tree));
        tap(tree, "高处作业");
        // Expanding 高处作业 inserts its two children, 3 + 2 = 5.
        Backend.idleUntil(() -> tree.getAdapter().getItemCount() == 5);
        tap(tree, "脚手架");
        Backend.idleUntil(() -> tree.getAdapter().getItemCount() == 7);
        assertEquals("高处作业|临边防护缺失|脚手架|脚手板未满铺|连墙件缺失|施工用电|消防器材缺失|", Safety.texts(tree));
        // Tapping the root again collapses its whole subtree, including 脚手架's children, back to 3
        // rows.
        tap(tree, "高处作业");
        assertEquals("高处作业|施工用电|消防器材缺失|", Safety.texts(tree));
        tap(tree, "高处作业");
        // The leaf is tapped right after re-expanding the root, so 脚手架 must come back open; tap
        // throws if the leaf is not shown.
        tap(tree, "连墙件缺失");
        ShadowActivity shadow = shadowOf(types);
        assertEquals(5, shadow.getResultCode());
        // A leaf tap returns the type, with result code 5 and id 1022, and does not expand.
        assertEquals(1022, shadow.getResultIntent().getIntExtra("problemTypeId", 0));
        assertEquals("连墙件缺失", shadow.getResultIntent().getStringExtra("problemTypeName"));
    }

    @Test
    public void choosingPeopleReturnsTheChosenUsers() throws Exception {
        ArrayList<User> before = new ArrayList<>();
        for (User user : new com.google.gson.Gson().fromJson("[{\"userId\":2,\"userName\":\"李保安\"}]", User[].class)) {
            before.add(user);
        }
        Bundle bundle = new Bundle();
        // The preselected user goes in a Bundle under "userList", and that Bundle goes under the
        // "Bundle" extra.
        bundle.putSerializable("userList", before);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseChargePersonActivity.class)
                .putExtra("title", "参与人").putExtra("Bundle", bundle);
        ChooseChargePersonActivity chooser = Robolectric.buildActivity(ChooseChargePersonActivity.class, intent).setup().get();
        RecyclerView people = chooser.findViewById(R.id.rv_jobs);
        Backend.idleUntil(() -> people.getAdapter().getItemCount() == 2);
        assertEquals("李保安", ((TextView) chooser.findViewById(R.id.tv_charge_person)).getText().toString());
        // Row 0 is 张工. Choosing him joins him to the preselected 李保安, in list order.
        Backend.click(Safety.row(people, 0).findViewById(R.id.ll_choose));
        assertEquals("张工,李保安", ((TextView) chooser.findViewById(R.id.tv_charge_person)).getText().toString());
        Backend.click(chooser.findViewById(R.id.tv_config));

        // Result code 3 with the users under ARRAYLIST in the BUNDLE extra, the shape
        // SafetyPatrolTest feeds back to the add screen.
        assertEquals(3, shadowOf(chooser).getResultCode());
        ArrayList<User> chosen = (ArrayList<User>) shadowOf(chooser).getResultIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST");
        assertEquals("1 张工 2 李保安", chosen.get(0).getUserId() + " " + chosen.get(0).getUserName() + " "
                + chosen.get(1).getUserId() + " " + chosen.get(1).getUserName());
    }

    @Test
    public void problemTrackingRecreatedShowsEachListOnce() throws Exception {
        ActivityController<ProblemTrackingActivity> controller = Robolectric.buildActivity(ProblemTrackingActivity.class).setup();
        // Idling after recreate lets pending fragment transactions run, so duplicates would appear
        // in the counts.
        controller.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> tabs = controller.get().getSupportFragmentManager().getFragments();
        assertEquals(1, tabs.stream().filter(tab -> tab instanceof SafetyProblemFragment).count());
        // Looks up the safety tab by the tag "SafetyProblemFragment"; its child manager must hold
        // one JCSafetyProblemFragment.
        List<Fragment> lists = controller.get().getSupportFragmentManager().findFragmentByTag("SafetyProblemFragment").getChildFragmentManager().getFragments();
        assertEquals(1, lists.stream().filter(list -> list instanceof JCSafetyProblemFragment).count());
    }

    @Test
    public void problemTrackingShowsItsTabs() throws Exception {
        ProblemTrackingActivity tracking = Robolectric.buildActivity(ProblemTrackingActivity.class).setup().get();
        SafetyProblemFragment safety = (SafetyProblemFragment) tracking.getSupportFragmentManager().getFragments().get(0);
        RecyclerView checks = safety.getView().findViewById(R.id.swipe_target);
        Backend.idleUntil(() -> checks.getAdapter().getItemCount() > 0);
        // The first tab's count must equal the API list with an empty filter, which asks for up to
        // 100 rows.
        assertEquals(Safety.list(new JSONObject()).length(), checks.getAdapter().getItemCount());

        Backend.click(safety.getView().findViewById(R.id.tv_dfc));
        RecyclerView toReview = safety.getChildFragmentManager().getFragments().get(1).getView().findViewById(R.id.swipe_target);
        int waiting = Safety.list(new JSONObject().put("status", "2")).length();
        // settle waits, then idles again so extra rows from late replies would show.
        Safety.settle(() -> toReview.getAdapter().getItemCount() >= waiting);
        // Counts "待复查|" by splitting with limit -1, which keeps trailing empty pieces: n matches
        // give n + 1 pieces, so "a|待复查|b|待复查|" gives 3 pieces and 2 matches.
        assertEquals(waiting, Safety.texts(toReview).split("待复查\\|", -1).length - 1);
        Backend.click(safety.getView().findViewById(R.id.tv_dzg));
        RecyclerView toRectify = safety.getChildFragmentManager().getFragments().get(2).getView().findViewById(R.id.swipe_target);
        int open = Safety.list(new JSONObject().put("status", "1")).length();
        Safety.settle(() -> toRectify.getAdapter().getItemCount() >= open);
        assertEquals(open, Safety.texts(toRectify).split("待整改\\|", -1).length - 1);

        Backend.click(tracking.findViewById(R.id.tv_quality_problem));
        assertTrue(tracking.getSupportFragmentManager().findFragmentByTag("QualityProblemFragment") instanceof QualityProblemFragment);
        // Advances the main looper four seconds before the add button is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Backend.click(tracking.findViewById(R.id.ll_add_inspection_result));
        // With the quality tab shown, the add screen is started with addType "2"; the tree test
        // above uses "1".
        assertEquals("2", shadowOf(tracking).getNextStartedActivity().getStringExtra("addType"));
    }
}
