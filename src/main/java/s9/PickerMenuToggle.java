/*
 * Action 0 sets expanded to true and every other value sets it to false, so 1 and any unexpected
 * code both close the menu.
 */
package s9;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Opens (0) or closes (1) an hour/minute picker's menu.
 */
public final class PickerMenuToggle implements Function0 {
    private final MutableState expanded;
    private final int action;

    public PickerMenuToggle(MutableState expanded, int action) {
        this.expanded = expanded;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        expanded.setValue(action == 0);
        return Unit.INSTANCE;
    }
}
