// Stand-in for androidx.compose.foundation.BackgroundKt.background; ignored.
package androidx.compose.foundation;

import androidx.compose.ui.Modifier;

/**
 * Returns the modifier unchanged, so colour and shape are ignored, unlike Compose.
 */
public final class BackgroundKt {
    public static Modifier background(Modifier modifier, long color, Object shape) {
        return modifier;
    }
}
