/*
 * Stand-in for jzxiang's TimePickerDialog (com.jzxiang.pickerview), which no registry serves: the
 * callback that gets the picked time (see com.jzxiang.pickerview.TimePickerDialog).
 */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
