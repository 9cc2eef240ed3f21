// Stand-in for androidx.compose.ui.ComposedModifierKt.materializeModifier.
package androidx.compose.ui;

import androidx.compose.runtime.Composer;

public final class ComposedModifierKt {
    /**
     * Returns modifier unchanged; Compose expands its composed elements.
     */
    public static Modifier materializeModifier(Modifier modifier, Composer composer) {
        return modifier;
    }
}
