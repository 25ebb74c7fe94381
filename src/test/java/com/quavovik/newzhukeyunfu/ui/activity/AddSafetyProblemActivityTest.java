/*
 * Drives the safety-problem form end to end against the local backend server. Each test signs in
 * and opens the form from the safety list as its add button would. It fills the form through the
 * spinners, dialogs and result intents the form uses, taps upload, and looks the saved report up
 * on the server by its remark. Spinners fill from server replies, so choose waits for an item to
 * exist before selecting it. Every remark ends with System.nanoTime, so byRemark finds this run's
 * report among any others the server holds.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddSafetyProblemActivityTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void signIn() throws Exception {
        // Clears the static sign-in state of the previous test before signing in again.
        Backend.reset();
        Backend.signIn("13800000001", "123456", "P001");
        // The add and upload buttons ignore taps within 3 s of the clock's start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** The form as the safety list's add button opens it, with its people loaded. */
    private static AddSafetyProblemActivity open() throws Exception {
        SafetyProblemActivity list = Robolectric.buildActivity(SafetyProblemActivity.class).setup().get();
        Backend.click(list.findViewById(R.id.ll_add_inspection_result));
        // The tap only records the form's intent; building the form from that intent gives it the
        // extras the list set.
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals("1", add.getStringExtra("addType"));
        AddSafetyProblemActivity form = Robolectric.buildActivity(AddSafetyProblemActivity.class, add).setup().get();
        Spinner reviewer = form.findViewById(R.id.sp_reviewer);
        Spinner person = form.findViewById(R.id.sp_rectification_person);
        // Waits for the reviewer and rectification-person spinners to fill from the server, with 3
        // and 2 entries, before any test selects from them.
        Backend.idleUntil(() -> reviewer.getCount() == 3 && person.getCount() == 2);
        return form;
    }

    private static void choose(AddSafetyProblemActivity form, int spinner, int position) throws Exception {
        Spinner view = form.findViewById(spinner);
        Backend.idleUntil(() -> view.getCount() > position);
        view.setSelection(position);
        // Idling lets the selection listener posted to the main looper run before the next step;
        // later spinners depend on earlier choices.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills all but the range: photo, remark, team, reviewer 李保安, deadline and type 连墙件缺失. */
    private static void fill(AddSafetyProblemActivity form, String remark) throws Exception {
        Safety.addPhoto(form);
        ((EditText) form.findViewById(R.id.et_remark)).setText(remark);
        choose(form, R.id.sp_rectification_team, 1);
        choose(form, R.id.sp_reviewer, 2);
        Backend.click(form.findViewById(R.id.rl_select_time));
        ArrayList<View> sure = new ArrayList<>();
        // The date picker is a dialog, so its confirm button is looked up by its text in the
        // latest dialog's window.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(sure, "确定", View.FIND_VIEWS_WITH_TEXT);
        Backend.click(sure.get(0));
        Backend.click(form.findViewById(R.id.rl_problem_type));
        Intent types = shadowOf(form).getNextStartedActivity();
        assertEquals("1", types.getStringExtra("addType"));
        // Delivers the problem type through onActivityResult under request code 5, without running
        // the type screen.
        shadowOf(form).receiveResult(types, 5, new Intent().putExtra("problemTypeId", 1022).putExtra("problemTypeName", "连墙件缺失"));
    }

    @Test
    public void aProblemOnAFloorIsReportedThroughTheForm() throws Exception {
        AddSafetyProblemActivity form = open();
        String remark = "二段一层外架连墙件缺失" + System.nanoTime();
        choose(form, R.id.sp_problem_range, 1);
        choose(form, R.id.sp_flow_process, 2);
        choose(form, R.id.sp_floor, 1);
        choose(form, R.id.sp_rectification_person, 1);
        fill(form, remark);
        Backend.click(form.findViewById(R.id.ll_notice_person));
        Intent people = shadowOf(form).getNextStartedActivity();
        ChooseChargePersonActivity chooser = Robolectric.buildActivity(ChooseChargePersonActivity.class, people).setup().get();
        RecyclerView rows = chooser.findViewById(R.id.rv_jobs);
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 2);
        Backend.click(Safety.row(rows, 1).findViewById(R.id.ll_choose));
        Backend.click(chooser.findViewById(R.id.tv_config));
        // Hands the chooser's result intent to the form under request code 3, the path a real
        // return takes; the chosen person then shows in tv_person.
        shadowOf(form).receiveResult(people, 3, shadowOf(chooser).getResultIntent());
        assertEquals("李保安", ((TextView) form.findViewById(R.id.tv_person)).getText().toString());
        Backend.click(form.findViewById(R.id.ll_upload));
        // Upload runs asynchronously; isFinishing turning true is the sign that the report went
        // through.
        Backend.idleUntil(form::isFinishing);

        JSONObject saved = Safety.byRemark(remark);
        assertEquals("1", saved.getString("status"));
        // Eight saved fields are joined with spaces and compared at once: building, section,
        // floor, type, team, rectification person, reviewer and creator.
        assertEquals("1号楼 二段 1层 连墙件缺失 钢筋班组 张工 李保安 张工", String.join(" ", saved.getString("monomerName"),
                saved.getString("flowSectionName"), saved.getString("floorName"), saved.getString("problemTypeName"), saved.getString("teamName"),
                saved.getString("rectificationPersonnel"), saved.getString("reviewPersonnel"), saved.getString("createUser")));
        JSONObject report = saved.getJSONArray("safetyProblemDetailList").getJSONObject(0);
        assertEquals("1", report.getString("type"));
        assertEquals(1, report.getJSONArray("imgs").length());
        // The photo went to the file server, and its URL under files/ is what the report stores.
        assertTrue(saved.getString("img").startsWith(Backend.server.url() + "files/"));
        assertFalse(report.getString("timeLimitRectification").isEmpty());
        assertEquals("李保安", saved.getJSONArray("safetyProblemUserList").getJSONObject(0).getString("userName"));
    }

    @Test
    public void theFormIsInflatedWithTheCompatWidgets() throws Exception {
        AddSafetyProblemActivity form = open();
        assertTrue(form.findViewById(R.id.et_remark) instanceof AppCompatEditText);
    }

    @Test
    public void anotherFlowSectionDropsTheFloorChosenBefore() throws Exception {
        AddSafetyProblemActivity form = open();
        choose(form, R.id.sp_problem_range, 1);
        choose(form, R.id.sp_flow_process, 1);
        choose(form, R.id.sp_floor, 1);
        // Choosing another flow section resets the floor spinner to position 0, dropping the floor
        // chosen before.
        choose(form, R.id.sp_flow_process, 2);
        assertEquals(0, ((Spinner) form.findViewById(R.id.sp_floor)).getSelectedItemPosition());
        choose(form, R.id.sp_rectification_person, 1);
        fill(form, "二段一层外架连墙件缺失" + System.nanoTime());
        Backend.click(form.findViewById(R.id.ll_upload));
        // The toast is read right after the tap, without waiting on the server, so the form itself
        // refuses an upload with no floor.
        assertEquals("楼层未选择!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRefusedReportIsSentAgainWithItsPhotosOnce() throws Exception {
        AddSafetyProblemActivity form = open();
        String remark = "施工场区临时用电电缆拖地" + System.nanoTime();
        // No rectification person is chosen, so this first upload is refused.
        fill(form, remark);
        Backend.click(form.findViewById(R.id.ll_upload));
        // The refusal toast may arrive after the tap's idle, so the test waits for it.
        Backend.idleUntil(() -> "整改人员和复查人员不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("整改人员和复查人员不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());

        choose(form, R.id.sp_rectification_person, 1);
        // Moves the clock 4 s on before the second tap, so the tap falls outside the upload
        // button's 3 s window as the first one did.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Backend.click(form.findViewById(R.id.ll_upload));
        Backend.idleUntil(form::isFinishing);
        JSONObject report = Safety.byRemark(remark).getJSONArray("safetyProblemDetailList").getJSONObject(0);
        // There is one image despite two uploads: the photo sent with the refused try is not added
        // a second time.
        assertEquals(1, report.getJSONArray("imgs").length());
    }

    @Test
    public void aPhotoUnselectedInThePreviewIsNotSent() throws Exception {
        AddSafetyProblemActivity form = open();
        String remark = "钢筋加工棚防护棚顶破损" + System.nanoTime();
        choose(form, R.id.sp_rectification_person, 1);
        fill(form, remark);
        Safety.addPhoto(form);
        // Tapping the first thumbnail opens the photo preview with both selected paths as
        // EXTRA_SELECTED_PHOTOS.
        Backend.click(Safety.row(form.findViewById(R.id.snpl_moment_add_photos), 0));
        Intent preview = shadowOf(form).getNextStartedActivity();
        ArrayList<String> kept = new ArrayList<>(preview.getStringArrayListExtra("EXTRA_SELECTED_PHOTOS").subList(0, 1));
        // Returns from the preview with only the first path kept, as if the second photo had been
        // unselected there.
        shadowOf(form).receiveResult(preview, RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", kept));
        Backend.click(form.findViewById(R.id.ll_upload));
        Backend.idleUntil(form::isFinishing);
        JSONObject report = Safety.byRemark(remark).getJSONArray("safetyProblemDetailList").getJSONObject(0);
        assertEquals(1, report.getJSONArray("imgs").length());
    }
}
