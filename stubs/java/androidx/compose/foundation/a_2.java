// Stand-in for androidx.compose.foundation background (a) and clickable (c), R8 name
// androidx.compose.foundation.a_2: clickable makes the widget clickable; background is ignored.
package androidx.compose.foundation;

import h1.r_2;

public final class a_2 {
    public static r_2 a(r_2 modifier, long color, Object shape) {
        return modifier;
    }

    public static r_2 c(r_2 modifier, boolean enabled, String label, za.a_2 onClick, int mask) {
        return modifier.b(new r_2(onClick));
    }
}
