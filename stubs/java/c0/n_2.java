// Stand-in for androidx.compose.foundation.layout.BoxKt.maybeCachedBoxMeasurePolicy (R8 name c0.n_2.e):
// a Box stacks its children vertically.
package c0;

import android.widget.LinearLayout;

public final class n_2 {
    public static e2.h0_2 e(Object alignment, boolean propagateMinConstraints) {
        return new e2.h0_2(LinearLayout.VERTICAL);
    }
}
