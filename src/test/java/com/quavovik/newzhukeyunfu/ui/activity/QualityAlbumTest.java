/*
 * Checks the quality album against the Backend fake server. The test signs in, reports a problem
 * with a photo, and opens the album. It then requires day groups newest first: today's group,
 * holding the new report, followed by three seeded days. The first card shows the report's
 * location, rectifier and deadline; tapping it opens the photo view for the same id, whose
 * download button announces a saved image.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class QualityAlbumTest {
    /**
     * The fake server is started once for the whole class.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Backend state is reset before each test, so reports made by one test do not reach another.
     */
    @Before
    public void reset() {
        Backend.reset();
    }

    @Test
    public void theAlbumListsPhotosByDayAndOpensOne() throws Exception {
        Backend.signIn("13800000001", "123456", "P001");
        // The problem uses rectifier 1, reviewer 2 and one uploaded photo, so the album has a
        // photo for today.
        int id = Quality.report("相册测试" + System.nanoTime(), 1, 2, true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QualityAlbumActivity.class).putExtra("title", "质量");
        QualityAlbumActivity album = Robolectric.buildActivity(QualityAlbumActivity.class, intent).setup().get();
        RecyclerView days = album.findViewById(R.id.rv_album);
        // Waits for at least four day groups: today plus the three seeded days.
        Backend.idleUntil(() -> days.getAdapter().getItemCount() >= 4);
        Quality.layout(album);
        // A second layout pass lays out the inner per-day lists bound during the first pass, so
        // their rows exist as child views.
        Quality.layout(album);
        List<String> headers = new ArrayList<>();
        for (int i = 0; i < days.getChildCount(); i++) {
            headers.add(((TextView) days.getChildAt(i).findViewById(R.id.tv_createTime)).getText().toString());
        }
        // Today is formatted like the headers, and the report just made puts it in the first
        // group.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        assertEquals(Arrays.asList(today, "2019-06-18", "2019-06-17", "2019-06-15"), headers);
        RecyclerView todays = days.getChildAt(0).findViewById(R.id.rvCategory);
        assertEquals("1号楼-一段-1层", ((TextView) todays.getChildAt(0).findViewById(R.id.tv_monomerName)).getText().toString());
        assertEquals("张工", ((TextView) todays.getChildAt(0).findViewById(R.id.tv_rectificationPersonnel)).getText().toString());
        // The deadline is shown without seconds.
        assertEquals("2030-01-01 18:00", ((TextView) todays.getChildAt(0).findViewById(R.id.tv_timeLimitRectification)).getText().toString());

        Backend.click(todays.getChildAt(0).findViewById(R.id.ll_to_details));
        Intent open = shadowOf(album).getNextStartedActivity();
        // The album passes the reported problem's id to the photo screen.
        assertEquals(id, open.getIntExtra("id", 0));
        QualityProblemAlbumDetailsActivity photo = Robolectric.buildActivity(QualityProblemAlbumDetailsActivity.class, open).setup().get();
        // The screen is laid out on every poll so the pager counter can show "1/1", the only photo
        // out of one.
        Backend.idleUntil(() -> {
            Quality.layout(photo);
            return "1/1".equals(((TextView) photo.findViewById(R.id.tv_num)).getText().toString());
        });
        assertEquals("张工", ((TextView) photo.findViewById(R.id.tv_createUser)).getText().toString());
        Backend.click(photo.findViewById(R.id.iv_down_load));
        // String.valueOf turns a missing toast (null) into "null", so polling before any toast
        // does not throw.
        Backend.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("图片"));
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("图片已保存至"));
    }
}
