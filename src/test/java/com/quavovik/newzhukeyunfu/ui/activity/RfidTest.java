/*
 * Robolectric tests of the RFID label flows, driving real activities against a backend that is
 * started once per class and reset before every test. In the binding test, an account reads a new
 * tag on the binding screen, fills in the add-equipment form it opens, and saves. The test then
 * reads the label back through RfidSubscribe to check the stored name, form and checkpoints. Other
 * tests cover a withheld binding right, an already bound label, a guard's check-in with a
 * simulated GPS fix shown by day and on the map, and tags that must not be checked in. Screens are
 * chained by building each next activity from the Intent the previous one started, so the order of
 * clicks and builds matters.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.application.MyApplication;
import com.quavovik.newzhukeyunfu.bean.SecurityInspectionResult;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netsubscribe.SafetyPatrolSubscribe;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RfidTest {
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() {
        // Runs before every test, so each test starts from the reset backend and not from what an
        // earlier test bound or checked in.
        Backend.reset();
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Counts check-ins without fetching them: it asks for one page of size 1 and reads the total
     * the reply reports for the whole list.
     */
    private static int checkIns() throws Exception {
        Backend.Reply reply = new Backend.Reply();
        SafetyPatrolSubscribe.getListInspectionResult(reply, new JSONObject().put("pageNo", 1).put("pageSize", 1));
        return reply.await().getJSONObject("result").getInt("total");
    }

    @Test
    public void aNewLabelIsBoundToAPatrolForm() throws Exception {
        // The first account does the binding; the guard tests below sign in with the second.
        Backend.signIn("13800000001", "123456", "P001");
        // The page extra of 2 opens the home screen on the page that holds ll_label_binding, which
        // is clicked next.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("page", 2)).setup().get();
        Backend.click(home.findViewById(R.id.ll_label_binding));
        ActivityController<LabelBindActivity> bind = Robolectric.buildActivity(LabelBindActivity.class, Patrol.started(home)).setup();
        String rfId = Patrol.newRfId();
        // newIntent delivers the tag as a read while the screen is already up; for an unbound rfId
        // the screen must start the add form carrying that same rfId.
        bind.newIntent(Patrol.tag(rfId));
        Intent toAdd = Patrol.started(bind.get());
        assertEquals(rfId, toAdd.getStringExtra("rfId"));

        AddEquipmentActivity add = Robolectric.buildActivity(AddEquipmentActivity.class, toAdd).setup().get();
        Spinner forms = add.findViewById(R.id.sp_attribute);
        // Waits for both forms to load, because selecting index 1 on a spinner that is still empty
        // would not pick a form.
        Backend.idleUntil(() -> forms.getAdapter().getCount() == 2);
        ((Spinner) add.findViewById(R.id.sp_type)).setSelection(1);
        Patrol.layout(add);
        forms.setSelection(1);
        ((EditText) add.findViewById(R.id.et_label_name)).setText("西区配电箱");
        Patrol.later();
        Backend.click(add.findViewById(R.id.ll_complete));
        // Finishing is the only sign the save went through, so the lookup below waits for it.
        Backend.idleUntil(add::isFinishing);

        Backend.Reply found = new Backend.Reply();
        // Reads the binding back from the server, so the asserts check what was stored: the name
        // typed, the chosen form's name and its two checkpoint details.
        RfidSubscribe.findLaberByRfid(found, new JSONObject().put("rfId", rfId));
        JSONObject label = found.await().getJSONObject("result");
        assertEquals("西区配电箱", label.getString("labelName"));
        assertEquals("施工用电检查表", label.getString("attributeName"));
        assertEquals(2, label.getJSONArray("safetyPatrolFormDetailList").length());
        // The same tag read again on the binding screen must now be refused.
        bind.newIntent(Patrol.tag(rfId));
        Patrol.toast("该标签已绑定");
    }

    @Test
    public void bindingNeedsItsRightAndABoundLabelIsRefused() throws Exception {
        Backend.signIn("13800000001", "123456", "P001");
        // Removing "4" from sysMenuIds is how this test withholds the binding right; the click
        // must then only toast and start no activity.
        MyApplication.sysMenuIds.remove("4");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, new Intent().putExtra("page", 2)).setup().get();
        Backend.click(home.findViewById(R.id.ll_label_binding));
        Patrol.toast("无权绑定标签");
        assertNull(shadowOf(home).getNextStartedActivity());

        // 8F3A2B10 is a label the backend already has bound (the guard test checks in at it), so
        // saving it here must be refused.
        AddEquipmentActivity add = Robolectric.buildActivity(AddEquipmentActivity.class, new Intent().putExtra("rfId", "8F3A2B10")).setup().get();
        Patrol.layout(add);
        ((EditText) add.findViewById(R.id.et_label_name)).setText("东门岗亭");
        Patrol.later();
        Backend.click(add.findViewById(R.id.ll_complete));
        Patrol.toast("该标签已绑定");
    }

    @Test
    public void aGuardChecksInAtALabelAndTheListShowsItByDayAndOnTheMap() throws Exception {
        Backend.signIn("13800000002", "654321", "P001");
        Context context = RuntimeEnvironment.getApplication();
        // Grants location and feeds one GPS fix; its latitude 30.2745 is later expected on the
        // saved check-in, within 1e-6.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.2745);
        here.setLongitude(120.1549);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);

        SecurityHomeActivity home = Robolectric.buildActivity(SecurityHomeActivity.class).setup().get();
        Backend.click(home.findViewById(R.id.ll_security_patrol));
        ActivityController<ReadIdActivity> read = Robolectric.buildActivity(ReadIdActivity.class, Patrol.started(home)).setup();
        Patrol.later();
        read.newIntent(Patrol.tag("8F3A2B10"));
        Patrol.toast("添加巡检结果成功!");
        // A bound security label shows its type once the check-in succeeds.
        assertEquals("安保巡察", text(read.get(), R.id.tv_labelType));

        Backend.click(read.get().findViewById(R.id.ll_list));
        SecurityPatrolActivity list = Robolectric.buildActivity(SecurityPatrolActivity.class, Patrol.started(read.get())).setup().get();
        RecyclerView days = list.findViewById(R.id.swipe_target);
        // Expects at least three day groups, today's from this check-in plus older ones. Row 1
        // being 2019-06-21 shows the days are listed newest first.
        Backend.idleUntil(() -> days.getAdapter().getItemCount() >= 3);
        Patrol.layout(list);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), ((TextView) days.getChildAt(0).findViewById(R.id.tv_createTime)).getText().toString());
        assertEquals("2019-06-21", ((TextView) days.getChildAt(1).findViewById(R.id.tv_createTime)).getText().toString());
        RecyclerView today = days.getChildAt(0).findViewById(R.id.rvCategory);
        assertEquals("东门岗亭", ((TextView) today.getChildAt(0).findViewById(R.id.tv_tag_name)).getText().toString());
        assertEquals("李保安", ((TextView) today.getChildAt(0).findViewById(R.id.tv_up_user)).getText().toString());
        // Tapping the first check-in of today starts the map screen with the whole
        // SecurityInspectionResult serialized in the Intent, so its latitude and colour can be
        // read without the server.
        Backend.click(today.getChildAt(0));
        Intent toMap = Patrol.started(list);
        SecurityInspectionResult checkIn = (SecurityInspectionResult) toMap.getSerializableExtra("securityInspectionResult");
        assertEquals(30.2745, checkIn.getLatitude(), 1e-6);
        assertEquals("#43A047", checkIn.getColour());
        LocationViewActivity map = Robolectric.buildActivity(LocationViewActivity.class, toMap).setup().get();
        assertEquals("8F3A2B10", text(map, R.id.tv_rfId));
    }

    @Test
    public void onlyABoundSecurityLabelIsCheckedIn() throws Exception {
        Backend.signIn("13800000002", "654321", "P001");
        // Taken before the reads so the last assert proves neither refused read added a check-in.
        int before = checkIns();
        ActivityController<ReadIdActivity> read = Robolectric.buildActivity(ReadIdActivity.class).setup();
        // 3C1BA204 is bound to a tower crane label that is not a patrol label. The read is
        // refused, but the label name is still shown.
        read.newIntent(Patrol.tag("3C1BA204"));
        Patrol.toast("该标签不是巡察标签,无法巡察");
        assertEquals("1号塔吊", text(read.get(), R.id.tv_labelName));
        // A fresh rfId has no binding at all, which is a separate refusal message.
        read.newIntent(Patrol.tag(Patrol.newRfId()));
        Patrol.toast("该标签未绑定设备,无法进行巡察");
        assertEquals(before, checkIns());
    }
}
