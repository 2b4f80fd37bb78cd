/* Stand-in for com.jzxiang.pickerview.listener.OnDateSetListener (not served here): gets the picked day in ms. */
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
