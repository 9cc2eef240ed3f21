// Stand-in for com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog from the
// PersianMaterialDateTimePicker library, which is not served here. Written for this project with
// only the members the app calls: a dialog with hour and minute pickers.
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.NumberPicker;

import com.mohamadamin.persianmaterialdatetimepicker.PickerDialog;

import java.util.Locale;

/**
 * Lets the user pick a time and hands it to the listener, as an hour of day 0-23, when OK is
 * pressed. It has the 24-hour mode only, which its one caller asks for. The pickers are tagged
 * "hour" and "minute".
 */
public class TimePickerDialog extends PickerDialog {

    private OnTimeSetListener listener;
    private int hourOfDay;
    private int minute;

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    public TimePickerDialog() {
    }

    /**
     * is24HourMode is ignored; the library can also show a 12-hour face with AM/PM.
     */
    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        dialog.hourOfDay = hourOfDay;
        dialog.minute = minute;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            hourOfDay = savedInstanceState.getInt("hourOfDay");
            minute = savedInstanceState.getInt("minute");
        }
        final Context context = getActivity();

        final NumberPicker hourPicker = picker(context, "hour", 0, 23, hourOfDay);
        final NumberPicker minutePicker = picker(context, "minute", 0, 59, minute);
        minutePicker.setDisplayedValues(numbers(60));

        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                hourOfDay = hourPicker.getValue();
                minute = minutePicker.getValue();
            }
        };
        DialogInterface.OnClickListener ok = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (listener != null) {
                    // A new empty view, where the library hands over its own picker.
                    listener.onTimeSet(new RadialPickerLayout(context), hourPicker.getValue(), minutePicker.getValue());
                }
            }
        };
        return dialog(context, "انتخاب ساعت", changed, ok, hourPicker, minutePicker);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("hourOfDay", hourOfDay);
        outState.putInt("minute", minute);
    }

    /** Two-digit labels for 0 .. count-1. */
    private static String[] numbers(int count) {
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = String.format(Locale.ENGLISH, "%02d", i);
        }
        return labels;
    }
}
