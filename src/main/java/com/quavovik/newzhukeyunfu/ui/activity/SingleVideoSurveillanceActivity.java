/*
 * Plays one video channel full width under the screen's top bar. A login id, a start channel and a
 * channel offset arrive as intent extras, and a single PlaySurfaceView is created at runtime and
 * added over the layout. Preview starts one second later on channel m_iStartChan + finalI. Tapping
 * the video or the back bar closes the screen, and onDestroy stops the preview.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.utils.DpTools;
import com.quavovik.newzhukeyunfu.utils.StatusBarUtil;
import com.quavovik.newzhukeyunfu.view.haikang.PlaySurfaceView;

public class SingleVideoSurveillanceActivity extends BaseActivity {


    private Context context;
    /**
     * Holds the one playing view; both the delayed preview task and onDestroy read it.
     */
    private PlaySurfaceView[] playView = new PlaySurfaceView[1];

    @Override
    protected void onActivityStart() {
        context = this;
        Bundle bundle = getIntent().getExtras();
        // Missing extras read as 0, so an absent "finalI" plays the start channel itself.
        final int m_iLogID = bundle.getInt("m_iLogID");
        final int m_iStartChan = bundle.getInt("m_iStartChan");
        final int finalI = bundle.getInt("finalI");

        DisplayMetrics metric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metric);

        playView[0] = new PlaySurfaceView(this);
        // Gets twice the screen width in pixels, e.g. 2160 for a display 1080 pixels wide.
        playView[0].setParam(metric.widthPixels * 2);

        FrameLayout.LayoutParams l = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin is the dp2px value for 50 plus the status bar height, so the video starts
        // below the bar drawn from the layout.
        l.topMargin = DpTools.dp2px(context,50) + StatusBarUtil.getStatusBarHeight(context);
        l.gravity = Gravity.TOP | Gravity.LEFT;
        // addContentView adds the view on top of the layout set from setLayout, without replacing
        // it.
        this.addContentView(playView[0], l);

        playView[0].setVisibility(View.VISIBLE);


        // Preview starts one second after the view is added. The wait happens on a background
        // thread, and startPreview itself runs on the UI thread. If the thread is interrupted, or
        // the screen is destroyed by then, no preview starts.
        new Thread() {
            public void run() {
                super.run();
                try {
                    sleep(1000);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            if (!isDestroyed()) {
                                playView[0].startPreview(m_iLogID, m_iStartChan + finalI);// 播放第finalI个通道
                            }
                        }
                    });
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }.start();

        // A tap anywhere on the video closes the screen, the same as the back bar.
        playView[0].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }

        });
    }


    @OnClick({R.id.ll_goback})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_goback:
                finish();
                break;
        }

    }

    @Override
    protected int setLayout() {
        return R.layout.activity_video_single_surveillance;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops the view started by the delayed task. That task checks isDestroyed, so it
        // does not start playback after this point.
        playView[0].stopPreview();
    }
}
