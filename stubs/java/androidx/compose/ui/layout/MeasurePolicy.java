// Stand-in for androidx.compose.ui.layout.MeasurePolicy: the orientation of the
// LinearLayout that stands in for the node, and a row's arrangement (Arrangement.INSTANCE).
package androidx.compose.ui.layout;

import androidx.compose.foundation.layout.Arrangement;


public class MeasurePolicy {
    public final int orientation;
    public final Object arrangement;

    public MeasurePolicy(int orientation) {
        this(orientation, null);
    }

    public MeasurePolicy(int orientation, Object arrangement) {
        this.orientation = orientation;
        this.arrangement = arrangement;
    }
}
