// Stand-in for androidx.compose.ui.graphics.ColorKt.Color (d) and two colour constants (r, p); a colour is
// its ARGB value. It keeps its short name: which constants r and p are is not known.
package o1;

public final class m0_2 {
    public static long d(long argb) {
        // Returns the ARGB as is; Compose shifts it into the high 32 bits of the packed colour.
        return argb;
    }

    public static long r() {
        return 0xFFCCCCCCL;
    }

    public static long p() {
        return 0xFF888888L;
    }
}
