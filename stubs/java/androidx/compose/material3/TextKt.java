// Stand-in for androidx.compose.material3.Text: a TextView in the colour given (ARGB;
// 0 leaves the default), with its modifier's click, padding and size. Font size, font and style are ignored.
package androidx.compose.material3;

import android.widget.TextView;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class TextKt {
    public static void Text(String text, Modifier modifier, long color, long fontSize, Object fontWeight, Object fontFamily,
            long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object style, Composer composer, int changed, int changed1, int mask) {
        // maxLines, overflow and softWrap are ignored here.
        TextView view = new TextView(composer.context());
        view.setText(text);
        if (color != 0) view.setTextColor((int) color);
        composer.modify(view, modifier);
        composer.add(view);
    }
}
