// Stand-in for androidx.compose.foundation.layout sizes (fillMaxSize, fillMaxWidth, height, size, width):
// height, size and width fix the widget's size; the fills are ignored (a widget in a column fills its width
// already).
package androidx.compose.foundation.layout;

import androidx.compose.ui.Modifier;

public final class SizeKt {
    public static Modifier fillMaxSize(Modifier modifier) {
        return modifier;
    }

    public static Modifier fillMaxWidth(Modifier modifier, float fraction) {
        // Ignores fraction, which in Compose fills that share of width.
        return modifier;
    }

    public static Modifier fillMaxWidth(Modifier modifier) {
        return modifier;
    }

    public static Modifier height(Modifier modifier, float height) {
        return modifier.then(new Modifier(null, 0, 0, 0, 0, 0, height));
    }

    public static Modifier size(Modifier modifier, float size) {
        return modifier.then(new Modifier(null, 0, 0, 0, 0, size, size));
    }

    public static Modifier width(Modifier modifier, float width) {
        return modifier.then(new Modifier(null, 0, 0, 0, 0, width, 0));
    }
}
