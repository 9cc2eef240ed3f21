// Stand-in for androidx.compose.ui.text.TextStyle.copy$default (R8 name p2.j0_2.a); styles are ignored.
package p2;

public final class j0_2 {
    public static Object a(Object style, long color, long fontSize, Object fontWeight, Object fontStyle,
            long letterSpacing, long lineHeight, Object textAlign, Object textDirection, int mask) {
        return style;
    }
}
