// Stand-in for androidx.compose.foundation.layout.HorizontalAlignElement (ColumnScope.align); ignored.
package androidx.compose.foundation.layout;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public final class HorizontalAlignElement extends Modifier {
    /**
     * The alignment is ignored, unlike Compose.
     */
    public HorizontalAlignElement(Alignment.Horizontal alignment) {
        super(null);
    }
}
