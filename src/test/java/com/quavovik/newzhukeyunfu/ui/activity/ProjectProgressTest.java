/*
 * Robolectric tests for image progress: the project list and its paging, the add form with its
 * pickers and checks, the details screen, the filter screen and the photo taker. The static
 * helpers at the top are shared, and rows and texts are also used by ProgressAlbumTest. Screens
 * that hand results to each other are chained by hand. The test takes the intent the parent
 * started for a result, builds the child activity from it, drives the child, then passes the
 * child's result code and intent back through receiveResult. Saved data is checked by calling the
 * list endpoint through ProjectProgressSubscribe, not only by reading the screen.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.application.MyApplication;
import com.quavovik.newzhukeyunfu.bean.Jobs;
import com.quavovik.newzhukeyunfu.net.netsubscribe.ProjectProgressSubscribe;
import com.quavovik.newzhukeyunfu.utils.SpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static android.app.Activity.RESULT_OK;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Image progress: the list, the add form, the details and the filters. */
@RunWith(RobolectricTestRunner.class)
public class ProjectProgressTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before the class; each test then resets and signs in again.
        Backend.start();
    }

    @Before
    public void signIn() throws Exception {
        Backend.reset();
        Backend.signIn("13800000001", "123456", "P001");
    }

    // ---- helpers ----

    /** All text shown under a view, "|"-separated. */
    static String texts(View view) {
        // EditText is a TextView too, so form fields count. An empty TextView still adds "|",
        // which is why some assertions collapse "||".
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        // Children are visited depth-first in index order. A view that is neither a TextView nor a
        // group adds nothing, for example an ImageView gives "".
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The rows of a list once it has some, laid out tall enough to show them all. */
    static List<View> rows(RecyclerView list) throws InterruptedException {
        // An empty list keeps this condition false, so rows suits only lists expected to fill.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // At 20000 px tall, the RecyclerView creates a child for every item, not just those
        // fitting on screen. Only attached children are returned, so very long lists could still
        // be cut short.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** Lets replies in flight land for a moment. */
    static void settle() throws InterruptedException {
        // Fifteen rounds each advance the main looper clock by 100 ms and sleep 20 ms of real
        // time. That is about 1.5 s of simulated time and 0.3 s of wall time, letting replies from
        // other threads post to the main looper and run.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /**
     * Advances the main looper clock only, with no real waiting.
     */
    static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Every record of the signed-in project, newest first, as the list endpoint gives them. */
    static JSONArray records() throws Exception {
        Backend.Reply reply = new Backend.Reply();
        // A page size of 1000 fetches every record in one call, as long as the project has fewer
        // than that.
        ProjectProgressSubscribe.getProjectProgressList(reply, new JSONObject().put("pageNo", 1).put("pageSize", 1000));
        return reply.await().getJSONObject("result").getJSONArray("list");
    }

    /**
     * Returns the first record whose content matches exactly, or null. Tests append
     * System.nanoTime to their text so that only their own record matches.
     */
    static JSONObject recordWith(String content) throws Exception {
        JSONArray all = records();
        for (int i = 0; i < all.length(); i++) {
            if (content.equals(all.getJSONObject(i).optString("content"))) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private static void choose(Activity activity, int spinnerId, String label) throws InterruptedException {
        Spinner spinner = activity.findViewById(spinnerId);
        // A one-element array lets the lambda store the index. The value -1 means the label is not
        // loaded yet; if the label appears twice, the last index wins.
        int[] at = {-1};
        Backend.idleUntil(() -> {
            for (int i = 0; i < spinner.getCount(); i++) {
                if (label.equals(spinner.getItemAtPosition(i))) {
                    at[0] = i;
                }
            }
            return at[0] >= 0;
        });
        settle(); // as a user, who sees the items before choosing: a spinner may ask again for the next list
        // setSelection uses the index found above, and the settle after it lets any dependent
        // spinner reload before the next step.
        spinner.setSelection(at[0]);
        settle();
    }

    private static String upload(AddProjectProgressActivity add) {
        // Four seconds of looper time pass before every upload tap, as Patrol.later does for the
        // taps' guards. This lets repeated uploads in one test each be handled. The latest toast
        // is returned as the form's verdict.
        idle(4);
        Backend.click(add.findViewById(R.id.ll_upload));
        return ShadowToast.getTextOfLatestToast();
    }

    /** A picker's reply as LaborActivity and DetailedProgressActivity give it. */
    private static Intent picked(String json) {
        Bundle bundle = new Bundle();
        // Gson turns the JSON into Jobs objects. They are put as a serializable ArrayList under
        // "ARRAYLIST" inside a Bundle stored as "BUNDLE".
        bundle.putSerializable("ARRAYLIST", new ArrayList<>(Arrays.asList(new Gson().fromJson(json, Jobs[].class))));
        return new Intent().putExtra("BUNDLE", bundle);
    }

    private static String photo() throws Exception {
        // Five bytes in a .jpg temp file are enough where only the path is passed on. It is not a
        // decodable image.
        File file = File.createTempFile("progress", ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        return file.getPath();
    }

    /** The photo taker, started by this intent, once the camera has written its photo through the FileProvider. */
    private static TakePhotoPreviewActivity shoot(Intent toTake) throws Exception {
        TakePhotoPreviewActivity take = openCamera(toTake).get();
        // The camera's data intent is null because the photo is already written to the taker's
        // output Uri.
        shadowOf(take).receiveResult(photograph(take), RESULT_OK, null);
        return take;
    }

    /** The photo taker with the camera it opened at once. */
    private static ActivityController<TakePhotoPreviewActivity> openCamera(Intent toTake) {
        // Registering an activity for ACTION_IMAGE_CAPTURE makes the package manager resolve the
        // capture intent. The taker can then start the camera during setup.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.android.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        return Robolectric.buildActivity(TakePhotoPreviewActivity.class, toTake).setup();
    }

    /** The camera writes its photo where the taker asked; returns the camera's intent. */
    private static Intent photograph(TakePhotoPreviewActivity take) throws Exception {
        // The taker's capture request carries the output Uri in EXTRA_OUTPUT, and the photo must
        // be written there.
        Intent capture = shadowOf(take).getNextStartedActivityForResult().intent;
        // try-with-resources closes the stream, so the 8×8 JPEG is fully written before any result
        // is delivered.
        try (OutputStream out = take.getContentResolver().openOutputStream((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
        }
        return capture;
    }

    private static ActivityController<ProjectProgressListActivity> list() {
        return Robolectric.buildActivity(ProjectProgressListActivity.class).setup();
    }

    /** The list row of a record, found by the id its tap hands on. */
    private static View rowOf(ProjectProgressListActivity list, int id) throws InterruptedException {
        // Each click consumes one started intent, so the id read belongs to that row. Null means
        // no row leads to the id, as with record 504.
        for (View row : rows(list.findViewById(R.id.swipe_target))) {
            row.findViewById(R.id.rl_to_details).performClick();
            if (shadowOf(list).getNextStartedActivity().getIntExtra("id", -1) == id) {
                return row;
            }
        }
        return null;
    }

    /** Runs the filter screen from the list and hands its choice back as the app does. */
    private static ProjectProgressListActivity filter(Filter choose) throws Exception {
        ActivityController<ProjectProgressListActivity> controller = list();
        ProjectProgressListActivity list = controller.get();
        // The filter screen is started for a result, so its intent is later used to route the
        // result back.
        Backend.click(list.findViewById(R.id.tv_select));
        Intent toFilter = shadowOf(list).getNextStartedActivityForResult().intent;
        NewScreenImageProgress screen = Robolectric.buildActivity(NewScreenImageProgress.class, toFilter).setup().get();
        choose.on(screen, screen.findViewById(R.id.gv_all_condition));
        Backend.click(screen.findViewById(R.id.tv_determine));
        // The list is paused before the result and resumed after it, following the lifecycle order
        // a real return follows. The settle then lets the reloaded rows arrive.
        controller.pause();
        shadowOf(list).receiveResult(toFilter, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        controller.resume();
        settle();
        return list;
    }

    /**
     * Its own interface, unlike Runnable, lets the filter lambdas throw checked exceptions.
     */
    private interface Filter {
        void on(NewScreenImageProgress screen, GridView conditions) throws Exception;
    }

    private static void tap(GridView conditions, String label) throws InterruptedException {
        // Each cell view is rebuilt through getView and must be exactly label+"|", meaning a
        // single TextView. performItemClick returns true only if a listener ran, which ends the
        // wait.
        Backend.idleUntil(() -> {
            for (int i = 0; i < conditions.getCount(); i++) {
                View item = conditions.getAdapter().getView(i, null, conditions);
                if (texts(item).equals(label + "|")) {
                    return conditions.performItemClick(item, i, i);
                }
            }
            return false;
        });
    }

    /**
     * Taps by position at once, with no wait for the cells to load.
     */
    private static void tap(GridView conditions, int position) {
        conditions.performItemClick(conditions.getAdapter().getView(position, null, conditions), position, position);
    }

    /** A list row as "range user time". */
    private static String line(View row) {
        // For example "1号楼-一段-2层 李保安 2024-05-20 15:10:00".
        return ((TextView) row.findViewById(R.id.tv_range)).getText() + " " + ((TextView) row.findViewById(R.id.tv_user)).getText()
                + " " + ((TextView) row.findViewById(R.id.tv_time)).getText();
    }

    private static List<String> ranges(ProjectProgressListActivity list) throws InterruptedException {
        List<String> ranges = new ArrayList<>();
        for (View row : rows(list.findViewById(R.id.swipe_target))) {
            ranges.add(line(row));
        }
        return ranges;
    }

    // ---- jobs ----

    @Test
    public void theListShowsTheProjectsRecords() throws Exception {
        ProjectProgressListActivity list = list().get();
        // Record 504 belongs to another project, so no row in this project's list leads to it.
        assertEquals("1号楼-一段-2层 李保安 2024-05-20 15:10:00", line(rowOf(list, 502)));
        assertEquals("2号楼-一段-1层 张工 2024-05-18 10:00:00", line(rowOf(list, 503)));
        assertEquals(null, rowOf(list, 504));
    }

    @Test
    public void aRecordAddedThroughTheFormIsInTheList() throws Exception {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);

        AddProjectProgressActivity add = Robolectric.buildActivity(AddProjectProgressActivity.class).setup().get();
        // The spinners are chosen building, section, floor; the order matters because a floor
        // choice can be undone by a later section change.
        choose(add, R.id.sp_monomer, "1号楼");
        choose(add, R.id.sp_flow_process, "二段");
        choose(add, R.id.sp_floor, "1层");

        // a photo: the "+" tile, the camera writing through the FileProvider, back to the form
        rows(add.findViewById(R.id.snpl_moment_add_photos)).get(0).performClick();
        // The "+" tile starts the photo taker for a result. The same intent hands the taker's
        // result back to the form.
        Intent toTake = shadowOf(add).getNextStartedActivityForResult().intent;
        TakePhotoPreviewActivity take = shoot(toTake);
        // One photo in the taker's grid shows the camera's write through the content resolver
        // produced a readable file.
        assertEquals(1, rows(take.findViewById(R.id.rv_photo)).size());
        Backend.click(take.findViewById(R.id.ll_goback));
        shadowOf(add).receiveResult(toTake, shadowOf(take).getResultCode(), shadowOf(take).getResultIntent());

        // labour: 5 of the first job
        Backend.click(add.findViewById(R.id.ll_choose_person));
        Intent toLabor = shadowOf(add).getNextStartedActivityForResult().intent;
        LaborActivity labor = Robolectric.buildActivity(LaborActivity.class, toLabor).setup().get();
        ((EditText) rows(labor.findViewById(R.id.rv_jobs)).get(0).findViewById(R.id.et_jobs_num)).setText("5");
        Backend.click(labor.findViewById(R.id.tv_config));
        shadowOf(add).receiveResult(toLabor, shadowOf(labor).getResultCode(), shadowOf(labor).getResultIntent());

        // detailed progress: 80% of the first item, from the popup
        Backend.click(add.findViewById(R.id.ll_choose_detailed_progress));
        Intent toProgress = shadowOf(add).getNextStartedActivityForResult().intent;
        DetailedProgressActivity progress = Robolectric.buildActivity(DetailedProgressActivity.class, toProgress).setup().get();
        // Tapping the progress field opens a popup list. Choosing position 8 is saved as number
        // "80", as the assertion below checks.
        Backend.click(rows(progress.findViewById(R.id.rv_jobs)).get(0).findViewById(R.id.et_progress));
        ListView choices = app.getLatestPopupWindow().getContentView().findViewById(R.id.lv_choose);
        choices.performItemClick(null, 8, 8);
        Backend.click(progress.findViewById(R.id.tv_config));
        shadowOf(add).receiveResult(toProgress, shadowOf(progress).getResultCode(), shadowOf(progress).getResultIntent());

        // System.nanoTime makes the remark unique, so recordWith finds only this run's record.
        String remark = "二段一层梁板钢筋验收完成" + System.nanoTime();
        ((EditText) add.findViewById(R.id.et_remark)).setText(remark);
        upload(add);
        // The activity finishes only after a successful upload, so finishing is the sign the save
        // went through.
        Backend.idleUntil(add::isFinishing);
        assertTrue(add.isFinishing());

        JSONObject saved = recordWith(remark);
        assertEquals("钢筋工", saved.getJSONArray("laborDtoList").getJSONObject(0).getString("name"));
        assertEquals("5", saved.getString("totalEmployment"));
        assertEquals("80", saved.getJSONArray("imageProgressTaskList").getJSONObject(0).getString("number"));
        assertEquals(1, saved.getJSONArray("imgs").length());
        // The new row must show the saved record's own createTime, so the list and the endpoint
        // must agree.
        assertEquals("1号楼-二段-1层 张工 " + saved.getString("createTime"), line(rowOf(list().get(), saved.getInt("id"))));
    }

    @Test
    public void theDetailsShowTheRecordWithItsTotals() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectProgressDetailsActivity.class).putExtra("id", 501);
        ProjectProgressDetailsActivity details = Robolectric.buildActivity(ProjectProgressDetailsActivity.class, intent).setup().get();
        // tv_progress is filled only once the record arrives, so waiting for "任务" ensures the
        // other fields are set too.
        Backend.idleUntil(() -> ((TextView) details.findViewById(R.id.tv_progress)).getText().toString().startsWith("任务"));
        assertEquals("1号楼一段一层柱钢筋绑扎完成，模板支设过半", ((EditText) details.findViewById(R.id.et_remark)).getText().toString());
        assertEquals("1号楼-一段-1层", ((TextView) details.findViewById(R.id.tv_region)).getText().toString());
        // Worked from the rows below: 钢筋工 8 plus 木工 6 gives two job types and a labour total of
        // 14.
        assertEquals("工种总数2,用工总量14", ((TextView) details.findViewById(R.id.tv_labor)).getText().toString());
        assertEquals("任务总数1", ((TextView) details.findViewById(R.id.tv_progress)).getText().toString());
        // Empty TextViews in each job row add extra "|", which the replace collapses before
        // comparing.
        assertEquals("1|钢筋工|8|2|木工|6|", texts(details.findViewById(R.id.rv_jobs)).replace("||", "|"));
        assertTrue(texts(details.findViewById(R.id.rv_progress)).contains("主体结构|60%"));
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
    }

    @Test
    public void aDateRangeChosenInTheFilterNarrowsTheList() throws Exception {
        ProjectProgressListActivity list = filter((screen, conditions) -> {
            // Positions 2 and 3 pick the start and end dates. onDateSet is called directly with
            // the millis instead of through a date dialog.
            tap(conditions, 2);
            screen.onDateSet(null, new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2024-05-19").getTime());
            tap(conditions, 3);
            screen.onDateSet(null, new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2024-05-20").getTime());
        });
        // 2024-05-19 to 2024-05-20 keeps both records of the 20th, newest first, and drops 503
        // from the 18th.
        assertEquals(Arrays.asList("1号楼-一段-2层 李保安 2024-05-20 15:10:00", "1号楼-一段-1层 张工 2024-05-20 09:30:00"), ranges(list));
    }

    // ---- rules, branches, error paths ----

    @Test
    public void theRecentAndMineAndRegionFiltersKeepOnlyTheirRecords() throws Exception {
        String content = "2号楼一段一层首层支模完成" + System.nanoTime();
        Backend.Reply reply = new Backend.Reply();
        // The record is added straight through the API so the first filter has a record without a
        // 2024 date.
        ProjectProgressSubscribe.addImageProgress(reply, new JSONObject().put("content", content).put("weather", "晴")
                .put("img", "files/x.jpg").put("modelMajorId", 1).put("modelMonomerId", 12).put("modelId", 121).put("glId", "g121-1"));
        assertEquals(0, reply.await().getInt("code"));
        // After the first condition, no row carries a "2024-" time, and exactly one 2号楼-一段-1层 row
        // remains: the record just added.
        List<String> recent = ranges(filter((screen, conditions) -> tap(conditions, 0)));
        assertFalse(recent.toString().contains("2024-"));
        assertEquals(1, recent.stream().filter(r -> r.startsWith("2号楼-一段-1层")).count());

        List<String> mineIn1 = ranges(filter((screen, conditions) -> {
            Backend.click(screen.findViewById(R.id.ll_mine));
            tap(conditions, "我创建");
            // The region tab is clicked again until its conditions load, since the first click may
            // come before the buildings arrive.
            Backend.idleUntil(() -> {
                Backend.click(screen.findViewById(R.id.ll_region));
                return conditions.getCount() > 0;
            });
            tap(conditions, "1号楼");
        }));
        assertTrue(mineIn1.contains("1号楼-一段-1层 张工 2024-05-20 09:30:00"));
        // Every remaining row must be in 1号楼 and created by 张工, showing that both conditions apply
        // together.
        assertTrue(mineIn1.stream().allMatch(r -> r.startsWith("1号楼-") && r.contains(" 张工 ")));
    }

    @Test
    public void aChosenResultTappedWhileTheRegionTabIsEmptyIsUnchosen() throws Exception {
        // The expired token makes the group request fail, so the region tab stays empty and the
        // failure toast appears.
        MyApplication.TOKEN = "expired";
        NewScreenImageProgress screen = Robolectric.buildActivity(NewScreenImageProgress.class).setup().get();
        Backend.idleUntil(() -> "获取专业分组信息失败!".equals(ShadowToast.getTextOfLatestToast()));
        GridView results = screen.findViewById(R.id.gv_screen_results);
        // Tapping condition 0 adds one entry to the results grid.
        tap(screen.findViewById(R.id.gv_all_condition), 0);
        assertEquals(1, results.getCount());
        Backend.click(screen.findViewById(R.id.ll_region));
        // With the empty region tab shown, tapping that result removes it and leaves zero.
        tap(results, 0);
        assertEquals(0, results.getCount());
    }

    @Test
    public void theListPagesAndOnlyMenuOneMayAdd() throws Exception {
        Backend.reset();
        // Signs in again on P002, whose 15 added records together with any existing ones need more
        // than one page.
        Backend.signIn("13800000001", "123456", "P002");
        for (int i = 0; i < 15; i++) {
            Backend.Reply reply = new Backend.Reply();
            ProjectProgressSubscribe.addImageProgress(reply, new JSONObject().put("content", "商业主楼一段一层机电预埋").put("img", "files/x.jpg")
                    .put("modelMonomerId", 21).put("modelId", 211).put("glId", "g211-1"));
            reply.await();
        }
        // total is counted after the adds, so it is at least 15 and is the size the list should
        // reach.
        int total = records().length();
        ProjectProgressListActivity list = list().get();
        RecyclerView rows = list.findViewById(R.id.swipe_target);
        // The first page holds 15 rows. The next load brings the rest up to total, and a further
        // load only toasts that nothing is left, keeping the count.
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == 15);
        list.onLoadMore();
        Backend.idleUntil(() -> rows.getAdapter().getItemCount() == total);
        list.onLoadMore();
        Backend.idleUntil(() -> "没有更多数据了!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(total, rows.getAdapter().getItemCount());

        // Without menu id "1" in sysMenuIds, the add button refuses with a toast instead of
        // opening the form.
        MyApplication.sysMenuIds.remove("1");
        Backend.click(list.findViewById(R.id.ll_add_project));
        assertEquals("无权添加形象进度", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFormChecksInOrderAndAFloorGoesWithItsFlowSection() throws Exception {
        // An empty stored weather makes the last check fail, so the form never uploads here.
        SpUtils.putString(RuntimeEnvironment.getApplication(), "weather", "");
        AddProjectProgressActivity add = Robolectric.buildActivity(AddProjectProgressActivity.class).setup().get();
        // Each upload returns the first failing check, so every fix below moves on to the next
        // message in turn.
        assertEquals("未添加图片", upload(add));
        // Request code 1 with RESULT_OK gives the form one photo path without the taker.
        add.onActivityResult(1, RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo()))));
        assertEquals("请添加进度描述!", upload(add));
        EditText remark = add.findViewById(R.id.et_remark);
        // The text is trimmed before counting: 6 characters remain of the 10, so it is too short.
        remark.setText("  钢筋绑扎完成  ");
        assertEquals("进度描述不能少于10个字", upload(add));
        // 101 NUL chars replaced by '楼' give 101 characters, one over the limit.
        remark.setText(new String(new char[101]).replace('\0', '楼'));
        assertEquals("进度描述不能大于100个字", upload(add));
        // This text is 10 characters, exactly the least accepted.
        remark.setText("一段二层钢筋绑扎完成");
        assertEquals("单体未选择!", upload(add));
        choose(add, R.id.sp_monomer, "1号楼");
        assertEquals("流水段未选择!", upload(add));
        choose(add, R.id.sp_flow_process, "一段");
        assertEquals("楼层未选择!", upload(add));
        choose(add, R.id.sp_floor, "1层");
        // Changing the flow section after the floor clears the floor, so the floor check fails
        // again until the floor is chosen once more.
        choose(add, R.id.sp_flow_process, "二段");
        assertEquals("楼层未选择!", upload(add));
        choose(add, R.id.sp_floor, "1层");
        assertEquals("劳动力未添加!", upload(add));
        // Request code 1 with result code 3 carries labour; request code 3 with result code 3
        // carries detailed progress.
        add.onActivityResult(1, 3, picked("[{\"id\":2,\"name\":\"木工\",\"selectNum\":4}]"));
        assertEquals("详细进度未添加!", upload(add));
        add.onActivityResult(3, 3, picked("[{\"id\":32,\"name\":\"砌体工程\",\"progress\":\"50%\"}]"));
        assertEquals("未获取到天气!", upload(add));
        // The weather check stops the upload, so the form is still open.
        assertFalse(add.isFinishing());
    }

    @Test
    public void onlyThePhotosLeftSelectedInThePreviewAreUploaded() throws Exception {
        AddProjectProgressActivity add = Robolectric.buildActivity(AddProjectProgressActivity.class).setup().get();
        String kept = photo();
        // Two photos go in, and the preview reply then keeps only the second one, so exactly one
        // path should be uploaded.
        add.onActivityResult(1, RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo(), kept))));
        rows(add.findViewById(R.id.snpl_moment_add_photos)).get(0).performClick();
        Intent toPreview = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(toPreview, RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(kept))));
        choose(add, R.id.sp_monomer, "1号楼");
        choose(add, R.id.sp_flow_process, "二段");
        choose(add, R.id.sp_floor, "1层");
        add.onActivityResult(1, 3, picked("[{\"id\":3,\"name\":\"混凝土工\",\"selectNum\":6}]"));
        add.onActivityResult(3, 3, picked("[{\"id\":33,\"name\":\"装饰装修\",\"progress\":\"10%\"}]"));
        String remark = "二段一层预留洞口复核" + System.nanoTime();
        ((EditText) add.findViewById(R.id.et_remark)).setText(remark);
        upload(add);
        Backend.idleUntil(add::isFinishing);
        JSONArray imgs = recordWith(remark).getJSONArray("imgs");
        assertEquals(1, imgs.length());
        // The uploaded path ends with the kept file's name, showing the other photo was dropped.
        assertTrue(imgs.getString(0).endsWith(new File(kept).getName()));
    }

    @Test
    public void aPhotoDeletedInTheTakersGridIsNotHandedBack() throws Exception {
        TakePhotoPreviewActivity take = shoot(new Intent(RuntimeEnvironment.getApplication(), TakePhotoPreviewActivity.class));
        RecyclerView grid = take.findViewById(R.id.rv_photo);
        // The checkbox in the taker's grid deletes the photo, leaving no items.
        Backend.click(rows(grid).get(0).findViewById(R.id.iv_checkbox));
        assertEquals(0, grid.getAdapter().getItemCount());
        Backend.click(take.findViewById(R.id.ll_goback));
        // With nothing left, going back reports RESULT_CANCELED, so the form receives no photos.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(take).getResultCode());
    }

    @Test
    public void aPhotoTakenWhileTheTakerWasRecreatedIsKept() throws Exception {
        ActivityController<TakePhotoPreviewActivity> controller = openCamera(new Intent(RuntimeEnvironment.getApplication(), TakePhotoPreviewActivity.class));
        // The photo is written before the recreate, so the output location has to survive it.
        photograph(controller.get());
        controller.recreate();
        TakePhotoPreviewActivity take = controller.get();
        // The recreated taker must not start the camera again.
        assertEquals(null, shadowOf(take).getNextStartedActivityForResult());
        // Delivering the camera's result by hand to the new instance must still find the photo
        // written before the recreate.
        take.onActivityResult(1, RESULT_OK, null);
        assertEquals(1, ((RecyclerView) take.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
    }

    @Test
    public void detailsOfAnotherProjectsRecordShowTheRefusal() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectProgressDetailsActivity.class).putExtra("id", 504);
        ProjectProgressDetailsActivity details = Robolectric.buildActivity(ProjectProgressDetailsActivity.class, intent).setup().get();
        Backend.idleUntil(() -> texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该形象进度不存在"));
        // After the refusal, the region field stays empty because no record data was shown.
        assertEquals("", ((TextView) details.findViewById(R.id.tv_region)).getText().toString());
    }
}
