// Stand-in for androidx.compose.foundation.layout.RowKt.rowMeasurePolicy (R8 name c0.r0_2.a).
package c0;

public final class r0_2 {
    public static t0_2 a(Object arrangement, h1.h_2 alignment, v0.q composer, int changed) {
        return new t0_2(arrangement);
    }
}
