package ca;

import ir.galrarix.nazif.comment.RateContractorActivity;

import java.util.ArrayList;

import v0.q;

/**
 * Restart of RateContractorActivity.HourMinutePicker with the same arguments.
 */
public final class j_2 implements za.e_2 {
    private final RateContractorActivity activity;
    private final String title;
    private final String selected;
    private final ArrayList options;
    private final za.c_2 onSelect;
    private final int changed;

    public j_2(RateContractorActivity activity, String title, String selected, ArrayList options, za.c_2 onSelect,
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
        activity.HourMinutePicker(title, selected, options, onSelect, (q) composer, changed | 1);
        return ma.o_2.a;
    }
}
