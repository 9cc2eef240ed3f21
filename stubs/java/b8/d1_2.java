// Stand-in for androidx.compose.ui.draw.ClipKt.clip (R8 name b8.d1_2.p); ignored.
package b8;

public final class d1_2 {
    public static h1.r_2 p(h1.r_2 modifier, Object shape) {
        return modifier;
    }
}
