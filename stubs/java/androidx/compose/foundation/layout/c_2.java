// Stand-in for androidx.compose.foundation.layout sizes (b fillMaxSize, c/d fillMaxWidth, e height,
// j size, n width), R8 name androidx.compose.foundation.layout.c_2: height, size and width fix the widget's
// size; the fills are ignored (a widget in a column fills its width already).
package androidx.compose.foundation.layout;

import h1.r_2;

public final class c_2 {
    public static r_2 b(r_2 modifier) {
        return modifier;
    }

    public static r_2 c(r_2 modifier, float fraction) {
        return modifier;
    }

    public static r_2 d(r_2 modifier) {
        return modifier;
    }

    public static r_2 e(r_2 modifier, float height) {
        return modifier.b(new r_2(null, 0, 0, 0, 0, 0, height));
    }

    public static r_2 j(r_2 modifier, float size) {
        return modifier.b(new r_2(null, 0, 0, 0, 0, size, size));
    }

    public static r_2 n(r_2 modifier, float width) {
        return modifier.b(new r_2(null, 0, 0, 0, 0, width, 0));
    }
}
