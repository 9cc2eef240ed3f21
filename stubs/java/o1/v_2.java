// Stand-in for colour constants of androidx.compose.ui.graphics.Color.Companion; a colour is its ARGB value.
// It keeps its short name: which constants they are is not known.
package o1;

public final class v_2 {
    public static final long c = 0xFF888888L;
    public static final long f = 0xFFEEEEEEL;
    public static final int l = 0;
}
