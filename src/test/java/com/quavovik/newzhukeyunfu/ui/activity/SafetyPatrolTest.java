/*
 * Robolectric tests of the safety patrol flow. They cover adding a patrol result from a read tag,
 * rectifying and reviewing it across two accounts, and filtering the result list. They also cover
 * the form's edge cases: unbound tags, re-read tags and dropped photos. Before each test the
 * backend is reset and the first account signs in. Results are made through the screens or
 * directly with RfidSubscribe.addSafetyPatrol, then checked through Patrol.newestMine or
 * Patrol.find, not only through the screens. The private helpers chain screens. modify opens and
 * sends the modification form from a details screen, filter opens the filter screen and hands its
 * result back to the list, and rows reads status and time from every laid-out row. In the asserts,
 * status is "1" after adding or after a failed review, "2" after rectifying and "3" after passing.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.User;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SafetyPatrolTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void signIn() throws Exception {
        // Reset comes before signing in, so the signed-in session is the one the reset backend
        // knows.
        Backend.reset();
        Backend.signIn("13800000001", "123456", "P001");
        Patrol.later();
    }

    @Test
    public void aPatrolAddsAResultWithItsCheckpoints() throws Exception {
        SafetyPatrolActivity list = Robolectric.buildActivity(SafetyPatrolActivity.class).setup().get();
        Backend.click(list.findViewById(R.id.ll_add_inspection_result));
        ActivityController<AddSafetyPatrolResultActivity> controller =
                Robolectric.buildActivity(AddSafetyPatrolResultActivity.class, Patrol.started(list)).setup();
        AddSafetyPatrolResultActivity add = controller.get();
        // 3C1BA204 is the tower crane label; its form has three checkpoints, as asserted below.
        controller.newIntent(Patrol.tag("3C1BA204"));
        Spinner rectifier = add.findViewById(R.id.sp_charge_person);
        // The rectifier spinner filling with two people is used as the sign that the tag's data
        // has arrived.
        Backend.idleUntil(() -> rectifier.getAdapter().getCount() == 2);
        assertEquals("1号塔吊", ((TextView) add.findViewById(R.id.tv_labelName)).getText().toString());
        Patrol.layout(add);
        RecyclerView points = add.findViewById(R.id.rv_checkpoint);
        assertEquals(3, points.getChildCount());
        ((Spinner) points.getChildAt(1).findViewById(R.id.spinner_arrays)).setSelection(1);
        // One checkpoint set to its second choice is enough to turn the overall result to 不合格;
        // layout is needed before the text is read.
        Patrol.layout(add);
        assertEquals("不合格", ((TextView) add.findViewById(R.id.tv_result)).getText().toString());

        // Index 1 is 李保安, who is saved as the rectifier; 张工 ends up as the reviewer.
        rectifier.setSelection(1);
        // A due date of now plus 86400000 ms (24 h) is passed straight to the date callback in
        // place of a picker.
        add.onDateSet(null, System.currentTimeMillis() + 86400000L);
        Backend.click(add.findViewById(R.id.ll_notice_person));
        ArrayList<User> people = new Gson().fromJson("[{\"userId\":2,\"userName\":\"李保安\"}]", new TypeToken<ArrayList<User>>() {}.getType());
        Bundle chosen = new Bundle();
        chosen.putSerializable("ARRAYLIST", people);
        // Hands back the notified people as the chooser does: result code 3, with the list
        // serialized under ARRAYLIST inside the BUNDLE extra, the shape SafetyPickersTest checks
        // the chooser returns.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), 3, new Intent().putExtra("BUNDLE", chosen));
        Patrol.addPhoto(add, () -> add.onClickAddNinePhotoItem(null, null, 0, null));
        // A fresh rfId makes the remark unique, so the newest result can be matched to this run.
        String remark = "限位器失灵，需立即更换 " + Patrol.newRfId();
        ((EditText) add.findViewById(R.id.et_remark)).setText(remark);
        Backend.click(add.findViewById(R.id.ll_upload));
        Backend.idleUntil(add::isFinishing);

        JSONObject saved = Patrol.newestMine();
        assertEquals(remark, saved.getJSONArray("safetyPatrolDetailList").getJSONObject(0).getString("remark"));
        assertEquals("1", saved.getString("status"));
        assertEquals("李保安", saved.getString("rectificationPersonnel"));
        assertEquals("张工", saved.getString("reviewPersonnel"));
        // Checkpoints are saved in screen order: "1" for pass and "2" for the failed second one.
        assertEquals("[{\"name\":\"基础及附墙装置\",\"examinationResults\":\"1\"},{\"name\":\"限位保险装置\",\"examinationResults\":\"2\"},"
                + "{\"name\":\"钢丝绳及吊钩\",\"examinationResults\":\"1\"}]", saved.getJSONArray("safetyPatrolDetailFormList").toString());
        assertEquals(1, saved.getJSONArray("safetyPatrolDetailList").getJSONObject(0).getJSONArray("imgs").length());
    }

    /** A failed result on the distribution box, to be rectified by 李保安 and reviewed by 张工, due yesterday. */
    private static int failedResult() throws Exception {
        // A fresh rfId makes the remark unique, so the newestMine check below can tell this result
        // from older ones.
        String remark = "配电箱未接地，存在触电隐患 " + Patrol.newRfId();
        // Written in lenient JSON (single quotes, unquoted keys), which org.json accepts. The
        // second account is rectifier, the first is reviewer, and the 2019 deadline makes the
        // result overdue.
        JSONObject body = new JSONObject("{rfId:'5D2E1A07',safetyPatrolFormId:502,reviewPersonnelId:1,reviewPersonnel:'张工',"
                + "safetyPatrolUserList:[{userId:2,userName:'李保安'}],safetyPatrolDetailFormList:[{name:'配电箱防护',examinationResults:'2'},"
                + "{name:'漏电保护器',examinationResults:'1'}],safetyPatrolDetail:{img:'',rectificationPersonnelId:2,rectificationPersonnel:'李保安',"
                + "timeLimitRectification:'2019-01-01 18:00:00'}}");
        body.getJSONObject("safetyPatrolDetail").put("remark", remark);
        Backend.Reply reply = new Backend.Reply();
        RfidSubscribe.addSafetyPatrol(reply, body);
        // Code 0 is the backend's success; the refusals below return 1.
        assertEquals(0, reply.await().getInt("code"));
        // Checks that the newest result is really this one before its id is used.
        JSONObject saved = Patrol.newestMine();
        assertEquals(remark, saved.getJSONArray("safetyPatrolDetailList").getJSONObject(0).getString("remark"));
        return saved.getInt("id");
    }

    /** Opens the rectification or review form from a detail screen and sends it with a photo. */
    private static void modify(Activity details, int result) throws Exception {
        Patrol.later();
        // The details screen's upload button starts the modification form; it is built from that
        // started Intent so it carries the id and kind.
        Backend.click(details.findViewById(R.id.ll_upload));
        SafetyPatrolModificationActivity form = Robolectric.buildActivity(SafetyPatrolModificationActivity.class, Patrol.started(details)).setup().get();
        ((Spinner) form.findViewById(R.id.spinner_result)).setSelection(result);
        // The callback taps the plus cell so that Patrol.addPhoto can return the camera result.
        Patrol.addPhoto(form, () -> form.onClickAddNinePhotoItem(null, null, 0, null));
        ((EditText) form.findViewById(R.id.et_remark)).setText("已按要求完成整改并拍照留存");
        Backend.click(form.findViewById(R.id.ll_update));
        // Waits for the form to finish, so the status asserts after modify read the saved state.
        Backend.idleUntil(form::isFinishing);
    }

    @Test
    public void theRectifierRectifiesAndAFailedReviewSendsItBack() throws Exception {
        int id = failedResult();
        Intent open = new Intent().putExtra("id", id);
        DZGSafetyPatrolResultDetailsActivity mine = Robolectric.buildActivity(DZGSafetyPatrolResultDetailsActivity.class, open).setup().get();
        // Waits for the rectifier name, which shows the detail has loaded before the visibility
        // checks.
        Backend.idleUntil(() -> "李保安".contentEquals(((TextView) mine.findViewById(R.id.tv_rectification_person)).getText()));
        // The signed-in first account is not the rectifier, so it gets no upload button.
        assertEquals(View.GONE, mine.findViewById(R.id.ll_upload).getVisibility());
        assertEquals("已逾期", ((TextView) mine.findViewById(R.id.tv_isOverdue)).getText().toString());
        Backend.Reply refused = new Backend.Reply();
        // The same account is also refused by the server, so hiding the button is not the only
        // guard.
        RfidSubscribe.updateSafetyPatrol(refused, new JSONObject().put("id", id).put("safetyPatrolDetail", new JSONObject()));
        assertEquals(1, refused.await().getInt("code"));

        Backend.signIn("13800000002", "654321", "P001");
        DZGSafetyPatrolResultDetailsActivity rectify = Robolectric.buildActivity(DZGSafetyPatrolResultDetailsActivity.class, open).setup().get();
        Backend.idleUntil(() -> rectify.findViewById(R.id.ll_upload).getVisibility() == View.VISIBLE);
        // Index 0 is the passing choice; a rectification moves the status from "1" to "2".
        modify(rectify, 0);
        assertEquals("2", Patrol.find(id).getString("status"));

        Backend.signIn("13800000001", "123456", "P001");
        DFCSafetyPatrolResultDetailsActivity review = Robolectric.buildActivity(DFCSafetyPatrolResultDetailsActivity.class, open).setup().get();
        Backend.idleUntil(() -> review.findViewById(R.id.ll_upload).getVisibility() == View.VISIBLE);
        // The review screen shows overdue as 是, where the rectifier's screen shows 已逾期.
        assertEquals("是", ((TextView) review.findViewById(R.id.tv_isOverdue)).getText().toString());
        // Index 1 fails the review. The result goes back to status "1" with examinationResults
        // "4", and the detail list grows to three: report, rectification and review.
        modify(review, 1);
        JSONObject back = Patrol.find(id);
        assertEquals("1", back.getString("status"));
        assertEquals("4", back.getString("examinationResults"));
        assertEquals(3, back.getJSONArray("safetyPatrolDetailList").length());

        // One body is sent first by the rectifier and then by the reviewer, and each must be
        // accepted. Status "3" plus examinationResults "3" gives the joined "33".
        JSONObject done = new JSONObject().put("id", id).put("safetyPatrolDetail", new JSONObject().put("examinationResults", "1"));
        Backend.signIn("13800000002", "654321", "P001");
        Backend.Reply rectified = new Backend.Reply();
        RfidSubscribe.updateSafetyPatrol(rectified, done);
        assertEquals(0, rectified.await().getInt("code"));
        Backend.signIn("13800000001", "123456", "P001");
        Backend.Reply passed = new Backend.Reply();
        RfidSubscribe.updateSafetyPatrol(passed, done);
        assertEquals(0, passed.await().getInt("code"));
        assertEquals("33", Patrol.find(id).getString("status") + Patrol.find(id).getString("examinationResults"));
    }

    /** The status and create time of each row of the list, as "待整改 2019-07-02 09:00:00". */
    private static List<String> rows(SafetyPatrolActivity list) {
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        // Lays out on a tall 480x20000 area so that every row becomes a child; before layout the
        // RecyclerView has no children to read.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            texts.add(((TextView) rows.getChildAt(i).findViewById(R.id.tv_status)).getText() + " "
                    + ((TextView) rows.getChildAt(i).findViewById(R.id.tv_createTime)).getText());
        }
        return texts;
    }

    /** Whether the list comes to show rows, all of them such as the test says. */
    private static boolean shown(SafetyPatrolActivity list, Predicate<String> such) throws Exception {
        // Waits until the rows are non-empty and all match. The return line checks the same
        // condition again, so the result reflects the final rows.
        Backend.idleUntil(() -> !rows(list).isEmpty() && rows(list).stream().allMatch(such));
        return !rows(list).isEmpty() && rows(list).stream().allMatch(such);
    }

    /** Chooses filters on the filter screen the list opens, and hands them back to the list. */
    private static void filter(SafetyPatrolActivity list, Consumer<ScreenSafetyPatrolActivity> choose) throws Exception {
        Backend.click(list.findViewById(R.id.tv_select));
        Intent toScreen = Patrol.started(list);
        ScreenSafetyPatrolActivity screen = Robolectric.buildActivity(ScreenSafetyPatrolActivity.class, toScreen).setup().get();
        choose.accept(screen);
        // Passes the screen's result code and Intent back to the list, as onActivityResult would.
        shadowOf(list).receiveResult(toScreen, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
    }

    private static void chip(ScreenSafetyPatrolActivity screen, int tab, int position) {
        Backend.click(screen.findViewById(tab));
        GridView chips = screen.findViewById(R.id.gv_all_condition);
        // The grid is never laid out, so the chip's view is built from the adapter to perform the
        // click.
        chips.performItemClick(chips.getAdapter().getView(position, null, chips), position, position);
    }

    @Test
    public void theListFiltersByStateAndTimeAndARowOpensByItsState() throws Exception {
        // Project P002 keeps these results apart from the other tests' data.
        Backend.signIn("13800000001", "123456", "P002");
        // Adds a passing ("1") and a failing ("2") result for the same label, which gives one
        // finished row and one to rectify.
        for (String result : new String[]{"1", "2"}) {
            Backend.Reply reply = new Backend.Reply();
            RfidSubscribe.addSafetyPatrol(reply, new JSONObject("{rfId:'7B6E5F30',safetyPatrolFormId:503,reviewPersonnelId:1,reviewPersonnel:'张工',"
                    + "safetyPatrolDetailFormList:[{name:'立杆基础',examinationResults:'" + result + "'}],safetyPatrolDetail:{img:'',"
                    + "remark:'立杆基础积水，需排水处理',rectificationPersonnelId:1,rectificationPersonnel:'张工',timeLimitRectification:'2030-01-01 18:00:00'}}"));
            assertEquals(0, reply.await().getInt("code"));
        }
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        SafetyPatrolActivity list = Robolectric.buildActivity(SafetyPatrolActivity.class).setup().get();
        Backend.idleUntil(() -> rows(list).size() >= 3);
        // The failed result was added last and is listed first, so the list is newest first.
        assertTrue(rows(list).get(0), rows(list).get(0).startsWith("待整改 " + today));
        assertTrue(rows(list).get(1), rows(list).get(1).startsWith("完成 " + today));
        // The second row is the finished one; a finished row must open the See screen, not a
        // rectify or review screen.
        Backend.click(((RecyclerView) list.findViewById(R.id.swipe_target)).getChildAt(1).findViewById(R.id.rl_to_details));
        Intent toSee = Patrol.started(list);
        assertEquals(SeeSafetyPatrolResultDetailsActivity.class.getName(), toSee.getComponent().getClassName());
        SeeSafetyPatrolResultDetailsActivity see = Robolectric.buildActivity(SeeSafetyPatrolResultDetailsActivity.class, toSee).setup().get();
        Backend.idleUntil(() -> "合格".contentEquals(((TextView) see.findViewById(R.id.tv_jc_result)).getText()));
        assertEquals(View.GONE, see.findViewById(R.id.ll_no_need_zg).getVisibility());

        // State chip 0 and time chip 2 with today's date must leave only rows waiting for
        // rectification, all from today.
        filter(list, screen -> {
            chip(screen, R.id.ll_state, 0);
            chip(screen, R.id.ll_time, 2);
            screen.onDateSet(null, System.currentTimeMillis());
            Backend.click(screen.findViewById(R.id.tv_determine));
        });
        assertTrue(shown(list, row -> row.startsWith("待整改 " + today)));
        // The to-be-resolved shortcut must keep only rows waiting for rectification or review.
        filter(list, screen -> Backend.click(screen.findViewById(R.id.ll_to_be_resolved)));
        assertTrue(shown(list, row -> row.startsWith("待整改") || row.startsWith("待复查")));
    }

    @Test
    public void anUnboundTagLeavesNothingToSendAndReadingAgainKeepsOneListOfPeople() throws Exception {
        ActivityController<AddSafetyPatrolResultActivity> controller = Robolectric.buildActivity(AddSafetyPatrolResultActivity.class).setup();
        AddSafetyPatrolResultActivity add = controller.get();
        // An unbound tag is refused, and nothing is loaded into the form.
        controller.newIntent(Patrol.tag(Patrol.newRfId()));
        Patrol.toast("该标签未绑定设备,无法进行安全巡检");
        // With no tag read, upload stops at the read-first toast.
        Backend.click(add.findViewById(R.id.ll_upload));
        Patrol.toast("请先去识别卡号!");

        Spinner reviewer = add.findViewById(R.id.sp_charge_fcr);
        // Reads the same bound tag twice. Each time it waits, then sleeps and idles so late
        // replies land too. Both spinners must still hold 2 people, not 4.
        for (int read = 0; read < 2; read++) {
            controller.newIntent(Patrol.tag("5D2E1A07"));
            Backend.idleUntil(() -> reviewer.getAdapter().getCount() > 0);
            Thread.sleep(300);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertEquals(2, reviewer.getAdapter().getCount());
        assertEquals(2, ((Spinner) add.findViewById(R.id.sp_charge_person)).getAdapter().getCount());
    }

    @Test
    public void aTagReadAgainShowsAndSendsItsOwnCheckpoints() throws Exception {
        ActivityController<AddSafetyPatrolResultActivity> controller = Robolectric.buildActivity(AddSafetyPatrolResultActivity.class).setup();
        AddSafetyPatrolResultActivity add = controller.get();
        controller.newIntent(Patrol.tag("3C1BA204"));
        Spinner rectifier = add.findViewById(R.id.sp_charge_person);
        Backend.idleUntil(() -> rectifier.getAdapter().getCount() == 2);
        Patrol.layout(add);
        RecyclerView points = add.findViewById(R.id.rv_checkpoint);
        ((Spinner) points.getChildAt(1).findViewById(R.id.spinner_arrays)).setSelection(1);
        Patrol.layout(add);
        TextView result = add.findViewById(R.id.tv_result);
        assertEquals("不合格", result.getText().toString());

        // Reading the same tag again reloads its checkpoints, so the earlier failing choice is
        // dropped and the result goes back to 合格.
        controller.newIntent(Patrol.tag("3C1BA204"));
        Backend.idleUntil(() -> "合格".equals(result.getText().toString()));
        Patrol.layout(add);
        assertEquals(0, ((Spinner) points.getChildAt(1).findViewById(R.id.spinner_arrays)).getSelectedItemPosition());
        // With all checkpoints passing, the rectification block is hidden.
        assertEquals(View.GONE, add.findViewById(R.id.ll_rectification_info).getVisibility());
        Patrol.later();
        Backend.click(add.findViewById(R.id.ll_upload));
        Backend.idleUntil(add::isFinishing);
        assertEquals("[{\"name\":\"基础及附墙装置\",\"examinationResults\":\"1\"},{\"name\":\"限位保险装置\",\"examinationResults\":\"1\"},"
                + "{\"name\":\"钢丝绳及吊钩\",\"examinationResults\":\"1\"}]", Patrol.newestMine().getJSONArray("safetyPatrolDetailFormList").toString());
    }

    @Test
    public void aPhotoDroppedInThePreviewIsNotSent() throws Exception {
        // Opens a review form (type "2") for problem 702 directly, without a details screen.
        Intent open = new Intent().putExtra("id", 702).putExtra("title", "复查").putExtra("type", "2");
        SafetyPatrolModificationActivity form = Robolectric.buildActivity(SafetyPatrolModificationActivity.class, open).setup().get();
        Patrol.addPhoto(form, () -> form.onClickAddNinePhotoItem(null, null, 0, null));
        // Tapping photo 0 opens the preview. The preview returns an empty list, which drops the
        // only photo, so the upload must stop with 未添加图片.
        form.onClickNinePhotoItem(null, null, 0, null, new ArrayList<>());
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>()));
        ((EditText) form.findViewById(R.id.et_remark)).setText("复查发现整改不到位，需重新整改");
        Backend.click(form.findViewById(R.id.ll_update));
        Patrol.toast("未添加图片");
    }
}
