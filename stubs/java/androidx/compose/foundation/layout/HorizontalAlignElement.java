// Stand-in for androidx.compose.foundation.layout.HorizontalAlignElement (ColumnScope.align); ignored.
package androidx.compose.foundation.layout;

public final class HorizontalAlignElement extends h1.r_2 {
    public HorizontalAlignElement(h1.g_2 alignment) {
        super(null);
    }
}
