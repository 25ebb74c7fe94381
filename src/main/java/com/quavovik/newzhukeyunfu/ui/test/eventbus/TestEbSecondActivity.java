/*
 * Lets the user type a message and publish it on the default EventBus as a MessageEvent, which
 * registered subscribers such as TestEbFirstActivity receive. It registers nothing itself and only
 * posts.
 */
package com.quavovik.newzhukeyunfu.ui.test.eventbus;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.test.MessageEvent;
import com.quavovik.newzhukeyunfu.ui.activity.BaseActivity;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;

public class TestEbSecondActivity extends BaseActivity {

    private Context context;
    private EventBus controlBus;
    @BindView(R.id.messageET)
    EditText mMessageET;
    @BindView(R.id.send)
    Button send;

    @Override
    protected void onActivityStart() {
        context = this;
    }

    @OnClick(R.id.send)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.send:
                // Logs the posting thread so it can be compared with the thread names the
                // subscribers log.
                Logger.e("postEvent",Thread.currentThread().getName());
                String message = mMessageET.getText().toString();
                // isEmpty is true only for null or zero length, so whitespace-only text is posted
                // as it is.
                if (TextUtils.isEmpty(message))
                    message = "defaule message";
                // Posting from the UI thread runs the POSTING and MAIN subscribers before post
                // returns; the other modes are queued.
                EventBus.getDefault().post(new MessageEvent(message));
                break;
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_test_eventbus_second;
    }
}
