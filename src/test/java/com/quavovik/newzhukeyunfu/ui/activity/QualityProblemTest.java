/*
 * Robolectric tests of the quality-problem screens, run against the Backend fake server and reset
 * before each test. They cover the project list and opening a row, and the details screen with its
 * 去整改/去复查 button. They also follow the rectify-then-review flow, including a failed review, the
 * remark, photo and rectifier checks, the filter screen and the filters it returns, paging, the
 * add permission and the tracking tabs. The rows() helper reduces each shown row to
 * "range|status|user|time" so a whole row can be compared as one string. The filter() and
 * visibleList() helpers build filter results and find the shown list inside tab fragments.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.SrceenResult;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QualityProblemTest {
    /**
     * The fake server is started once for the class.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Each test starts from fresh server state.
     */
    @Before
    public void reset() {
        Backend.reset();
    }

    /** Each shown row as "range|status|user|time". */
    private static List<String> rows(RecyclerView list) {
        // A measure spec of 0 is unspecified with size 0. The fixed 480 by 8000 layout that
        // follows makes the list create a child for every row, so child order matches adapter
        // order.
        list.measure(0, 0);
        list.layout(0, 0, 480, 8000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_problem_range)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_status)).getText()
                    + "|" + ((TextView) row.findViewById(R.id.tv_user)).getText() + "|" + ((TextView) row.findViewById(R.id.tv_time)).getText());
        }
        return rows;
    }

    /**
     * Builds a filter result with its type, content and time type. The id carries the chosen team,
     * problem type or region, as for types 5 to 7 below.
     */
    private static SrceenResult filter(String type, String content, String typeTime, int id) {
        SrceenResult result = new SrceenResult(type, content, typeTime);
        result.setId(id);
        return result;
    }

    @Test
    public void theListShowsTheProjectsProblemsAndOpensOne() throws Exception {
        Backend.signIn("13800000001", "123456", "P001");
        QualityProblemActivity screen = Robolectric.buildActivity(QualityProblemActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() >= 4);
        List<String> rows = rows(list);
        // The index is the row's child position, and it is used again to click that row.
        int row = rows.indexOf("1号楼-一段-2层|待整改|李保安|2019-06-18 09:20:00");
        assertTrue(rows.toString(), row >= 0);
        assertTrue(rows.contains("施工场区|完成|张工|2019-06-15 10:30:00"));
        // Only the signed-in project's problems are listed, so this name must not appear in any
        // row.
        assertFalse(rows.toString().contains("商业主楼"));

        Backend.click(list.getChildAt(row).findViewById(R.id.rl_to_details));
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowQualityProblemDetails.class.getName(), opened.getComponent().getClassName());
        // The row found above is seeded problem 1, and the details screen gets its id with the
        // title "待整改".
        assertEquals(1, opened.getIntExtra("id", 0));
        assertEquals("待整改", opened.getStringExtra("title"));
    }

    @Test
    public void theDetailsShowTheRecordAndLeadTheRectifierOn() throws Exception {
        Backend.signIn("13800000001", "123456", "P001");
        ShowQualityProblemDetails details = Quality.details(1);
        int info = R.id.ll_fragment_problem_info;
        assertEquals("钢筋保护层不足", Quality.text(details, info, R.id.tv_problem_type));
        assertEquals("1号楼-一段-2层", Quality.text(details, info, R.id.tv_problem_range));
        assertEquals("1号楼一段二层梁底钢筋保护层厚度不足，垫块缺失", Quality.text(details, info, R.id.et_remark));
        assertEquals("张工", Quality.text(details, info, R.id.tv_notice_person));
        assertEquals("李保安", Quality.text(details, info, R.id.tv_reviewer));
        assertEquals("钢筋班组", Quality.text(details, info, R.id.tv_rectification_team));
        // The signed-in account is problem 1's rectifier, so the action button is shown and reads
        // "去整改".
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_complete).getVisibility());
        assertEquals("去整改", ((TextView) details.findViewById(R.id.tv_complete)).getText().toString());

        Backend.click(details.findViewById(R.id.ll_complete));
        Intent next = shadowOf(details).getNextStartedActivity();
        assertEquals(QualityModificationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("id", 0));
        assertEquals("1", next.getStringExtra("type"));
        // Leading on to the rectify screen also finishes the details screen.
        assertTrue(details.isFinishing());
    }

    @Test
    public void rectifyingThenReviewingClosesTheProblem() throws Exception {
        Backend.signIn("13800000001", "123456", "P001");
        // Rectifier id 1 and reviewer id 2 split the two rounds across the two accounts signed in
        // below.
        int id = Quality.report("整改复查流程测试" + System.nanoTime(), 1, 2, true);
        ShowQualityProblemDetails details = Quality.details(id);
        Backend.click(details.findViewById(R.id.ll_complete));
        // Submits a pass result with one photo.
        QualityModificationActivity rectify = Quality.answer(shadowOf(details).getNextStartedActivity(), "已按规范补设钢筋保护层垫块", 0, 1);
        Quality.toast("上传信息成功!");
        assertTrue(rectify.isFinishing());
        // Once rectified, the rectifying account no longer gets an action button.
        assertEquals(View.GONE, Quality.details(id).findViewById(R.id.ll_complete).getVisibility());

        // Resets the server state and signs in as the second account to do the review.
        Backend.reset();
        Backend.signIn("13800000002", "654321", "P001");
        details = Quality.details(id);
        assertEquals("已按规范补设钢筋保护层垫块", Quality.text(details, R.id.ll_fragment_problem_dzg, R.id.et_remark));
        assertEquals("张工", Quality.text(details, R.id.ll_fragment_problem_dzg, R.id.tv_fzr));
        assertEquals("去复查", ((TextView) details.findViewById(R.id.tv_complete)).getText().toString());
        Backend.click(details.findViewById(R.id.ll_complete));
        Intent review = shadowOf(details).getNextStartedActivity();
        assertEquals("2", review.getStringExtra("type"));
        QualityModificationActivity reviewed = Quality.answer(review, "复查垫块已补齐，保护层厚度满足要求", 0, 1);
        // Polls until the review screen finishes, because it finishes only after the server
        // answers.
        Backend.idleUntil(reviewed::isFinishing);

        details = Quality.details(id);
        assertEquals(View.GONE, details.findViewById(R.id.ll_complete).getVisibility());
        // The review fragment shows the pass result and the reviewer.
        assertEquals("合格", Quality.text(details, R.id.ll_fragment_problem_dfc, R.id.tv_result));
        assertEquals("李保安", Quality.text(details, R.id.ll_fragment_problem_dfc, R.id.tv_reviewer));
    }

    @Test
    public void aFailedReviewSendsTheProblemBackForAnotherRound() throws Exception {
        Backend.signIn("13800000001", "123456", "P001");
        // Rectifier and reviewer are both id 1, so one account performs every round.
        int id = Quality.report("复查不合格测试" + System.nanoTime(), 1, 1, true);
        Intent answer = new Intent().putExtra("id", id).putExtra("problemType", "1");
        // Each step's first character becomes the type extra ("1" rectify, "2" review) and the
        // rest becomes the remark. For example, "2复查不合格，仍有垫块缺失" gives type "2", remark
        // "复查不合格，仍有垫块缺失" and result index 1, a failed review.
        String[] steps = {"1第一次整改：补设垫块完成", "2复查不合格，仍有垫块缺失", "1第二次整改：全部垫块补齐"};
        for (String step : steps) {
            QualityModificationActivity screen = Quality.answer(new Intent(answer).putExtra("type", step.substring(0, 1)),
                    step.substring(1), step.startsWith("2") ? 1 : 0, 1);
            Backend.idleUntil(screen::isFinishing);
            // Reference equality works because step is the array element itself. After the failed
            // review the button returns to "去整改"; after each rectification it reads "去复查".
            String next = step == steps[1] ? "去整改" : "去复查";
            assertEquals(next, ((TextView) Quality.details(id).findViewById(R.id.tv_complete)).getText().toString());
        }
        // The rectification fragment shows the latest round's remark.
        assertEquals("第二次整改：全部垫块补齐", Quality.text(Quality.details(id), R.id.ll_fragment_problem_dzg, R.id.et_remark));
    }

    @Test
    public void onlyTheRectifierMayRectifyAndAnAnswerNeedsRemarkAndPhoto() throws Exception {
        // The second account is not problem 1's rectifier, so it gets no button and an empty
        // rectification fragment.
        Backend.signIn("13800000002", "654321", "P001");
        ShowQualityProblemDetails details = Quality.details(1);
        assertEquals(View.GONE, details.findViewById(R.id.ll_complete).getVisibility());
        assertEquals(0, ((android.view.ViewGroup) details.findViewById(R.id.ll_fragment_problem_dzg)).getChildCount());

        // The rectify screen is started directly, skipping the details screen that would hide the
        // button.
        Intent rectify = new Intent().putExtra("id", 1).putExtra("type", "1").putExtra("problemType", "1");
        // A two-character remark is below the ten-character minimum.
        QualityModificationActivity screen = Quality.answer(rectify, "太短", 0, 1);
        Quality.toast("描述信息不能少于10个字");
        ((EditText) screen.findViewById(R.id.et_remark)).setText("由非整改人提交的整改说明");
        // A long enough remark passes the screen's own checks, but the server rejects the answer
        // from this account, so the screen stays open.
        Quality.submit(screen);
        Quality.toast("上传信息失败!");
        assertFalse(screen.isFinishing());

        // With no photos the screen stops at the missing-image check.
        Quality.answer(rectify, "没有照片的整改说明文字", 0, 0);
        Quality.toast("未添加图片");
    }

    @Test
    public void photosDroppedInThePreviewAreNotUploaded() throws Exception {
        Backend.signIn("13800000001", "123456", "P001");
        // The problem is reported without a photo, so the only photos later shown come from the
        // rectification.
        int id = Quality.report("预览删除照片测试" + System.nanoTime(), 1, 1, false);
        Intent rectify = new Intent().putExtra("id", id).putExtra("type", "1").putExtra("problemType", "1");
        QualityModificationActivity screen = Robolectric.buildActivity(QualityModificationActivity.class, rectify).setup().get();
        ArrayList<String> taken = Quality.takePhotos(screen, 2);
        // Opening the first photo starts the preview, whose result replaces the screen's photo
        // list.
        screen.onClickNinePhotoItem(null, null, 0, taken.get(0), taken);
        Intent preview = shadowOf(screen).getNextStartedActivity();
        // The preview returns only the second photo, so the first one is dropped before upload.
        shadowOf(screen).receiveResult(preview, android.app.Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", new ArrayList<>(taken.subList(1, 2))));
        ((EditText) screen.findViewById(R.id.et_remark)).setText("只保留一张照片的整改说明");
        Quality.submit(screen);
        Quality.toast("上传信息成功!");
        RecyclerView photos = Quality.details(id).findViewById(R.id.ll_fragment_problem_dzg).findViewById(R.id.rv_photo);
        // Only the one photo kept in the preview reaches the saved rectification.
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    @Test
    public void eachFilterNarrowsTheListOnce() throws Exception {
        Backend.signIn("13800000001", "123456", "P001");
        // The controller is kept so the activity can be stopped and restarted around each filter
        // result.
        ActivityController<QualityProblemActivity> controller = Robolectric.buildActivity(QualityProblemActivity.class).setup();
        QualityProblemActivity screen = controller.get();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() >= 4);
        // Three sets of filters. Each set is expected to leave exactly one row, whose start is
        // given at the same index in expected.
        List<List<SrceenResult>> filters = Arrays.asList(
                Arrays.asList(filter("1", "开始时间:2019-06-15", "3", 0), filter("1", "结束时间:2019-06-15", "4", 0),
                        new SrceenResult("2", "我复查"), new SrceenResult("3", "复查不合格")),
                Arrays.asList(new SrceenResult("4", "已闭合"), filter("5", "木工班组", null, 302)),
                Arrays.asList(filter("6", "混凝土蜂窝麻面", null, 202), filter("7", "2号楼", null, 12), new SrceenResult("4", "待解决")));
        String[] expected = {"1号楼-二段-1层|待整改", "施工场区|完成", "2号楼-一段-1层|待复查"};
        for (int i = 0; i < filters.size(); i++) {
            Backend.click(screen.findViewById(R.id.tv_select));
            Intent select = shadowOf(screen).getNextStartedActivity();
            // "1" marks the quality kind of the shared filter screen.
            assertEquals("1", select.getStringExtra("problemType"));
            Bundle bundle = new Bundle();
            // The filters go under "ARRAYLIST" in a bundle under "BUNDLE", with result code 3: the
            // same shape the filter screen returns in the next test.
            bundle.putSerializable("ARRAYLIST", new ArrayList<>(filters.get(i)));
            // The result arrives while the list screen is stopped, and the restart then reloads
            // the list with the filters.
            controller.pause().stop();
            shadowOf(screen).receiveResult(select, 3, new Intent().putExtra("BUNDLE", bundle));
            controller.restart().resume();
            String want = expected[i];
            Backend.idleUntil(() -> rows(list).size() == 1 && rows(list).get(0).startsWith(want));
            // Sleeping and then idling lets late replies land, so the assertions check that the
            // list stays at one row rather than being reloaded again.
            Thread.sleep(300);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            assertEquals(1, rows(list).size());
            assertTrue(rows(list).get(0), rows(list).get(0).startsWith(want));
        }
    }

    @Test
    public void theFilterOffersTheTeamsTypesAndRegionsOfTheProjectsQualityProblems() throws Exception {
        Backend.signIn("13800000001", "123456", "P001");
        Intent intent = new Intent().putExtra("problemType", "1");
        ScreenQualityAndSafetyActivity screen = Robolectric.buildActivity(ScreenQualityAndSafetyActivity.class, intent).setup().get();
        GridView grid = screen.findViewById(R.id.gv_all_condition);
        int[] tabs = {R.id.ll_team, R.id.ll_classify, R.id.ll_region};
        String[] wanted = {"木工班组", "混凝土蜂窝麻面", "2号楼"};
        for (int i = 0; i < tabs.length; i++) {
            int tab = tabs[i];
            String want = wanted[i];
            // A one-element array holds the found cell because the lambda cannot assign to a local
            // variable.
            View[] cell = new View[1];
            // The tab is clicked and laid out again on each poll because its options arrive from
            // the server.
            Backend.idleUntil(() -> {
                Backend.click(screen.findViewById(tab));
                Quality.layout(screen);
                for (int j = 0; j < grid.getChildCount(); j++) {
                    if (want.equals(((TextView) grid.getChildAt(j).findViewById(R.id.tv_screen_condition)).getText().toString())) {
                        cell[0] = grid.getChildAt(j);
                    }
                }
                return cell[0] != null;
            });
            grid.performItemClick(cell[0], grid.indexOfChild(cell[0]), 0);
        }
        Backend.click(screen.findViewById(R.id.tv_determine));
        // Confirming ends the filter screen with result code 3 and the chosen filters.
        assertEquals(3, shadowOf(screen).getResultCode());
        List<String> chosen = new ArrayList<>();
        for (Object result : (List<?>) shadowOf(screen).getResultIntent().getBundleExtra("BUNDLE").getSerializable("ARRAYLIST")) {
            // Each entry is the type followed by the id, so team 302 becomes "5302", matching the
            // ids used in the list filters above.
            chosen.add(((SrceenResult) result).getTpye() + ((SrceenResult) result).getId());
        }
        assertEquals(Arrays.asList("5302", "6202", "712"), chosen);
    }

    @Test
    public void theListPagesOnAndRefreshesToTheFirstPage() throws Exception {
        // Project P002 is used so the 16 new reports are counted on their own.
        Backend.signIn("13800000001", "123456", "P002");
        for (int i = 0; i < 16; i++) {
            Quality.report("分页测试" + i + "-" + System.nanoTime(), 1, 1, false);
        }
        QualityProblemActivity screen = Robolectric.buildActivity(QualityProblemActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.swipe_target);
        // The first page holds 15 rows.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 15);
        screen.onLoadMore();
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 15);
        // Loading more adds a second page of at most 15 rows.
        assertTrue(list.getAdapter().getItemCount() <= 30);
        screen.onRefresh();
        // Refreshing goes back to the first page only.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 15);
    }

    @Test
    public void addingNeedsTheQualityMenu() throws Exception {
        // The second account lacks the quality menu and is refused with a toast.
        Backend.signIn("13800000002", "654321", "P001");
        QualityProblemActivity screen = Robolectric.buildActivity(QualityProblemActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        Backend.click(screen.findViewById(R.id.ll_add_inspection_result));
        Quality.toast("无权新增质量问题");

        // The same screen is used after signing in as the first account, so the permission is
        // judged when the button is clicked.
        Backend.signIn("13800000001", "123456", "P001");
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        Backend.click(screen.findViewById(R.id.ll_add_inspection_result));
        Intent add = shadowOf(screen).getNextStartedActivity();
        assertEquals(AddSafetyProblemActivity.class.getName(), add.getComponent().getClassName());
        // Adding opens the shared add screen with addType "2".
        assertEquals("2", add.getStringExtra("addType"));
    }

    @Test
    public void theTrackingTabsListTheProblemsOfTheirState() throws Exception {
        Backend.signIn("13800000001", "123456", "P001");
        ProblemTrackingActivity screen = Robolectric.buildActivity(ProblemTrackingActivity.class).setup().get();
        // Switches to the quality side before the state tabs are used.
        Backend.click(screen.findViewById(R.id.tv_quality_problem));
        int[] tabs = {R.id.tv_dzg_quality, R.id.tv_dfc_quality};
        String[] states = {"待整改", "待复查"};
        for (int i = 0; i < tabs.length; i++) {
            Backend.click(screen.findViewById(tabs[i]));
            String state = states[i];
            Backend.idleUntil(() -> {
                Quality.layout(screen);
                RecyclerView list = visibleList(screen.findViewById(R.id.ll_quality_fragment));
                // Requires the shown list to have rows and every row's status field to equal the
                // tab's state.
                return list != null && !rows(list).isEmpty() && rows(list).stream().allMatch(row -> row.contains("|" + state + "|"));
            });
            assertTrue(rows(visibleList(screen.findViewById(R.id.ll_quality_fragment))).stream().allMatch(row -> row.contains("|" + state + "|")));
        }
    }

    /**
     * Depth-first search that skips views which are not visible, together with their subtrees, and
     * returns the first visible RecyclerView found. Tabs can keep hidden lists alongside the shown
     * one.
     */
    private static RecyclerView visibleList(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = visibleList(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
