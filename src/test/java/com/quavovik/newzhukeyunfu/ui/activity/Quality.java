/*
 * Helpers that drive the quality-problem screens under Robolectric against the Backend fake
 * server. report() uploads an optional photo, saves a problem through RfidSubscribe and reads the
 * list back to learn the new id. details() and answer() open the details and the rectify/review
 * screens. takePhotos(), submit() and layout() do the taps, camera results and layout passes those
 * screens need. A typical flow signs in through Backend, calls report(), then details() and
 * answer(), and checks the outcome with toast() or text().
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;
import com.quavovik.newzhukeyunfu.net.netsubscribe.SysDictSubscribe;
import com.quavovik.newzhukeyunfu.utils.SpUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** What the quality tests share: a reported problem, its screens, a rectification or review. */
class Quality {
    /** Reports a quality problem in 1号楼 as AddSafetyProblemActivity (addType "2") does; returns its id. */
    static int report(String remark, int rectifier, int reviewer, boolean photo) throws Exception {
        // Stays empty when no photo is wanted, so the detail's img field is sent as an empty
        // string.
        String img = "";
        if (photo) {
            Backend.Reply upload = new Backend.Reply();
            SysDictSubscribe.upFile(upload, photo("report"),
                    Collections.singletonMap("type", RequestBody.create(MediaType.parse("text/plain"), "1")));
            // The upload reply carries the stored path under result.filePath, and that path
            // becomes the problem's img value.
            img = upload.await().getJSONObject("result").getString("filePath");
        }
        // The rectifier and reviewer ids index this array, so only 1 or 2 are usable. For example,
        // rectifier 1 sends names[1] with id 1, and an index of 3 throws
        // ArrayIndexOutOfBoundsException.
        String[] names = {"", "张工", "李保安"};
        JSONObject detail = new JSONObject().put("img", img).put("remark", remark)
                .put("problemTrackingSettingTeamId", 3).put("problemTrackingSettingUserId", 3)
                .put("rectificationPersonnel", names[rectifier]).put("rectificationPersonnelId", rectifier)
                .put("teamId", 301).put("teamName", "钢筋班组").put("timeLimitRectification", "2030-01-01 18:00:00");
        // The project code stored at sign-in picks the model, glId and tracking setting. For
        // "P002" that gives 211, "g211-1" and 5; any other code gives 111, "g111-1" and 2.
        boolean p2 = "P002".equals(SpUtils.getString(RuntimeEnvironment.getApplication(), "projectCode", ""));
        JSONObject body = new JSONObject().put("regionalType", "1").put("modelId", p2 ? 211 : 111).put("glId", p2 ? "g211-1" : "g111-1")
                .put("problemTrackingSettingId", p2 ? 5 : 2).put("problemTypeId", 201).put("coordinatePosition", "")
                .put("reviewPersonnelId", reviewer).put("reviewPersonnel", names[reviewer])
                .put("qualityProblemDetail", detail).put("qualityProblemUserList", new JSONArray());
        Backend.Reply save = new Backend.Reply();
        RfidSubscribe.addQualityProblem(save, body);
        // The save must answer code 0, or report() stops here.
        assertEquals(0, save.await().getInt("code"));
        Backend.Reply list = new Backend.Reply();
        // A page size of 1000 gets the whole list in one reply so the new row can be searched.
        RfidSubscribe.getQualityProblemList(list, new JSONObject().put("pageNo", 1).put("pageSize", 1000));
        JSONArray rows = list.await().getJSONObject("result").getJSONArray("list");
        // The loop has no bound. It returns the first row whose JSON text contains the remark, and
        // if none does, getJSONObject past the end throws and the caller fails. Callers append
        // System.nanoTime() to the remark so it matches only this run's row.
        for (int i = 0; ; i++) {
            if (rows.getJSONObject(i).toString().contains(remark)) {
                return rows.getJSONObject(i).getInt("id");
            }
        }
    }

    /**
     * Creates a temp file whose name starts with the given prefix and ends in ".jpg", holding the
     * four bytes below.
     */
    static File photo(String name) throws Exception {
        File file = File.createTempFile(name, ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        return file;
    }

    /** The details screen as QualityProblemAdapter starts it, once its fragments are in. */
    static ShowQualityProblemDetails details(int id) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowQualityProblemDetails.class)
                .putExtra("id", id).putExtra("title", "待整改");
        ShowQualityProblemDetails details = Robolectric.buildActivity(ShowQualityProblemDetails.class, intent).setup().get();
        // The fragments load asynchronously, so the screen is returned only after the problem-type
        // view exists.
        Backend.idleUntil(() -> details.findViewById(R.id.tv_problem_type) != null);
        return details;
    }

    /**
     * Looks the view up inside a container because several fragments reuse the same ids. For
     * example, tv_reviewer is read from both the info fragment and the review fragment.
     */
    static String text(Activity activity, int container, int view) {
        return ((TextView) activity.findViewById(container).findViewById(view)).getText().toString();
    }

    /** Fills QualityModificationActivity (started by intent) with photos, remark and result, and submits it. */
    static QualityModificationActivity answer(Intent intent, String remark, int result, int photos) throws Exception {
        QualityModificationActivity screen = Robolectric.buildActivity(QualityModificationActivity.class, intent).setup().get();
        takePhotos(screen, photos);
        ((Spinner) screen.findViewById(R.id.spinner_result)).setSelection(result);
        ((EditText) screen.findViewById(R.id.et_remark)).setText(remark);
        submit(screen);
        return screen;
    }

    /** Takes photos as the app does: the plus cell asks for the camera, which returns the files. */
    static ArrayList<String> takePhotos(QualityModificationActivity screen, int photos) throws Exception {
        // The permissions are granted first so that the screen's permission checks let the camera
        // request through.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        BGASortableNinePhotoLayout grid = screen.findViewById(R.id.snpl_moment_add_photos);
        ArrayList<String> taken = new ArrayList<>();
        for (int i = 0; i < photos; i++) {
            // Each photo is a separate new temp file, and its path is what the camera result
            // returns.
            taken.add(photo("answer").getPath());
        }
        // With zero photos the camera is never asked and the grid stays empty. That empty grid is
        // how the "未添加图片" check is reached.
        if (photos > 0) {
            // Position 0 with an empty model list stands for tapping the plus cell, and the screen
            // answers by starting the camera activity captured next.
            screen.onClickAddNinePhotoItem(grid, grid, 0, new ArrayList<>());
            Intent camera = shadowOf(screen).getNextStartedActivity();
            shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_SELECTED_PHOTOS", taken));
        }
        return taken;
    }

    static void submit(Activity screen) {
        layout(screen);
        // Runs main-looper tasks posted with up to four seconds' delay before the submit button is
        // clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Backend.click(screen.findViewById(R.id.ll_update));
    }

    static void toast(String expected) throws InterruptedException {
        Backend.idleUntil(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        // Checked again after the wait so that a mismatch fails with both the expected and the
        // actual text shown.
        assertEquals(expected, ShadowToast.getTextOfLatestToast());
    }

    /** Lets the screen lay itself out (and its spinner report its selection). */
    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // The decor view is measured at an exact 480 by 8000, tall enough for lists to create a
        // child view for every row, so callers can read rows through getChildAt.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 8000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
