// Stand-in for androidx.compose.ui.Modifier: keeps a clickable's action, padding (start, top,
// end, bottom) and a fixed width and height, in dp (0: none given); other modifiers are ignored.
package androidx.compose.ui;

import kotlin.jvm.functions.Function0;

public class Modifier {
    /** Modifier.Companion, the empty modifier. */
    public static final Modifier Companion = new Modifier(null);

    public final Function0 click;
    public final float start, top, end, bottom, width, height;

    public Modifier(Function0 click) {
        this(click, 0, 0, 0, 0, 0, 0);
    }

    public Modifier(Function0 click, float start, float top, float end, float bottom, float width, float height) {
        this.click = click;
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        this.width = width;
        this.height = height;
    }

    /** then: paddings add up, the first size given holds. */
    public Modifier then(Modifier other) {
        return new Modifier(other.click != null ? other.click : click, start + other.start, top + other.top, end + other.end,
                bottom + other.bottom, width != 0 ? width : other.width, height != 0 ? height : other.height);
    }
}
