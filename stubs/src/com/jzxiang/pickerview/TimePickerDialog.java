/*
 * Stand-in for the com.jzxiang.pickerview library, which no registry here serves: a support
 * DialogFragment with number wheels for year, month and day (and hour and minute for Type.ALL)
 * inside the given range. The sure button passes the picked time in milliseconds to the
 * OnDateSetListener.
 */
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {

    private Type type = Type.ALL;
    private String cancelText = "取消";
    private String sureText = "确定";
    private String titleText = "";
    private String yearText = "";
    private String monthText = "";
    private String dayText = "";
    private String hourText = "";
    private String minuteText = "";
    private boolean cyclic = true;
    private long minMillseconds;
    private long maxMillseconds;
    private long currentMillseconds;
    private int themeColor = 0xFF3F51B5;
    private int normalColor = Color.GRAY;
    private int selectorColor = Color.BLACK;
    private int textSizeSp = 12;
    private OnDateSetListener callBack;

    private boolean showing;
    private final Calendar picked = Calendar.getInstance();
    private final Calendar low = Calendar.getInstance();
    private final Calendar high = Calendar.getInstance();
    private NumberPicker yearPicker;
    private NumberPicker monthPicker;
    private NumberPicker dayPicker;
    private NumberPicker hourPicker;
    private NumberPicker minutePicker;

    @Override
    public void show(FragmentManager manager, String tag) {
        if (showing || isAdded()) {
            return;
        }
        showing = true;
        super.show(manager, tag);
    }

    @Override
    public void showNow(FragmentManager manager, String tag) {
        if (showing || isAdded()) {
            return;
        }
        showing = true;
        super.showNow(manager, tag);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        showing = false;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        long now = System.currentTimeMillis();
        low.setTimeInMillis(minMillseconds > 0 ? minMillseconds : now);
        if (minMillseconds <= 0) {
            low.add(Calendar.YEAR, -50);
        }
        high.setTimeInMillis(maxMillseconds > 0 ? maxMillseconds : now);
        if (maxMillseconds <= 0) {
            high.add(Calendar.YEAR, 50);
        }
        picked.setTimeInMillis(currentMillseconds > 0 ? currentMillseconds : now);
        clamp();

        float density = context.getResources().getDisplayMetrics().density;
        int pad = (int) (12 * density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setBackgroundColor(themeColor);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, cancelText, pad);
        TextView title = barText(context, titleText, pad);
        title.setGravity(Gravity.CENTER);
        TextView sure = barText(context, sureText, pad);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.setPadding(pad, pad, pad, pad);
        yearPicker = addWheel(context, wheels, yearText);
        monthPicker = addWheel(context, wheels, monthText);
        dayPicker = addWheel(context, wheels, dayText);
        if (type == Type.ALL) {
            hourPicker = addWheel(context, wheels, hourText);
            minutePicker = addWheel(context, wheels, minuteText);
        } else {
            hourPicker = null;
            minutePicker = null;
        }
        root.addView(wheels);
        refreshWheels();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onDateSet(TimePickerDialog.this, picked.getTimeInMillis());
                }
                dismiss();
            }
        });

        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        return dialog;
    }

    private TextView barText(Context context, String text, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(16);
        view.setPadding(pad, pad, pad, pad);
        return view;
    }

    private NumberPicker addWheel(Context context, LinearLayout parent, String unit) {
        NumberPicker picker = new NumberPicker(context);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker has no setters for text color and size below API 29, so on older devices
        // this stub leaves the wheel numbers in the platform's own style and ignores the selector
        // color and text size; the library draws its own wheels and applies these settings at any
        // API level.
        if (Build.VERSION.SDK_INT >= 29) {
            picker.setTextColor(selectorColor);
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp,
                    context.getResources().getDisplayMetrics()));
        }
        picker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker p, int oldVal, int newVal) {
                readWheels();
            }
        });
        parent.addView(picker);
        TextView label = new TextView(context);
        label.setText(unit);
        // In this stub the normal color only tints the unit label beside each wheel, whereas in
        // the library it colors the wheel items that are not selected.
        label.setTextColor(normalColor);
        label.setTextSize(textSizeSp);
        label.setPadding(0, 0, (int) (8 * context.getResources().getDisplayMetrics().density), 0);
        parent.addView(label);
        return picker;
    }

    private void readWheels() {
        picked.set(Calendar.DAY_OF_MONTH, 1);
        picked.set(Calendar.YEAR, yearPicker.getValue());
        picked.set(Calendar.MONTH, monthPicker.getValue() - 1);
        picked.set(Calendar.DAY_OF_MONTH,
                Math.min(dayPicker.getValue(), picked.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (type == Type.ALL) {
            picked.set(Calendar.HOUR_OF_DAY, hourPicker.getValue());
            picked.set(Calendar.MINUTE, minutePicker.getValue());
            picked.set(Calendar.SECOND, 0);
            picked.set(Calendar.MILLISECOND, 0);
        }
        clamp();
        refreshWheels();
    }

    private void clamp() {
        if (picked.before(low)) {
            picked.setTimeInMillis(low.getTimeInMillis());
        } else if (picked.after(high)) {
            picked.setTimeInMillis(high.getTimeInMillis());
        }
    }

    /** Each wheel offers only the values that keep the picked time inside the range. */
    private void refreshWheels() {
        int y = picked.get(Calendar.YEAR);
        int m = picked.get(Calendar.MONTH);
        int d = picked.get(Calendar.DAY_OF_MONTH);
        int h = picked.get(Calendar.HOUR_OF_DAY);
        setRange(yearPicker, low.get(Calendar.YEAR), high.get(Calendar.YEAR), y);
        boolean atLow = y == low.get(Calendar.YEAR);
        boolean atHigh = y == high.get(Calendar.YEAR);
        setRange(monthPicker, atLow ? low.get(Calendar.MONTH) + 1 : 1,
                atHigh ? high.get(Calendar.MONTH) + 1 : 12, m + 1);
        atLow = atLow && m == low.get(Calendar.MONTH);
        atHigh = atHigh && m == high.get(Calendar.MONTH);
        setRange(dayPicker, atLow ? low.get(Calendar.DAY_OF_MONTH) : 1,
                atHigh ? high.get(Calendar.DAY_OF_MONTH) : picked.getActualMaximum(Calendar.DAY_OF_MONTH), d);
        if (hourPicker == null) {
            return;
        }
        atLow = atLow && d == low.get(Calendar.DAY_OF_MONTH);
        atHigh = atHigh && d == high.get(Calendar.DAY_OF_MONTH);
        setRange(hourPicker, atLow ? low.get(Calendar.HOUR_OF_DAY) : 0,
                atHigh ? high.get(Calendar.HOUR_OF_DAY) : 23, h);
        atLow = atLow && h == low.get(Calendar.HOUR_OF_DAY);
        atHigh = atHigh && h == high.get(Calendar.HOUR_OF_DAY);
        setRange(minutePicker, atLow ? low.get(Calendar.MINUTE) : 0,
                atHigh ? high.get(Calendar.MINUTE) : 59, picked.get(Calendar.MINUTE));
    }

    private void setRange(NumberPicker picker, int min, int max, int value) {
        picker.setMinValue(0);
        picker.setMaxValue(max);
        picker.setMinValue(min);
        picker.setValue(value);
        picker.setWrapSelectorWheel(cyclic);
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setCancelStringId(String text) {
            dialog.cancelText = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            dialog.sureText = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            dialog.titleText = text;
            return this;
        }

        public Builder setYearText(String text) {
            dialog.yearText = text;
            return this;
        }

        public Builder setMonthText(String text) {
            dialog.monthText = text;
            return this;
        }

        public Builder setDayText(String text) {
            dialog.dayText = text;
            return this;
        }

        public Builder setHourText(String text) {
            dialog.hourText = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            dialog.minuteText = text;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            dialog.maxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            dialog.currentMillseconds = millseconds;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            dialog.normalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            dialog.selectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int sp) {
            dialog.textSizeSp = sp;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
