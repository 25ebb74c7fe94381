/*
 * Follows a safety problem through its details screen. One user reports and rectifies it, another
 * reviews it, and after each step the backend's record and the screen's sections are checked. open
 * builds the screen from the same extras a list row sends and waits until its fragments are
 * attached. act presses the screen's action button, fills the form it starts and submits it.
 * Sign-ins switch between the two seeded users on P001, and direct update calls check what the
 * backend refuses.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.net.netsubscribe.RfidSubscribe;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ShowSafetyProblemDetailsTest {
    /**
     * The two seeded accounts; signIn picks each one's password by comparing with ZHANG.
     */
    private static final String ZHANG = "13800000001", LI = "13800000002";

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void reset() {
        Backend.reset();
    }

    private static void signIn(String user) throws Exception {
        Backend.reset();
        // Any user other than ZHANG gets the second password, so only these two accounts sign in
        // here.
        Backend.signIn(user, ZHANG.equals(user) ? "123456" : "654321", "P001");
    }

    /** The details as a row of the list opens them, once the reply is shown. */
    private static ShowSafetyProblemDetails open(int id, String title) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowSafetyProblemDetails.class).putExtra("id", id).putExtra("title", title);
        ShowSafetyProblemDetails details = Robolectric.buildActivity(ShowSafetyProblemDetails.class, intent).setup().get();
        // The details are shown through a fragment once the reply arrives; the extra idle lets
        // pending main-thread work finish before views are read.
        Backend.idleUntil(() -> details.getSupportFragmentManager().getFragments().size() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        return details;
    }

    /** Rectifies or reviews through the details' button and the form it opens; result is the spinner's position. */
    private static void act(int id, String title, String button, int result) throws Exception {
        ShowSafetyProblemDetails details = open(id, title);
        // The button text tells which action the signed-in user may take, for example 去整改 for the
        // rectifier of an open problem.
        assertEquals(button, ((TextView) details.findViewById(R.id.tv_complete)).getText().toString());
        Backend.click(details.findViewById(R.id.ll_complete));
        Intent intent = shadowOf(details).getNextStartedActivity();
        assertEquals("2", intent.getStringExtra("problemType"));
        QualityModificationActivity form = Robolectric.buildActivity(QualityModificationActivity.class, intent).setup().get();
        Safety.addPhoto(form);
        ((EditText) form.findViewById(R.id.et_remark)).setText("现场已按要求处理完毕，请查看照片");
        ((Spinner) form.findViewById(R.id.spinner_result)).setSelection(result);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Backend.click(form.findViewById(R.id.ll_update));
        // The form finishing is taken as the sign that the submission went through.
        Backend.idleUntil(form::isFinishing);
    }

    @Test
    public void rectifyingAndReviewingMoveTheProblemToDone() throws Exception {
        signIn(ZHANG);
        // The nanoTime suffix keeps each reported text distinct from earlier reports.
        int id = Safety.report("配电箱门未关闭且无警示标志" + System.nanoTime());
        act(id, "待整改", "去整改", 0);
        // After rectifying, status "2" is the state the next step opens as 待复查.
        assertEquals("2", Safety.find(id).getJSONObject("result").getString("status"));

        signIn(LI);
        act(id, "待复查", "去复查", 0);
        JSONObject done = Safety.find(id).getJSONObject("result");
        // A passed review leaves status 3 with result 1.
        assertEquals("3 1", done.getString("status") + " " + done.getString("examinationResults"));

        ShowSafetyProblemDetails details = open(id, "已完成");
        // A finished problem offers no action, so the button row is gone.
        assertEquals(View.GONE, details.findViewById(R.id.ll_complete).getVisibility());
        String shown = Safety.texts(details.findViewById(R.id.ll_fragment_problem_dfc));
        assertTrue(shown, shown.contains("合格|") && shown.contains("李保安|"));
        assertTrue(Safety.texts(details.findViewById(R.id.ll_fragment_problem_dzg)).contains("张工|"));
    }

    /**
     * Calls the update endpoint directly as the signed-in user, bypassing the screen; result
     * becomes examinationResults, and the whole reply, code and msg included, is returned.
     */
    private static JSONObject update(int id, String result) throws Exception {
        Backend.Reply reply = new Backend.Reply();
        RfidSubscribe.updateSafetyProblem(reply, new JSONObject().put("id", id)
                .put("safetyProblemDetail", new JSONObject().put("img", "").put("remark", "处理说明").put("examinationResults", result)));
        return reply.await();
    }

    @Test
    public void aFailedReviewSendsTheProblemBackToItsRectifierAndOnlyTheyMayAct() throws Exception {
        signIn(ZHANG);
        int id = Safety.report("塔吊标准节螺栓松动未紧固" + System.nanoTime());
        signIn(LI);
        // LI is not the rectifier, so the screen hides the action and the backend refuses the same
        // update.
        assertEquals(View.GONE, open(id, "待整改").findViewById(R.id.ll_complete).getVisibility());
        assertEquals("无权处理该问题", update(id, "1").getString("msg"));
        signIn(ZHANG);
        // Code "0" is the reply envelope's success code.
        assertEquals("0", update(id, "1").getString("code"));

        signIn(LI);
        assertEquals("0", update(id, "2").getString("code"));
        JSONObject back = Safety.find(id).getJSONObject("result");
        // A review result of "2" sends the problem back to status 1 with isUpdate 0, and its
        // detail list then holds three records, of types 1, 2 and 3 in that order.
        assertEquals("1 2 0", back.getString("status") + " " + back.getString("examinationResults") + " " + back.getString("isUpdate"));
        JSONArray records = back.getJSONArray("safetyProblemDetailList");
        assertEquals("1 2 3", records.getJSONObject(0).getString("type") + " " + records.getJSONObject(1).getString("type")
                + " " + records.getJSONObject(2).getString("type"));

        signIn(ZHANG);
        // The problem is open to its rectifier again, so the button reads 去整改.
        assertEquals("去整改", ((TextView) open(id, "待整改").findViewById(R.id.tv_complete)).getText().toString());
    }

    @Test
    public void theDetailsShowTheWholeRangeOfAProblemOnAFloor() throws Exception {
        signIn(ZHANG);
        // Problem 1 is a seeded row of P001.
        ShowSafetyProblemDetails details = open(1, "待整改");
        assertEquals("1号楼-一段-2层", ((TextView) details.findViewById(R.id.tv_problem_range)).getText().toString());
        assertEquals("李保安", ((TextView) details.findViewById(R.id.tv_reviewer)).getText().toString());

        // An id no row has gives a refusal message instead of a result.
        assertEquals("安全问题不存在", Safety.find(999999).getString("msg"));
    }
}
