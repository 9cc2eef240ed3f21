/*
 * Draws one clickable text for each option inside a dropdown menu's content slot. Clicking an item
 * passes that option to onSelect and then sets the shared expanded state to false. The options
 * list is walked at each composition, so the items follow whatever the list holds at that moment.
 */
package ea;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * The items of an hour/minute picker's menu: picking one reports it and closes the menu.
 */
public final class PickerMenuItems implements Function3<Object, Object, Object, Object> {
    private final ArrayList options;
    private final Function1 onSelect;
    private final MutableState expanded;

    public PickerMenuItems(ArrayList options, Function1 onSelect, MutableState expanded, int action) {
        this.options = options;
        this.onSelect = onSelect;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke(Object scope, Object composer, Object changed) {
        // Each option is cast to String for display, so the list must hold only strings. An empty
        // list draws no items.
        for (Object option : options) {
            // The lambda captures this iteration's option, so each item reports its own value.
            // onSelect runs before expanded is cleared.
            Function0 pick = () -> {
                onSelect.invoke(option);
                expanded.setValue(false);
                return Unit.INSTANCE;
            };
            TextKt.Text((String) option, ClickableKt.clickable(Modifier.Companion, false, null, pick, 7), 0L, 0L, null,
                    null, 0L, null, 0L, 0, false, 0, 0, null, (Composer) composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
