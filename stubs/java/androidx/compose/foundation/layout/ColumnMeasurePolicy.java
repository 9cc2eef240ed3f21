// Stand-in for androidx.compose.foundation.layout.ColumnMeasurePolicy: a vertical LinearLayout.
package androidx.compose.foundation.layout;

import android.widget.LinearLayout;

import androidx.compose.ui.layout.MeasurePolicy;

public final class ColumnMeasurePolicy extends MeasurePolicy {
    ColumnMeasurePolicy() {
        super(LinearLayout.VERTICAL);
    }
}
