// Stand-in for androidx.compose.foundation.layout.ColumnMeasurePolicy (R8 name c0.t_2): a vertical LinearLayout.
package c0;

import android.widget.LinearLayout;

public final class t_2 extends e2.h0_2 {
    t_2() {
        super(LinearLayout.VERTICAL);
    }
}
