/*
 * Two text fields open one shared year-month-day picker, and timeType records which field was
 * tapped. onDateSet formats the chosen moment, stores and shows it, then posts both current dates.
 * The fragment registers on the default EventBus when its view is created and unregisters in
 * onDestroyView, so a reset reaches it only while its view exists.
 */
package com.quavovik.newzhukeyunfu.ui.fragment.screen;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jzxiang.pickerview.TimePickerDialog;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.quavovik.newzhukeyunfu.R;
import com.quavovik.newzhukeyunfu.bean.event.TimeEventMessge;
import com.quavovik.newzhukeyunfu.bean.test.MessageEvent;
import com.quavovik.newzhukeyunfu.ui.activity.ScreenImageProgress;
import com.quavovik.newzhukeyunfu.ui.fragment.BaseFragment;
import com.orhanobut.logger.Logger;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 时间筛选
 * Picks a start or end date (yyyy-MM-dd) and posts it as a TimeEventMessge on
 * ScreenImageProgress.eventBusTime: type "3" for the start, "4" for the end. A MessageEvent on the
 * default bus (the host's reset) clears both dates.
 */
public class SelectTimeFragment extends BaseFragment implements OnDateSetListener {

    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;

    private TimePickerDialog mDialogYearMonthDay;
    /**
     * Formats in the device's default time zone, so the text is the local calendar day of the
     * picked moment.
     */
    private SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * "3" while the start date is being picked, "4" for the end date.
     */
    private String timeType;
    /**
     * Null until picked and again after a reset. Each posted event carries both, so the receiver
     * sees the other end even when only one changed.
     */
    private String startTime;
    private String endTime;

    @Override
    protected int setLayout() {
        return R.layout.fragment_select_time;
    }

    @Override
    protected void onCreateViewStart() {
        EventBus.getDefault().register(this);
        // Built once per view. Its callback is this fragment, so onDateSet handles both fields.
        mDialogYearMonthDay = new TimePickerDialog.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setSureStringId("确定")
                .setTitleStringId("时间选择器")
                .setYearText("年")
                .setMonthText("月")
                .setDayText("日")
                .setThemeColor(getResources().getColor(R.color.background_blue))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_gray))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_red))
                .setWheelItemTextSize(12)
                .setCallBack(this)
                .build();
    }

    @OnClick({R.id.tv_start_time, R.id.tv_end_time})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_start_time:
                timeType = "3";
                // Both fields open the same dialog and tag, and timeType tells onDateSet which
                // field to fill.
                mDialogYearMonthDay.show(getFragmentManager(), "year_month_day");
                break;
            case R.id.tv_end_time:
                timeType = "4";
                mDialogYearMonthDay.show(getFragmentManager(), "year_month_day");
                break;
        }
    }

    @Override
    public void onDateSet(TimePickerDialog timePickerView, long millseconds) {
        // Only the day part is kept. Any time of day in millseconds is dropped by the pattern.
        String text = sf.format(new Date(millseconds));
        Logger.e("时间=" + text);
        if ("3".equals(timeType)) {
            startTime = text;
            tv_start_time.setText(text);
        } else if ("4".equals(timeType)) {
            endTime = text;
            tv_end_time.setText(text);
        } else {
            return;
        }
        // The other end may still be null. For example, picking only a start sends type "3" with a
        // null end.
        ScreenImageProgress.eventBusTime.post(new TimeEventMessge(timeType, startTime, endTime));
    }

    //重置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // The stored dates are cleared as well as the text, so the next event after a reset does
        // not carry an old value for the other end.
        startTime = null;
        endTime = null;
        tv_start_time.setText("");
        tv_end_time.setText("");
    }

    @Override
    public void onDestroyView() {
        // This undoes the register in onCreateViewStart, so a view created again later can
        // register without error.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }
}
