// Stand-in for androidx.compose.foundation rememberScrollState and verticalScroll; the whole screen scrolls
// instead.
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class ScrollKt {
    public static Object rememberScrollState(Composer composer) {
        // Null here; Compose returns a ScrollState.
        return null;
    }

    public static Modifier verticalScroll(Modifier modifier, Object scrollState) {
        return modifier;
    }
}
