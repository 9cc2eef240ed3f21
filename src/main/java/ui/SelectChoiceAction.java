/*
 * Wraps a stored index as a no-argument click: invoke passes index to onSelect and returns Unit,
 * so each choice button gets its own instance holding its position.
 */
package ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A choice button's click: reports the choice's index.
 */
public final class SelectChoiceAction implements Function0 {
    private final int index;
    private final Function1 onSelect;

    public SelectChoiceAction(int index, int action, Function1 onSelect) {
        this.index = index;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        onSelect.invoke(index);
        return Unit.INSTANCE;
    }
}
