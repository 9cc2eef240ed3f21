// Stand-in for androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy:
// a Box stacks its children vertically.
package androidx.compose.foundation.layout;

import android.widget.LinearLayout;

import androidx.compose.ui.layout.MeasurePolicy;

public final class BoxKt {
    public static MeasurePolicy maybeCachedBoxMeasurePolicy(Object alignment, boolean propagateMinConstraints) {
        // Real Box overlaps children; alignment is ignored here.
        return new MeasurePolicy(LinearLayout.VERTICAL);
    }
}
