// Stand-in for androidx.compose.foundation.layout padding (g: all, k: start/top/end/bottom, i:
// horizontal/vertical), R8 name androidx.compose.foundation.layout.b_2. The callers pass 0 for the sides
// the mask leaves at their default, so the mask is not read.
package androidx.compose.foundation.layout;

import h1.r_2;

public final class b_2 {
    public static r_2 g(r_2 modifier, float all) {
        return modifier.b(new r_2(null, all, all, all, all, 0, 0));
    }

    public static r_2 k(r_2 modifier, float start, float top, float end, float bottom, int mask) {
        return modifier.b(new r_2(null, start, top, end, bottom, 0, 0));
    }

    public static r_2 i(r_2 modifier, float horizontal, float vertical, int mask) {
        return modifier.b(new r_2(null, horizontal, vertical, horizontal, vertical, 0, 0));
    }
}
