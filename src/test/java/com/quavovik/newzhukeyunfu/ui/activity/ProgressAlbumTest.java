/*
 * Robolectric tests for the construction-dynamics screen, the image-progress album list and the
 * album details pager, run against a backend that is started once per class and reset and signed
 * in before each test. Each test builds an activity, lets its async replies land, and then checks
 * it through the rows and texts helpers from ProjectProgressTest. Those helpers flatten every
 * TextView under a view into one "|"-joined string, so each assertion matches adjacent labels in
 * their layout order. Taps are checked either by the intent that the activity starts next or by
 * the toast or dialog they leave.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.quavovik.newzhukeyunfu.ui.activity.ProjectProgressTest.rows;
import static com.quavovik.newzhukeyunfu.ui.activity.ProjectProgressTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Construction dynamics (albums and progress kanban) and the image-progress album. */
@RunWith(RobolectricTestRunner.class)
public class ProgressAlbumTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once before any test in the class, so the later per-test reset and sign-in depend
        // on it.
        Backend.start();
    }

    @Before
    public void signIn() throws Exception {
        // Resetting first gives each test the same starting records, whatever earlier tests added.
        Backend.reset();
        Backend.signIn("13800000001", "123456", "P001");
    }

    @Test
    public void constructionDynamicsShowTheAlbumsAndTheKanban() throws Exception {
        ConstructionDynamicsActivity dynamics = Robolectric.buildActivity(ConstructionDynamicsActivity.class).setup().get();
        // rows waits until the adapter has items and lays the list out 20000 px tall, so every
        // item has a child view.
        List<View> kanban = rows(dynamics.findViewById(R.id.rv_progress_kanban));
        String first = texts(kanban.get(0));
        // Because texts ends each TextView with "|", this substring is a run of adjacent labels
        // within the first kanban row. The row must also open with the building name.
        assertTrue(first, first.startsWith("1号楼|") && first.contains("2层|主体结构|30%|砌体工程|10%|"));
        assertTrue(texts(kanban.get(1)).startsWith("2号楼|"));

        List<View> albums = rows(dynamics.findViewById(R.id.rv_album));
        // The backend's album set for this project gives exactly three rows. Tapping the first
        // row's details area must start the album activity and no other screen.
        assertEquals(3, albums.size());
        albums.get(0).findViewById(R.id.rl_to_details).performClick();
        assertEquals(ProjectProgressAlbumActivity.class.getName(), shadowOf(dynamics).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theAlbumGroupsTheRecordsByDayNewestFirst() throws Exception {
        ProjectProgressAlbumActivity album = Robolectric.buildActivity(ProjectProgressAlbumActivity.class).setup().get();
        List<View> days = rows(album.findViewById(R.id.rv_album));
        StringBuilder shown = new StringBuilder();
        for (View day : days) {
            shown.append(texts(day)).append("\n");
        }
        // endsWith lets earlier day rows come first, but the last two days must be newest-first.
        // Each day row holds its records latest time first, for example 15:10 before 09:30 on
        // 2024-05-20.
        assertTrue(shown.toString(), shown.toString().endsWith(
                "2024-05-20|1号楼|一段|2层|用工:|12|2024-05-20 15:10|李保安|1号楼|一段|1层|用工:|14|2024-05-20 09:30|张工|\n"
                        + "2024-05-18|2号楼|一段|1层|用工:|14|2024-05-18 10:00|张工|\n"));
        // The last day row is 2024-05-18, and its details link must carry record id 503.
        days.get(days.size() - 1).findViewById(R.id.ll_to_details).performClick();
        assertEquals(503, shadowOf(album).getNextStartedActivity().getIntExtra("id", 0));
    }

    @Test
    public void theAlbumDetailsPageThroughThePhotosAndSaveOne() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectProgressAlbumDetailsActivity.class).putExtra("id", 501);
        ProjectProgressAlbumDetailsActivity details = Robolectric.buildActivity(ProjectProgressAlbumDetailsActivity.class, intent).setup().get();
        ViewPager pager = details.findViewById(R.id.vp_album);
        // The pager's adapter is set only after the record's reply arrives, so the counts are read
        // after that.
        Backend.idleUntil(() -> pager.getAdapter() != null);
        assertEquals(2, pager.getAdapter().getCount());
        // The six fields are joined in this order: building, floor, section, labour, time, user.
        // This avoids depending on their layout order.
        assertEquals("1号楼|1层|一段|14|2024-05-20 09:30|张工|", texts(details.findViewById(R.id.tv_monomer)) + texts(details.findViewById(R.id.tv_floorName))
                + texts(details.findViewById(R.id.tv_flowSectionName)) + texts(details.findViewById(R.id.tv_labor_num))
                + texts(details.findViewById(R.id.tv_time)) + texts(details.findViewById(R.id.tv_user)));
        // The pager needs a real size before setCurrentItem, otherwise the page change has no
        // laid-out pages to move between.
        pager.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 480, 480);
        pager.setCurrentItem(1, false);
        // The counter shows position plus one over the count: item 1 of 2 gives "2/2".
        assertEquals("2/2", ((TextView) details.findViewById(R.id.tv_num)).getText().toString());
        Backend.click(details.findViewById(R.id.iv_down_load));
        // The wait accepts any toast starting with "图片". The assertion then requires the
        // saved-path message, so a different toast with that opening fails here instead of
        // hanging.
        Backend.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("图片已保存至"));
    }

    @Test
    public void albumDetailsOfAnotherProjectsRecordHaveNothingToSave() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProjectProgressAlbumDetailsActivity.class).putExtra("id", 504);
        ProjectProgressAlbumDetailsActivity details = Robolectric.buildActivity(ProjectProgressAlbumDetailsActivity.class, intent).setup().get();
        // Record 504 belongs to another project. Its details answer with a dialog holding the
        // refusal text rather than photos.
        Backend.idleUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("该形象进度不存在"));
        Backend.click(details.findViewById(R.id.iv_down_load));
        // Null means no toast at all was shown in this test, so the download tap did nothing.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
