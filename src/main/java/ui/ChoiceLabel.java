/*
 * Draws one text label for a choice or dialog button from a title and a selected flag, both fixed
 * at construction.
 */
package ui;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A button's label; a selected choice is marked with a tick.
 */
public final class ChoiceLabel implements Function3<Object, Object, Object, Object> {
    private final String title;
    private final boolean isSelected;

    public ChoiceLabel(String title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // A selected choice gets a tick and a space before its title; otherwise the title is shown
        // exactly as given.
        TextKt.Text(isSelected ? "✓ " + title : title, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                (Composer) composer, 0, 0, 131070);
        return Unit.INSTANCE;
    }
}
