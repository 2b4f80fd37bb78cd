/*
 * Stand-in for com.jzxiang.pickerview's TimePickerDialog (not served here), written from the app's calls:
 * a support DialogFragment holding a date picker; "确定" hands the chosen day (local midnight, in ms) to the
 * OnDateSetListener. Built with new Builder().setType(Type.YEAR_MONTH_DAY).setCallBack(listener).build().
 */
package com.jzxiang.pickerview;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.GregorianCalendar;

public class TimePickerDialog extends DialogFragment {
    private OnDateSetListener callBack;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final DatePicker picker = new DatePicker(getActivity());
        return new AlertDialog.Builder(getActivity()).setView(picker).setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callBack != null) {
                            callBack.onDateSet(TimePickerDialog.this, new GregorianCalendar(picker.getYear(),
                                    picker.getMonth(), picker.getDayOfMonth()).getTimeInMillis());
                        }
                    }
                }).create();
    }

    public static class Builder {
        private final TimePickerDialog dialog = new TimePickerDialog();

        // the app asks only for YEAR_MONTH_DAY, the one kind this picker shows
        public Builder setType(Type type) {
            // The type is ignored here, and this picker always shows a full date. In the library
            // the type chooses which wheels the dialog shows.
            return this;
        }

        public Builder setCallBack(OnDateSetListener callBack) {
            dialog.callBack = callBack;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
