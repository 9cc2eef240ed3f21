// Stand-in for androidx.compose.foundation.layout.RowKt.rowMeasurePolicy.
package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

public final class RowKt {
    /**
     * The vertical alignment is ignored, unlike Compose.
     */
    public static RowMeasurePolicy rowMeasurePolicy(Object arrangement, Alignment.Vertical alignment, Composer composer, int changed) {
        return new RowMeasurePolicy(arrangement);
    }
}
