// Stand-in for androidx.compose.material3.Text (R8 name s0.y4_2.b): a TextView in the colour given (ARGB;
// 0 leaves the default), with its modifier's click, padding and size. Font size, font and style are ignored.
package s0;

import android.widget.TextView;

public final class y4_2 {
    public static void b(String text, h1.r_2 modifier, long color, long fontSize, Object fontWeight, Object fontFamily,
            long letterSpacing, Object textDecoration, long lineHeight, int overflow, boolean softWrap, int maxLines,
            int minLines, Object style, v0.q composer, int changed, int changed1, int mask) {
        TextView view = new TextView(composer.context());
        view.setText(text);
        if (color != 0) view.setTextColor((int) color);
        composer.modify(view, modifier);
        composer.add(view);
    }
}
