package com.quavovik.newzhukeyunfu.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** What the safety tests share: reading rows and texts of screens, a photo, and problems made through the API. */
class Safety {
    /** The texts of the view and its descendants, each followed by "|". */
    static String texts(View view) {
        if (view instanceof RecyclerView || view instanceof android.widget.AbsListView) {
            view.measure(0, 0);
            view.layout(0, 0, 480, 20000);
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder texts = new StringBuilder();
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts.toString();
    }

    /** Waits until the condition holds, then a little longer for replies that should not come. */
    static void settle(Backend.Condition condition) throws Exception {
        Backend.idleUntil(condition);
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Row i of a list, after layout. */
    static View row(RecyclerView list, int i) {
        texts(list);
        return list.getChildAt(i);
    }

    /** Takes a photo into the form's photo grid as the app does: the plus cell, then the camera's result. */
    static void addPhoto(Activity activity) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RecyclerView grid = activity.findViewById(R.id.snpl_moment_add_photos);
        Backend.click(row(grid, grid.getAdapter().getItemCount() - 1));
        Intent camera = shadowOf(activity).getNextStartedActivity();
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        }
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo.getPath());
        shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", photos));
    }

    /** The project's problems that match the param, newest first (pageSize 100). */
    static JSONArray list(JSONObject param) throws Exception {
        Backend.Reply reply = new Backend.Reply();
        RfidSubscribe.getSafetyProblemList(reply, new JSONObject().put("pageNo", 1).put("pageSize", 100).put("param", param));
        return reply.await().getJSONObject("result").getJSONArray("list");
    }

    /** The problem whose report has the remark, or null. */
    static JSONObject byRemark(String remark) throws Exception {
        JSONArray all = list(new JSONObject());
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).toString().contains(remark)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    /** Reports a site-area problem as the signed-in user, with rectifier 张工 and reviewer 李保安; its id. */
    static int report(String remark) throws Exception {
        JSONObject detail = new JSONObject().put("img", "").put("remark", remark).put("rectificationPersonnelId", 1)
                .put("rectificationPersonnel", "张工").put("teamId", 301).put("teamName", "钢筋班组")
                .put("timeLimitRectification", "2030-01-01 18:00:00");
        Backend.Reply reply = new Backend.Reply();
        RfidSubscribe.addSafetyProblem(reply, new JSONObject().put("regionalType", "2").put("problemTrackingSettingId", 1)
                .put("problemTypeId", 111).put("reviewPersonnelId", 2).put("reviewPersonnel", "李保安").put("safetyProblemDetail", detail));
        reply.await();
        return byRemark(remark).getInt("id");
    }

    /** The problem as findSafetyProblemById gives it to the signed-in user. */
    static JSONObject find(int id) throws Exception {
        Backend.Reply reply = new Backend.Reply();
        RfidSubscribe.findSafetyProblemById(reply, new JSONObject().put("id", id));
        return reply.await();
    }
}
