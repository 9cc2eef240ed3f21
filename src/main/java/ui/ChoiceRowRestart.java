package ui;

import ir.galrarix.nazif.orders.FinalPageActivity;

import v0.q;

/**
 * Restart of FinalPageActivity.showChoiceRow with the same arguments.
 */
public final class ChoiceRowRestart implements za.e_2 {
    private final FinalPageActivity activity;
    private final String title;
    private final int index;
    private final int selectedIndex;
    private final za.c_2 onSelect;
    private final int changed;

    public ChoiceRowRestart(FinalPageActivity activity, String title, int index, int selectedIndex, za.c_2 onSelect,
            int changed) {
        this.activity = activity;
        this.title = title;
        this.index = index;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object ignored) {
        activity.showChoiceRow(title, index, selectedIndex, onSelect, (q) composer, changed | 1);
        return ma.o_2.a;
    }
}
