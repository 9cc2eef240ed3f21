// Stand-in for androidx.compose.ui.unit.TextUnitKt.getSp(Int), which R8 merged into this GMS class name
// (h3_2.x); sizes are ignored.
package com.google.android.gms.internal.measurement;

public final class h3_2 {
    public static long x(int sp) {
        return sp;
    }
}
