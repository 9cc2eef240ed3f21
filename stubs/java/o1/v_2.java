// Stand-in for androidx.compose.ui.graphics.Color.Companion (R8 name o1.v_2); a colour is its ARGB value.
package o1;

public final class v_2 {
    public static final long c = 0xFF888888L;
    public static final long f = 0xFFEEEEEEL;
    public static final int l = 0;
}
