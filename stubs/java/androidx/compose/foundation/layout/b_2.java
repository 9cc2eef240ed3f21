// Stand-in for androidx.compose.foundation.layout padding (g: all, k: start/top/end/bottom, i:
// horizontal/vertical), R8 name androidx.compose.foundation.layout.b_2; ignored.
package androidx.compose.foundation.layout;

import h1.r_2;

public final class b_2 {
    public static r_2 g(r_2 modifier, float all) {
        return modifier;
    }

    public static r_2 k(r_2 modifier, float start, float top, float end, float bottom, int mask) {
        return modifier;
    }

    public static r_2 i(r_2 modifier, float horizontal, float vertical, int mask) {
        return modifier;
    }
}
