package com.quavovik.newzhukeyunfu.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;

import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the patrol tests share: tags held to the phone, layout, the started screen, the API. */
class Patrol {
    /** An NFC intent with a tag whose id the app reads back as rfId (bytes in reverse order). */
    static Intent tag(String rfId) {
        byte[] id = new byte[rfId.length() / 2];
        for (int i = 0; i < id.length; i++) {
            id[id.length - 1 - i] = (byte) Integer.parseInt(rfId.substring(2 * i, 2 * i + 2), 16);
        }
        Tag tag = Tag.createMockTag(id, new int[0], new Bundle[0], 0);
        return new Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag);
    }

    /** A fresh tag id. */
    static String newRfId() {
        return String.format("%08X", (int) (Math.random() * Integer.MAX_VALUE));
    }

    /** Lets the screen lay itself out (and its spinners report their selection). */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Passes the taps' 3 s guards, which count from the last tap. */
    static void later() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    static Intent started(Activity activity) throws InterruptedException {
        Intent[] started = new Intent[1];
        Backend.idleUntil(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    static void toast(String expected) throws InterruptedException {
        Backend.idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** Takes one photo as the app does: the plus cell asks for the camera, which returns a file. */
    static void addPhoto(Activity activity, Runnable plusCell) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        plusCell.run();
        Intent camera = shadowOf(activity).getNextStartedActivity();
        ArrayList<String> photos = new ArrayList<>();
        photos.add(File.createTempFile("patrol", ".jpg").getPath());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", photos));
    }

    /** The newest record the signed-in user made, in full. */
    static JSONObject newestMine() throws Exception {
        Backend.Reply list = new Backend.Reply();
        RfidSubscribe.getSafetyPatrolList(list, new JSONObject().put("pageNo", 1).put("pageSize", 1)
                .put("param", new JSONObject().put("myOperation", "1")));
        return find(list.await().getJSONObject("result").getJSONArray("list").getJSONObject(0).getInt("id"));
    }

    static JSONObject find(int id) throws Exception {
        Backend.Reply reply = new Backend.Reply();
        RfidSubscribe.findSafetyPatrolById(reply, new JSONObject().put("id", id));
        return reply.await().getJSONObject("result");
    }
}
