// Stand-in for the AOSP datetimepicker's DatePickerDialog (not served): a DialogFragment wrapping the platform's date picker dialog.
package com.android.datetimepicker.date;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerDialog extends DialogFragment {

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth);
    }

    private OnDateSetListener callBack;
    private int year;
    private int monthOfYear;
    private int dayOfMonth;
    private Calendar maxDate;

    public DatePickerDialog() {
    }

    /** monthOfYear is zero-based, as in Calendar.MONTH. */
    public static DatePickerDialog newInstance(OnDateSetListener callBack, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.callBack = callBack;
        dialog.year = year;
        dialog.monthOfYear = monthOfYear;
        dialog.dayOfMonth = dayOfMonth;
        return dialog;
    }

    public void setMaxDate(Calendar calendar) {
        this.maxDate = calendar;
    }

    public Calendar getMaxDate() {
        return maxDate;
    }

    /**
     * None of the fields go into the saved state, so a recreated fragment loses its date and
     * listener, whereas the library's dialog restores its selection.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        android.app.DatePickerDialog dialog = new android.app.DatePickerDialog(getActivity(),
                new android.app.DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        if (callBack != null) {
                            callBack.onDateSet(DatePickerDialog.this, year, month, dayOfMonth);
                        }
                    }
                }, year, monthOfYear, dayOfMonth);
        if (maxDate != null) {
            dialog.getDatePicker().setMaxDate(maxDate.getTimeInMillis());
        }
        return dialog;
    }
}
