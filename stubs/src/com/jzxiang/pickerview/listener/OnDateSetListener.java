/*
 * Stand-in for the com.jzxiang.pickerview library, which no registry here serves: receives the
 * time picked in a TimePickerDialog, in milliseconds.
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
