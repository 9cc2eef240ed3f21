// Stand-in for com.mohamadamin.persianmaterialdatetimepicker.time.RadialPickerLayout from the
// PersianMaterialDateTimePicker library, which is not served here. Written for this project: the
// app only names it as the view parameter of TimePickerDialog.OnTimeSetListener.onTimeSet.
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws nothing here; the library's view is the radial clock face.
 */
public class RadialPickerLayout extends View {

    public RadialPickerLayout(Context context) {
        super(context);
    }

    public RadialPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
