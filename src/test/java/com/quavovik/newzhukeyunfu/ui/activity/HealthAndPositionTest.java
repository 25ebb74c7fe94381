/*
 * Robolectric tests of the health and staff-position screens, run against a backend that is
 * started once per class and then reset and signed in to project P001 before each test. Each test
 * builds an activity, waits for its list or map to fill, and taps a row through Backend.click. It
 * then builds the next screen from the intent the previous one started. Map state is read
 * reflectively through LaborScreens.field, so these assertions depend on the map's private fields
 * "status", "target", "overlays" and "infoWindow". One test runs the background service with a
 * faked GPS fix and then checks that the position list shows the uploaded place.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.constant.Constant;
import com.quavovik.newzhukeyunfu.net.netsubscribe.UserSubscribe;
import com.quavovik.newzhukeyunfu.service.RogueBackGroundService;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.quavovik.newzhukeyunfu.ui.activity.LaborScreens.field;
import static com.quavovik.newzhukeyunfu.ui.activity.LaborScreens.nextStarted;
import static com.quavovik.newzhukeyunfu.ui.activity.LaborScreens.row;
import static com.quavovik.newzhukeyunfu.ui.activity.LaborScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HealthAndPositionTest {
    /**
     * Starts the backend once for the whole class; the per-test reset below keeps tests from
     * seeing each other's records.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void signIn() throws Exception {
        // Resetting before signing in means data written by an earlier test, such as the position
        // the service uploads, can't leak into this one.
        Backend.reset();
        Backend.signIn("13800000001", "123456", "P001");
    }

    /**
     * Typed as Object because callers only read the map's private fields reflectively and never
     * call its API.
     */
    private static Object mapOf(android.app.Activity activity) {
        return ((MapView) activity.findViewById(R.id.bmapView)).getMap();
    }

    /**
     * The centre is the "target" inside the map's private "status" field; LaborScreens.field
     * throws NoSuchFieldException if either name is missing from the class chain.
     */
    private static LatLng centre(Object map) throws Exception {
        return (LatLng) field(field(map, "status"), "target");
    }

    @SuppressWarnings("unchecked")
    private static List<Object> overlays(Object map, Class<?> type) throws Exception {
        List<Object> found = new ArrayList<>();
        for (Object overlay : (List<Object>) field(map, "overlays")) {
            if (type.isInstance(overlay)) {
                found.add(overlay);
            }
        }
        return found;
    }

    @Test
    public void theHealthListOpensARecordWithItsFiguresAndPlace() throws Exception {
        HealthDynamicsActivity health = Robolectric.buildActivity(HealthDynamicsActivity.class).setup().get();
        RecyclerView list = health.findViewById(R.id.swipe_target);
        // Waits for exactly three rows so the row lookups below see the loaded page, not an empty
        // adapter.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        View first = row(list, 0);
        assertEquals("13800000002", text(first, R.id.tv_user_name));
        Backend.click(first.findViewById(R.id.rl_item));

        // Built from the intent the tap started, so the details screen gets exactly the extras the
        // list put there.
        HealthyDetailsActivity details = Robolectric.buildActivity(HealthyDetailsActivity.class, nextStarted(health)).setup().get();
        assertEquals("12034步", text(details, R.id.tv_steps));
        assertEquals("6小时45分0秒", text(details, R.id.tv_sleep));
        assertEquals("125/82mmhg", text(details, R.id.tv_bloodPressure));
        // With a delta of 1e-9 the map must be centred on the record's coordinates practically
        // unchanged.
        assertEquals(30.2746, centre(mapOf(details)).latitude, 1e-9);
        // The info window is anchored at the same place, checked here by its longitude.
        assertEquals(120.1560, ((LatLng) field(field(mapOf(details), "infoWindow"), "position")).longitude, 1e-9);
    }

    @Test
    public void myHealthListsOnlyTheSignedInUsersRecordsOfTheProject() throws Exception {
        HealthDynamicsActivity health = Robolectric.buildActivity(HealthDynamicsActivity.class).setup().get();
        Backend.click(health.findViewById(R.id.ll_mine_health));
        MineHealthyActivity mine = Robolectric.buildActivity(MineHealthyActivity.class, nextStarted(health)).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_mine_healthy);
        // Waits for any rows, then asserts the count, so a wrong number of records fails on the
        // assertion instead of timing out.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 1 also belongs to the signed-in user, since this list must hold only that user's
        // records.
        assertEquals("13800000001", text(row(list, 1), R.id.tv_user_name));
        assertEquals("6120", text(row(list, 1), R.id.tv_step_number));
    }

    @Test
    public void aPagePastTheEndSaysSoAndKeepsTheRows() throws Exception {
        HealthDynamicsActivity health = Robolectric.buildActivity(HealthDynamicsActivity.class).setup().get();
        RecyclerView list = health.findViewById(R.id.swipe_target);
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 3);
        // Asks for the next page directly; after the three loaded rows the backend has no further
        // page.
        health.onLoadMore();
        Backend.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("没有更多数据了!", ShadowToast.getTextOfLatestToast());
        // The rows already shown must survive the empty page.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void thePositionListShowsEachUsersLatestPlaceAndARowTheirTrackOnTheMap() throws Exception {
        StaffPositionDynamicsActivity staff = Robolectric.buildActivity(StaffPositionDynamicsActivity.class).setup().get();
        RecyclerView list = staff.findViewById(R.id.swipe_target);
        // Waits for any rows, then expects exactly two: one row per user.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(2, list.getAdapter().getItemCount());
        View guard = row(list, 1);
        assertEquals("13800000002", text(guard, R.id.tv_user_name));
        assertEquals("滨江花园一期 南门岗亭", text(guard, R.id.tv_step_number));
        Backend.click(guard.findViewById(R.id.rl_item));

        Intent toTrack = nextStarted(staff);
        // The default of 0 would show up here if the tap did not put the userId extra on the
        // intent.
        assertEquals(2, toTrack.getIntExtra("userId", 0));
        StaffPositionDynamicsDetailsActivity track = Robolectric.buildActivity(StaffPositionDynamicsDetailsActivity.class, toTrack).setup().get();
        Object map = mapOf(track);
        // Another user's track is drawn as a single marker with no connecting polyline, and the
        // map is centred on that point.
        Backend.idleUntil(() -> overlays(map, Marker.class).size() == 1);
        assertTrue(overlays(map, Polyline.class).isEmpty());
        assertEquals(30.2730, centre(map).latitude, 1e-9);
        // Only the caller's own track gets the own-track title.
        assertNotEquals("我的轨迹", text(track, R.id.tv_title));
    }

    @Test
    public void myTrackDrawsTheCallersPointsInOrderAndATappedPointShowsItsPlace() throws Exception {
        StaffPositionDynamicsActivity staff = Robolectric.buildActivity(StaffPositionDynamicsActivity.class).setup().get();
        Backend.click(staff.findViewById(R.id.ll_mine_dynamic));
        StaffPositionDynamicsDetailsActivity track = Robolectric.buildActivity(StaffPositionDynamicsDetailsActivity.class, nextStarted(staff)).setup().get();
        assertEquals("我的轨迹", text(track, R.id.tv_title));
        Object map = mapOf(track);
        // At least two markers are needed before a line can join them; exactly one polyline then
        // connects the caller's points.
        Backend.idleUntil(() -> overlays(map, Marker.class).size() >= 2);
        assertEquals(1, overlays(map, Polyline.class).size());

        // Tapping the first marker fills the map's info window with a Button whose text is that
        // point's place.
        track.onMarkerClick((Marker) overlays(map, Marker.class).get(0));
        View shown = (View) field(field(map, "infoWindow"), "view");
        assertEquals("滨江花园一期 1号楼东侧", ((Button) shown).getText().toString());
    }

    @Test
    public void theServiceUploadsTheUsersPositionWhichTheListThenShows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The permissions let the service read the location, and the last known GPS fix set below
        // is 30.2799, 120.1612, stamped with the current time.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2799);
        here.setLongitude(120.1612);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
        // Only create() is called, so the upload must follow from the service's creation alone.
        ServiceController<RogueBackGroundService> service = Robolectric.buildService(RogueBackGroundService.class).create();
        // Runs the main-looper work that the service posted while it was being created.
        shadowOf(Looper.getMainLooper()).idle();
        // Polls the signed-in user's trajectory through the same subscribe call the app uses,
        // until the fix appears as the text "30.2799,120.1612".
        Backend.idleUntil(() -> {
            Backend.Reply mine = new Backend.Reply();
            UserSubscribe.findUserTrajectoryByUserId(mine, new JSONObject().put("projectCode", "P001"));
            return mine.await().toString().contains("30.2799,120.1612");
        });
        // Stops the service once the upload has been seen, before the list is opened.
        service.destroy();

        StaffPositionDynamicsActivity staff = Robolectric.buildActivity(StaffPositionDynamicsActivity.class).setup().get();
        RecyclerView list = staff.findViewById(R.id.swipe_target);
        // Still two rows, one per user; the signed-in user is first and shows the new coordinates
        // as its place text.
        Backend.idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("13800000001", text(row(list, 0), R.id.tv_user_name));
        assertEquals("30.2799,120.1612", text(row(list, 0), R.id.tv_step_number));
    }

    @Test
    public void theModelPageLoadsTheRegionAndReturnsTheChosenPlace() throws Exception {
        // The region JSON goes in as the regionInfo extra and must appear verbatim after
        // "model?bimInfo=" in the loaded URL.
        String region = "{\"modelId\":21,\"modelUrl\":\"m/21\",\"selectGlId\":\"\"}";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawingLocationActivity.class).putExtra("regionInfo", region);
        DrawingLocationActivity drawing = Robolectric.buildActivity(DrawingLocationActivity.class, intent).setup().get();
        WebView web = drawing.findViewById(R.id.wv_show);
        assertEquals(Constant.H5_URL + "model?bimInfo=" + region, shadowOf(web).getLastLoadedUrl());
        // The same request also carries a bimInfo header whose value is checked here.
        assertEquals("androidTest", shadowOf(web).getLastAdditionalHttpHeaders().get("bimInfo"));

        // Calls saveData on the object registered as "JSInterface", as page script would;
        // setAccessible lets the reflective call work even if the bridge class isn't public.
        Object bridge = shadowOf(web).getJavascriptInterface("JSInterface");
        java.lang.reflect.Method saveData = bridge.getClass().getMethod("saveData", String.class);
        saveData.setAccessible(true);
        saveData.invoke(bridge, "{\"glId\":\"7\"}");
        // The chosen place comes back with result code 3 and the JSON under "result", and the page
        // then finishes.
        assertEquals(3, shadowOf(drawing).getResultCode());
        assertEquals("{\"glId\":\"7\"}", shadowOf(drawing).getResultIntent().getStringExtra("result"));
        assertTrue(drawing.isFinishing());
    }
}
