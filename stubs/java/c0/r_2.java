// Stand-in for androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy (R8 name c0.r_2.a).
package c0;

public final class r_2 {
    public static t_2 a(b_2 arrangement, h1.g_2 alignment, v0.q composer, int changed) {
        return new t_2();
    }
}
