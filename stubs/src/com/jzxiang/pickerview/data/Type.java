/*
 * Stand-in for the com.jzxiang.pickerview library, which no registry here serves: which fields
 * the TimePickerDialog lets the user pick.
 */
package com.jzxiang.pickerview.data;

public enum Type {
    /** Year, month, day, hour and minute. */
    ALL,
    /** Year, month and day. */
    YEAR_MONTH_DAY
}
