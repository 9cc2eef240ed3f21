// Stand-in for androidx.compose.foundation.layout padding (all; start, top, end, bottom; horizontal and
// vertical). The callers pass 0 for the sides the mask leaves at their default, so the mask is not read.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public final class PaddingKt {
    public static Modifier padding(Modifier modifier, float all) {
        return modifier.then(new Modifier(null, all, all, all, all, 0, 0));
    }

    public static Modifier padding(Modifier modifier, float start, float top, float end, float bottom, int mask) {
        return modifier.then(new Modifier(null, start, top, end, bottom, 0, 0));
    }

    public static Modifier padding(Modifier modifier, float horizontal, float vertical, int mask) {
        return modifier.then(new Modifier(null, horizontal, vertical, horizontal, vertical, 0, 0));
    }
}
