/*
 * Demonstrates how EventBus delivers one MessageEvent to subscribers running on different threads.
 * The activity registers itself on the default bus in onActivityStart and unregisters in
 * onDestroy, so while it is alive its five subscriber methods each receive every MessageEvent
 * posted, including those sent from TestEbSecondActivity, which the first button opens. Each
 * handler logs its mode tag with the name of the thread it ran on, then the message text.
 */
package com.quavovik.newzhukeyunfu.ui.test.eventbus;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.test.MessageEvent;
import com.quavovik.newzhukeyunfu.ui.activity.BaseActivity;
import com.orhanobut.logger.Logger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * eventbus的几种模式
 * POSTING (默认) 表示事件处理函数的线程跟发布事件的线程在同一个线程。
 * MAIN 表示事件处理函数的线程在主线程(UI)线程，因此在这里不能进行耗时操作。
 * <p>
 * BACKGROUND  表示事件处理函数的线程在后台线程，因此不能进行UI操作。如果发布事件的线程是主线程(UI线程)，
 * 那么事件处理函数将会开启一个后台线程，如果发布事件的线程是在后台线程，那么事件处理函数就使用该线程。
 * <p>
 * ASYNC 表示无论事件发布的线程是哪一个，事件处理函数始终会新建一个子线程运行，同样不能进行UI操作。
 */
public class TestEbFirstActivity extends BaseActivity {

    private Context context;
    private EventBus controlBus;


    @BindView(R.id.message)
    TextView   mMessageView;

    @Override
    protected void onActivityStart() {
        // Holds the activity itself; onClick uses it for the toasts and the Intent.
        context=this;
        // Registering on the default bus is what lets TestEbSecondActivity's post reach this
        // instance, and onDestroy must unregister from that same default instance.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.button, R.id.button2sticky})
    public void onClick(View view) {
        // Both bound buttons arrive here. button2sticky only shows a toast and posts nothing.
        switch (view.getId()) {
            case R.id.button:
                Toast.makeText(context,"点击了button",Toast.LENGTH_SHORT).show();
                // This activity stays in the back stack under the second one, so it stays
                // registered and receives what the second one posts.
                startActivity(new Intent(context,TestEbSecondActivity.class));
                break;
            case R.id.button2sticky:
                Toast.makeText(context,"点击了button2sticky",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessageEvent(MessageEvent event) {
        // POSTING runs on the poster's thread. The send click posts from the UI thread, so this
        // normally logs the main thread.
        Logger.e("POSTING",Thread.currentThread().getName());
        Logger.e("Message from SecondActivity:" + event.getMessage());
    }
    /*
    *  MAIN 运行在UI主线程中
    * */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(MessageEvent event) {
        Logger.e("MAIN",Thread.currentThread().getName());
        Logger.e("Message from SecondActivity:" + event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onMessageEventMainOrdered(MessageEvent event) {
        // MAIN_ORDERED queues delivery to the main thread and runs it later even when the post
        // comes from the main thread, whereas MAIN runs at once in that case.
        Logger.e("MAIN_ORDERED",Thread.currentThread().getName());
        Logger.e("Message from SecondActivity:" + event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEventBackGround(MessageEvent event) {
        // Because the post comes from the UI thread, EventBus moves this handler to its own
        // background thread.
        Logger.e("BACKGROUND",Thread.currentThread().getName());
        Logger.e("Message from SecondActivity:" + event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onMessageEventAsync(MessageEvent event) {
        Logger.e("ASYNC",Thread.currentThread().getName());
        Logger.e("Message from SecondActivity:" + event.getMessage());
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from keeping a reference to the destroyed activity and
        // calling its handlers.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int setLayout() {
        // This layout must contain the message, button and button2sticky ids, or binding fails.
        return R.layout.activity_test_eventbus_first;
    }


}
