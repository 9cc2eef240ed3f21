// Stand-in for androidx.compose.material3.ButtonDefaults: ContentPadding and buttonColors; colours are
// ignored.
package androidx.compose.material3;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;

public final class ButtonDefaults {
    public static final ButtonDefaults INSTANCE = new ButtonDefaults();

    private static final PaddingValues CONTENT_PADDING = new PaddingValues();

    public PaddingValues getContentPadding() {
        return CONTENT_PADDING;
    }

    /**
     * Both colours are ignored, unlike Material3.
     */
    public ButtonColors buttonColors(long containerColor, long contentColor, Composer composer, int changed) {
        return new ButtonColors();
    }
}
