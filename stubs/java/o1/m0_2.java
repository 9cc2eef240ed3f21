// Stand-in for androidx.compose.ui.graphics.ColorKt.Color (d) and two colour constants (r, p), R8 name
// o1.m0_2; a colour is its ARGB value.
package o1;

public final class m0_2 {
    public static long d(long argb) {
        return argb;
    }

    public static long r() {
        return 0xFFCCCCCCL;
    }

    public static long p() {
        return 0xFF888888L;
    }
}
