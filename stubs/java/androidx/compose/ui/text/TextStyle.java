// Stand-in for androidx.compose.ui.text.TextStyle.copy$default; styles are ignored.
package androidx.compose.ui.text;


public final class TextStyle {
    /**
     * Returns style itself, ignoring every other argument; Compose returns a new copy.
     */
    public static Object copy(Object style, long color, long fontSize, Object fontWeight, Object fontStyle,
            long letterSpacing, long lineHeight, Object textAlign, Object textDirection, int mask) {
        return style;
    }
}
