// Stand-in for shagi's com.shagi.materialdatepicker.date.DatePickerFragmentDialog (not served):
// hands on to materialdatetimepicker's DatePickerDialog, which does the same work.
package com.shagi.materialdatepicker.date;

import androidx.fragment.app.FragmentManager;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

public class DatePickerFragmentDialog {

    private DatePickerDialog dialog;

    /** monthOfYear is zero-based, in the opening date and in the date handed to the listener. */
    public static DatePickerFragmentDialog newInstance(final OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        final DatePickerFragmentDialog fragmentDialog = new DatePickerFragmentDialog();
        fragmentDialog.dialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                listener.onDateSet(fragmentDialog, year, monthOfYear, dayOfMonth);
            }
        }, year, monthOfYear, dayOfMonth);
        return fragmentDialog;
    }

    public void setMaxDate(Calendar maxDate) {
        dialog.setMaxDate(maxDate);
    }

    public void setAccentColor(int color) {
        dialog.setAccentColor(color);
    }

    public void show(FragmentManager manager, String tag) {
        dialog.show(manager, tag);
    }

    public interface OnDateSetListener {
        void onDateSet(DatePickerFragmentDialog view, int year, int monthOfYear, int dayOfMonth);
    }
}
