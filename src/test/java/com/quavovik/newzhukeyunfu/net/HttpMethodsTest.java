/*
 * Checks the app's network layer against the local backend server: which headers a request
 * carries, where replies land, how uploads reach the file server, and how the reply subscriber
 * tells faults apart from errors thrown by its listener. Each test signs in through
 * UserSubscribe.login and puts the token into MyApplication.TOKEN. It then calls a Subscribe
 * method with a Backend.Reply, whose await runs the main looper until the reply lands. The server
 * records the last request's headers for the checks.
 */
package com.quavovik.newzhukeyunfu.net;

import android.content.Context;

import com.quavovik.newzhukeyunfu.Backend;
import com.quavovik.newzhukeyunfu.application.MyApplication;
import com.quavovik.newzhukeyunfu.net.netsubscribe.SysDictSubscribe;
import com.quavovik.newzhukeyunfu.net.netsubscribe.UserSubscribe;
import com.quavovik.newzhukeyunfu.net.netutils.HttpMethods;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultListener;
import com.quavovik.newzhukeyunfu.net.netutils.OnSuccessAndFaultSub;
import com.quavovik.newzhukeyunfu.utils.SpUtils;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HttpMethodsTest {
    private Context context;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * The app keeps the token and menu ids in static fields that outlive a test, so each test
     * starts signed out.
     */
    @Before
    public void reset() {
        context = RuntimeEnvironment.getApplication();
        MyApplication.TOKEN = "";
        MyApplication.sysMenuIds.clear();
    }

    private JSONObject login(String userName, String password) throws Exception {
        Backend.Reply reply = new Backend.Reply();
        UserSubscribe.login(reply, new JSONObject().put("userName", userName).put("password", password));
        return reply.await();
    }

    @Test
    public void requestsCarryTheHeadersHeldWhenSentAndRepliesLandOnTheMainThread() throws Exception {
        MyApplication.TOKEN = login("13800000001", "123456").getJSONObject("result").getString("token");
        HttpMethods.changeHeader("P002");
        Backend.Reply reply = new Backend.Reply();
        SysDictSubscribe.getProjectList(reply);
        assertEquals(2, reply.await().getJSONArray("result").length());
        assertTrue(reply.onMainThread);
        assertEquals(MyApplication.TOKEN, Backend.server.lastHeaders().getFirst("token"));
        assertEquals("P002", Backend.server.lastHeaders().getFirst("projectCode"));

        // Without a picked project the saved one goes; a token the server doesn't know is refused.
        HttpMethods.changeHeader(null);
        // With the picked project cleared, the projectCode header falls back to the value saved
        // under "projectCode", which is why P001 is expected below.
        SpUtils.putString(context, "projectCode", "P001");
        MyApplication.TOKEN = "unknown";
        Backend.Reply refused = new Backend.Reply();
        SysDictSubscribe.getProjectList(refused);
        // The server answers an unknown token with code 99 inside an ordinary reply, so await
        // still returns JSON rather than an error.
        assertEquals(99, refused.await().getInt("code"));
        assertEquals("unknown", Backend.server.lastHeaders().getFirst("token"));
        assertEquals("P001", Backend.server.lastHeaders().getFirst("projectCode"));
    }

    @Test
    public void anUploadGoesToTheFileServer() throws Exception {
        MyApplication.TOKEN = login("13800000002", "654321").getJSONObject("result").getString("token");
        File file = File.createTempFile("photo", ".jpg");
        byte[] content = {1, 2, 3, 4, 5};
        Files.write(file.toPath(), content);
        Backend.Reply reply = new Backend.Reply();
        SysDictSubscribe.upFile(reply, file, new HashMap<String, RequestBody>());
        JSONObject json = reply.await();
        assertEquals(0, json.getInt("code"));
        assertFalse(Backend.server.lastHeaders().containsKey("urlname"));
        try (InputStream in = new URL(json.getJSONObject("result").getString("filePath")).openStream()) {
            // One read into a 16-byte buffer; the 5-byte file comes back whole, so n is 5 and
            // copyOf trims the buffer to those bytes.
            byte[] back = new byte[16];
            int n = in.read(back);
            assertArrayEquals(content, java.util.Arrays.copyOf(back, n));
        }
    }

    @Test
    public void aReplyWithoutTheEnvelopeIsAFaultButAnErrorInTheListenerIsNot() {
        List<String> faults = new ArrayList<>();
        OnSuccessAndFaultSub sub = new OnSuccessAndFaultSub(new OnSuccessAndFaultListener() {
            @Override
            public void onSuccess(String result) {
                throw new IllegalStateException("the screen's own fault");
            }

            @Override
            public void onFault(String errorMsg) {
                faults.add(errorMsg);
            }
        }, context);
        // An HTML body cannot be parsed as the code/msg/result envelope, so onFault is called
        // once.
        sub.onNext(ResponseBody.create(null, "<html>502 Bad Gateway</html>"));
        assertEquals(1, faults.size());
        // A well-formed envelope reaches onSuccess, which throws; the count staying at 1 shows
        // that exception is not passed on to onFault.
        sub.onNext(ResponseBody.create(null, "{\"code\":0,\"msg\":\"ok\",\"result\":null}"));
        assertEquals(1, faults.size());
    }
}
