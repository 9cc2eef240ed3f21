// Stand-in for androidx.compose.foundation.ClickableKt.clickable: makes the widget clickable.
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class ClickableKt {
    /**
     * Ignores enabled, which Compose honours.
     */
    public static Modifier clickable(Modifier modifier, boolean enabled, String label, Function0 onClick, int mask) {
        return modifier.then(new Modifier(onClick));
    }
}
