// Stand-in for androidx.compose.foundation.layout.ColumnKt.columnMeasurePolicy.
package androidx.compose.foundation.layout;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;

public final class ColumnKt {
    /**
     * Ignores arrangement and alignment, which Compose applies.
     */
    public static ColumnMeasurePolicy columnMeasurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        return new ColumnMeasurePolicy();
    }
}
