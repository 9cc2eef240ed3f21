// Stand-in for androidx.compose.foundation.layout.SpacerKt.Spacer (R8 name c0.c_2.a); sizes are ignored.
package c0;

public final class c_2 {
    public static void a(h1.r_2 modifier, v0.q composer) {
    }
}
