/*
 * Filter screen with three tabs (time, mine, region) above a fragment container and a grid of
 * chosen filter entries. showFragment hides the time fragment, restyles the tabs and, for tab 0
 * only, adds or shows it again; tabs 1 and 2 only change the tab styling. Time choices arrive as
 * TimeEventMessge on the static eventBusTime, which the activity registers on in onActivityStart
 * and leaves in onDestroy. Each such event swaps the grid entry of the previous time type in
 * screenResultList for one of the new type and refreshes the grid.
 */
package com.quavovik.newzhukeyunfu.ui.activity;

import android.content.Context;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.adapter.ScreenResultsGridViewAdapter;
import com.quavovik.newzhukeyunfu.bean.SrceenResult;
import com.quavovik.newzhukeyunfu.bean.event.TimeEventMessge;
import com.quavovik.newzhukeyunfu.bean.test.MessageEvent;
import com.quavovik.newzhukeyunfu.ui.fragment.screen.SelectTimeFragment;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/*
*类的用途： 筛选图片进度
*/
public class ScreenImageProgress extends BaseFragmentActivity {
    @BindView(R.id.ll_time)
    LinearLayout ll_time;//时间选择
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.v_time)
    View v_time;
    @BindView(R.id.ll_mine)
    LinearLayout ll_mine;//我选择
    @BindView(R.id.tv_mine)
    TextView tv_mine;
    @BindView(R.id.v_mine)
    View v_mine;
    @BindView(R.id.ll_region)
    LinearLayout ll_region;//区域选择
    @BindView(R.id.tv_region)
    TextView tv_region;
    @BindView(R.id.v_region)
    View v_region;
    @BindView(R.id.gv_screen_results)
    GridView gv_screen_results;
    private Context context;
    /**
     * Looked up by the tag "time" in showFragment before a new one is created.
     */
    private SelectTimeFragment selectTimeFragment;//时间筛选

    private ScreenResultsGridViewAdapter screenResultsGridViewAdapter;
    /**
     * Both dates are kept across events, so a start-date entry can show a known end date and the
     * reverse.
     */
    private String startTime;
    private String endTime;
    /**
     * Time type of the entry now in the list; "0" means none has been added.
     */
    private String timeType = "0";//时间标识


    /**
     * A separate bus instance, static so it can be posted to without a reference to this activity;
     * this activity registers on it, not on the default bus.
     */
    public static EventBus eventBusTime = new EventBus();
    /**
     * Shared with the grid adapter; changed in place and followed by notifyDataSetChanged.
     */
    private ArrayList<SrceenResult> screenResultList = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_screen_image_progress;
    }

    @Override
    protected void onActivityStart() {
        context = this;
        eventBusTime.register(this);

        screenResultsGridViewAdapter = new ScreenResultsGridViewAdapter(context, screenResultList);
        gv_screen_results.setAdapter(screenResultsGridViewAdapter);
        // Opens on the time tab.
        showFragment(0);
    }

    @OnClick({R.id.ll_goback, R.id.ll_time, R.id.ll_mine, R.id.ll_region, R.id.tv_reset, R.id.tv_determine})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_goback:
                finish();
                break;
            case R.id.ll_time:
                showFragment(0);
                break;
            case R.id.ll_mine:
                showFragment(1);
                break;
            case R.id.ll_region:
                showFragment(2);
                break;
            case R.id.tv_reset:
                // Posted on the default EventBus, not on eventBusTime.
                EventBus.getDefault().post(new MessageEvent("defaule message 重置"));
                break;
        }
    }

    public void showFragment(int i) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (selectTimeFragment == null) {
            // Reuses a fragment already in the manager under "time", so a recreated activity does
            // not add a second copy.
            selectTimeFragment = (SelectTimeFragment) getSupportFragmentManager().findFragmentByTag("time");
        }
        // Everything is hidden first, and only the chosen tab's fragment is shown again.
        hideFragment(transaction);
        setTable(i);
        switch (i) {
            case 0:
                if (selectTimeFragment == null) {
                    selectTimeFragment = new SelectTimeFragment();
                    // The first time, it is added with the tag used for the lookup above.
                    transaction.add(R.id.ll_fragment, selectTimeFragment, "time");
                } else {
                    transaction.show(selectTimeFragment);
                }
                break;
        }
        transaction.commit();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(MessageEvent event) {
        Logger.e("MessageEvent from fragment:" + event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventMainThread(TimeEventMessge messge) {
        Logger.e("TimeEventMessge from Activity:" + messge.getTimeType());
        // An event with the current type changes nothing, unless it is a custom date event.
        if (!timeType.equals(messge.getTimeType()) || "3".equals(timeType) || "4".equals(timeType)) {
            // Removes entries of the previous time type before adding the new one. With no
            // previous type ("0"), nothing is removed.
            if (!timeType.equals("0")) {
                for (int i = 0; i < screenResultList.size(); i++) {
                    if (timeType.equals(screenResultList.get(i).getTpye())) {
                        screenResultList.remove(i);
                    }
                }
            }

            // From "1" to "2", the "最近7天" entry is removed and "最近30天" is added.
            timeType = messge.getTimeType();

            switch (timeType) {
                case "1":
                    SrceenResult sr = new SrceenResult();
                    sr.setContent("最近7天");
                    sr.setTpye(timeType);
                    screenResultList.add(sr);
                    break;
                case "2":
                    SrceenResult sr1 = new SrceenResult();
                    sr1.setContent("最近30天");
                    sr1.setTpye(timeType);
                    screenResultList.add(sr1);
                    break;
                case "3":
                    startTime = messge.getStartTime();
                    SrceenResult sr3 = new SrceenResult();
                    // If no end date has arrived, the entry reads as the start date followed by
                    // "-" and nothing.
                    sr3.setContent(startTime + "-" + (endTime == null ? "" : endTime));
                    sr3.setTpye(timeType);
                    screenResultList.add(sr3);
                    break;
                case "4":
                    endTime = messge.getEndTime();
                    SrceenResult sr4 = new SrceenResult();
                    // Switching from "3" to "4" removes the start entry, and this one shows both
                    // dates as "start-end".
                    sr4.setContent((startTime == null ? "" : startTime) + "-" + endTime);
                    sr4.setTpye(timeType);
                    screenResultList.add(sr4);
                    break;
            }

            // Refreshes the grid only when the condition above let the list change.
            screenResultsGridViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the static bus from keeping a reference to this destroyed activity
        // and delivering events to it.
        eventBusTime.unregister(this);
    }

    /*
    * 切换隐藏fragment
    * */
    public void hideFragment(FragmentTransaction transaction) {
        if (selectTimeFragment != null) {
            transaction.hide(selectTimeFragment);
        }
    }

    /*
    * 顶部tab
    * */
    public void setTable(int i) {
        // Resets all three tabs, then highlights the requested one; an index outside 0–2 leaves
        // all three unselected.
        initButton(ll_time, v_time, tv_time);
        initButton(ll_mine, v_mine, tv_mine);
        initButton(ll_region, v_region, tv_region);
        switch (i) {
            case 0:
                selectedButton(ll_time, v_time, tv_time);
                break;
            case 1:
                selectedButton(ll_mine, v_mine, tv_mine);
                break;
            case 2:
                selectedButton(ll_region, v_region, tv_region);
                break;
        }
    }

    /*
    * 按钮样式
    * @param layout
    * @param view
    * @param tv
    * */
    private void initButton(LinearLayout layout, View view, TextView tv) {
        layout.setBackgroundColor(getResources().getColor(R.color.background_line_gray));
        view.setBackgroundColor(getResources().getColor(R.color.background_line_gray));
        tv.setTextColor(getResources().getColor(R.color.text_gray6));
    }

    /*
    * 按钮选中样式
    * @param layout
    * @param view
    * @param tv
    * */
    private void selectedButton(LinearLayout layout, View view, TextView tv) {
        layout.setBackgroundColor(getResources().getColor(R.color.white));
        view.setBackgroundColor(getResources().getColor(R.color.status_blue));
        tv.setTextColor(getResources().getColor(R.color.status_blue));
    }
}
