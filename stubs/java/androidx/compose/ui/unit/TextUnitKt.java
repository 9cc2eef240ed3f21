// Stand-in for androidx.compose.ui.unit.TextUnitKt.getSp(Int); sizes are ignored.
package androidx.compose.ui.unit;

public final class TextUnitKt {
    public static long getSp(int sp) {
        // The plain number here; Compose packs the unit and the float bits.
        return sp;
    }
}
