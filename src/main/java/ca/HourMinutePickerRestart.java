/*
 * Holds the arguments of one call to RateContractorActivity.HourMinutePicker so that Compose can
 * run the same call again when its scope must be redrawn. invoke receives the composer and repeats
 * the call unchanged except for the flags.
 */
package ca;

import androidx.compose.runtime.Composer;

import ir.galrarix.nazif.comment.RateContractorActivity;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart of RateContractorActivity.HourMinutePicker with the same arguments.
 */
public final class HourMinutePickerRestart implements Function2 {
    private final RateContractorActivity activity;
    private final String title;
    private final String selected;
    private final ArrayList options;
    private final Function1 onSelect;
    private final int changed;

    public HourMinutePickerRestart(RateContractorActivity activity, String title, String selected, ArrayList options, Function1 onSelect,
            int changed) {
        this.activity = activity;
        this.title = title;
        this.selected = selected;
        this.options = options;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        // The stored flags are passed again with their lowest bit set. The second argument of
        // invoke is not used.
        activity.HourMinutePicker(title, selected, options, onSelect, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
