/*
 * Holds the arguments of one showChoiceRow call so that Compose can run the call again by itself
 * when the row must recompose; invoke replays them on the composer it is handed.
 */
package ui;

import androidx.compose.runtime.Composer;

import ir.galrarix.nazif.orders.FinalPageActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Restart of FinalPageActivity.showChoiceRow with the same arguments.
 */
public final class ChoiceRowRestart implements Function2 {
    private final FinalPageActivity activity;
    private final String title;
    private final int index;
    private final int selectedIndex;
    private final Function1 onSelect;
    private final int changed;

    public ChoiceRowRestart(FinalPageActivity activity, String title, int index, int selectedIndex, Function1 onSelect,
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
        // The saved changed flags are passed with their lowest bit set, so the replayed call
        // differs from the first one only in that bit.
        activity.showChoiceRow(title, index, selectedIndex, onSelect, (Composer) composer, changed | 1);
        return Unit.INSTANCE;
    }
}
