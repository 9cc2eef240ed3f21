// Stand-in for com.mohamadamin.persianmaterialdatetimepicker.time.TimePickerDialog from the
// PersianMaterialDateTimePicker library, which is not served here. Written for this project with
// only the members the app calls: a dialog with hour and minute pickers.
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Locale;

/**
 * Lets the user pick a time and hands it to the listener, as an hour of day 0-23, when OK is
 * pressed. In 12-hour mode a third picker chooses before or after noon. The pickers are tagged
 * "hour", "minute" and "ampm".
 */
public class TimePickerDialog extends DialogFragment {

    private OnTimeSetListener listener;
    private int hourOfDay;
    private int minute;
    private boolean is24HourMode;

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute);
    }

    public TimePickerDialog() {
    }

    public static TimePickerDialog newInstance(OnTimeSetListener listener, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.listener = listener;
        dialog.hourOfDay = hourOfDay;
        dialog.minute = minute;
        dialog.is24HourMode = is24HourMode;
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            hourOfDay = savedInstanceState.getInt("hourOfDay");
            minute = savedInstanceState.getInt("minute");
            is24HourMode = savedInstanceState.getBoolean("is24HourMode");
        }
        final Context context = getActivity();

        // In 12-hour mode the hour picker holds 0-11 shown as 12, 1, ..., 11.
        final NumberPicker hourPicker = picker(context, "hour", 0, is24HourMode ? 23 : 11,
                is24HourMode ? hourOfDay : hourOfDay % 12);
        if (!is24HourMode) {
            hourPicker.setDisplayedValues(numbers(12, 12));
        }
        final NumberPicker minutePicker = picker(context, "minute", 0, 59, minute);
        minutePicker.setDisplayedValues(numbers(60, 0));
        final NumberPicker ampmPicker = picker(context, "ampm", 0, 1, hourOfDay / 12);
        ampmPicker.setDisplayedValues(new String[]{"ق.ظ", "ب.ظ"});

        NumberPicker.OnValueChangeListener changed = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                hourOfDay = hourPicker.getValue() + (is24HourMode ? 0 : 12 * ampmPicker.getValue());
                minute = minutePicker.getValue();
            }
        };
        hourPicker.setOnValueChangedListener(changed);
        minutePicker.setOnValueChangedListener(changed);
        ampmPicker.setOnValueChangedListener(changed);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        row.addView(hourPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(minutePicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        if (!is24HourMode) {
            row.addView(ampmPicker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }

        return new AlertDialog.Builder(context)
                .setTitle("انتخاب ساعت")
                .setView(row)
                .setPositiveButton("تایید", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            int hour = hourPicker.getValue() + (is24HourMode ? 0 : 12 * ampmPicker.getValue());
                            listener.onTimeSet(new RadialPickerLayout(context), hour, minutePicker.getValue());
                        }
                    }
                })
                .setNegativeButton("انصراف", null)
                .create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("hourOfDay", hourOfDay);
        outState.putInt("minute", minute);
        outState.putBoolean("is24HourMode", is24HourMode);
    }

    private static NumberPicker picker(Context context, String tag, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setTag(tag);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /** Two-digit labels for 0 .. count-1, with 0 shown as zeroLabel (12 on a 12-hour clock). */
    private static String[] numbers(int count, int zeroLabel) {
        String[] labels = new String[count];
        for (int i = 0; i < count; i++) {
            labels[i] = String.format(Locale.ENGLISH, "%02d", i == 0 ? zeroLabel : i);
        }
        return labels;
    }
}
