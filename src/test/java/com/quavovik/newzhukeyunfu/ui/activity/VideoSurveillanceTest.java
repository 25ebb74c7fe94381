/*
 * Checks the video screen. After sign-in it lists the project's channels, and a click on one
 * starts SingleVideoSurveillanceActivity with that channel's position. That screen's
 * PlaySurfaceView must then get a preview handle. A second test closes the channel screen right
 * after a click and expects no preview. A third checks that a project without a video account
 * shows a toast and an empty list. The player's private playId is read through LaborScreens.field:
 * -1 means no preview, 0 or more a started one.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.view.haikang.PlaySurfaceView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static com.quavovik.newzhukeyunfu.ui.activity.LaborScreens.field;
import static com.quavovik.newzhukeyunfu.ui.activity.LaborScreens.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VideoSurveillanceTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() {
        Backend.reset();
    }

    /**
     * Returns the first PlaySurfaceView among the direct children of group, or null; deeper
     * descendants are not searched, so the player must sit directly in the content view.
     */
    private static PlaySurfaceView player(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof PlaySurfaceView) {
                return (PlaySurfaceView) child;
            }
        }
        return null;
    }

    @Test
    public void theVideoListLogsInAndAChannelStartsItsPreview() throws Exception {
        Backend.signIn("13800000001", "123456", "P001");
        VideoSurveillanceActivity video = Robolectric.buildActivity(VideoSurveillanceActivity.class).setup().get();
        ListView channels = video.findViewById(R.id.lv_video_channels);
        Backend.idleUntil(() -> channels.getAdapter().getCount() > 0);
        // P001 is expected to have four channels, named in order, so position 1 is 通道2.
        assertEquals(4, channels.getAdapter().getCount());
        assertEquals("通道2", channels.getAdapter().getItem(1));
        channels.performItemClick(null, 1, 1);

        Intent toChannel = nextStarted(video);
        // The channel travels as a zero-based index in the finalI extra, so the second row sends
        // 1.
        assertEquals(1, toChannel.getIntExtra("finalI", -1));
        SingleVideoSurveillanceActivity single = Robolectric.buildActivity(SingleVideoSurveillanceActivity.class, toChannel).setup().get();
        PlaySurfaceView player = player(single.findViewById(android.R.id.content));
        assertNotNull(player);
        // The preview starts asynchronously; playId becomes non-negative once it has.
        Backend.idleUntil(() -> (int) field(player, "playId") >= 0);
        assertTrue((int) field(player, "playId") >= 0);
    }

    @Test
    public void aChannelClosedWithinTheFirstSecondStartsNoPreview() throws Exception {
        Backend.signIn("13800000001", "123456", "P001");
        VideoSurveillanceActivity video = Robolectric.buildActivity(VideoSurveillanceActivity.class).setup().get();
        ListView channels = video.findViewById(R.id.lv_video_channels);
        Backend.idleUntil(() -> channels.getAdapter().getCount() > 0);
        channels.performItemClick(null, 0, 0);

        ActivityController<SingleVideoSurveillanceActivity> single =
                Robolectric.buildActivity(SingleVideoSurveillanceActivity.class, nextStarted(video)).setup();
        PlaySurfaceView player = player(single.get().findViewById(android.R.id.content));
        // Tapping the player and then tearing the screen down at once covers a screen closed
        // within its first second.
        player.performClick();
        single.pause().stop().destroy();
        // Waiting 1.5 seconds of real time and then running the main looper lets anything due
        // within that time run before playId is read.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // -1 means no preview was ever started.
        assertEquals(-1, (int) field(player, "playId"));
    }

    @Test
    public void aProjectWithoutAVideoAccountSaysSo() throws Exception {
        Backend.signIn("13800000001", "123456", "P002");
        VideoSurveillanceActivity video = Robolectric.buildActivity(VideoSurveillanceActivity.class).setup().get();
        // The toast appears only after the account request returns, so any toast is awaited before
        // its text is checked.
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("暂无视频监控账号", ShadowToast.getTextOfLatestToast());
        // Without an account, no channels are listed.
        assertEquals(0, ((ListView) video.findViewById(R.id.lv_video_channels)).getAdapter().getCount());
    }
}
