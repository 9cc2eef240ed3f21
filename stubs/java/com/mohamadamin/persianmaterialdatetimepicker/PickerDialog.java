// Part of the stand-in for the PersianMaterialDateTimePicker library, which is not served here.
// Written for this project; the library has no such class: it is the dialog set-up that
// date/DatePickerDialog and time/TimePickerDialog share.
package com.mohamadamin.persianmaterialdatetimepicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/** A titled dialog of number pickers side by side, with OK and cancel. */
public abstract class PickerDialog extends DialogFragment {

    /** A picker of min..max at value, tagged so that it can be found. */
    protected static NumberPicker picker(Context context, String tag, int min, int max, int value) {
        NumberPicker picker = new NumberPicker(context);
        picker.setTag(tag);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return picker;
    }

    /** The pickers in a row, each telling changed of its changes; ok runs on OK. */
    protected static Dialog dialog(Context context, String title, NumberPicker.OnValueChangeListener changed,
                                   DialogInterface.OnClickListener ok, NumberPicker... pickers) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (NumberPicker picker : pickers) {
            picker.setOnValueChangedListener(changed);
            row.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(row)
                .setPositiveButton("تایید", ok)
                .setNegativeButton("انصراف", null)
                .create();
    }
}
