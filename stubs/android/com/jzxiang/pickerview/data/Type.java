/*
 * Stand-in for jzxiang's TimePickerDialog (com.jzxiang.pickerview), which no registry serves: the
 * wheels a picker shows (see com.jzxiang.pickerview.TimePickerDialog).
 */
package com.jzxiang.pickerview.data;

public enum Type {
    /**
     * This is the only value here; the library's Type has more, such as ALL and YEAR_MONTH_DAY.
     */
    MONTH_DAY_HOUR_MIN
}
