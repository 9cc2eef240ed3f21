// Stand-in for com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog from the
// PersianMaterialDateTimePicker library, which is not served here. Written for this project with
// only the members the app calls: a dialog with year, month and day pickers in the Persian calendar.
package com.mohamadamin.persianmaterialdatetimepicker.date;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.NumberPicker;

import com.mohamadamin.persianmaterialdatetimepicker.PickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import java.util.Calendar;

/**
 * Lets the user pick a Persian date and hands it to the listener when OK is pressed. The month is
 * zero-based (0 = Farvardin), here and in onDateSet. The pickers are tagged "year", "month", "day".
 */
public class DatePickerDialog extends PickerDialog {

    private static final String[] MONTH_NAMES = {
            "فروردین", "اردیبهشت", "خرداد", "تیر", "مرداد", "شهریور",
            "مهر", "آبان", "آذر", "دی", "بهمن", "اسفند"
    };

    private OnDateSetListener listener;
    private int year;
    private int month;
    private int day;

    public interface OnDateSetListener {
        void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth);
    }

    public DatePickerDialog() {
    }

    public static DatePickerDialog newInstance(OnDateSetListener listener, int year, int monthOfYear, int dayOfMonth) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.listener = listener;
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            year = savedInstanceState.getInt("year");
            month = savedInstanceState.getInt("month");
            day = savedInstanceState.getInt("day");
        }
        Context context = getActivity();

        final NumberPicker yearPicker = picker(context, "year", Math.min(1300, year), Math.max(1500, year), year);
        final NumberPicker monthPicker = picker(context, "month", 0, 11, month);
        monthPicker.setDisplayedValues(MONTH_NAMES);
        final NumberPicker dayPicker = picker(context, "day", 1, monthLength(year, month), Math.max(1, day));

        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                year = yearPicker.getValue();
                month = monthPicker.getValue();
                dayPicker.setMaxValue(monthLength(year, month));
                day = dayPicker.getValue();
            }
        };
        DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    listener.onDateSet(DatePickerDialog.this,
                            yearPicker.getValue(), monthPicker.getValue(), dayPicker.getValue());
                }
            }
        };
        return dialog(context, "انتخاب تاریخ", changed, ok, yearPicker, monthPicker, dayPicker);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("year", year);
        outState.putInt("month", month);
        outState.putInt("day", day);
    }

    /** 31 days in the first six months, 30 in the next five, and 29 or 30 in Esfand. */
    private static int monthLength(int year, int month) {
        if (month < 6) {
            return 31;
        }
        if (month < 11) {
            return 30;
        }
        PersianCalendar lastDayOfYear = new PersianCalendar();
        lastDayOfYear.setPersianDate(year + 1, 0, 1);
        lastDayOfYear.add(Calendar.DAY_OF_MONTH, -1);
        return lastDayOfYear.getPersianDay();
    }
}
