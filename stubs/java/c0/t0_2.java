// Stand-in for androidx.compose.foundation.layout.RowMeasurePolicy (R8 name c0.t0_2): a horizontal LinearLayout.
package c0;

import android.widget.LinearLayout;

public final class t0_2 extends e2.h0_2 {
    t0_2(Object arrangement) {
        super(LinearLayout.HORIZONTAL, arrangement);
    }
}
