// Stand-in for androidx.compose.ui.Modifier (R8 name h1.r_2): keeps a clickable's action, padding (start, top,
// end, bottom) and a fixed width and height, in dp (0: none given); other modifiers are ignored.
package h1;

public class r_2 {
    public final za.a_2 click;
    public final float start, top, end, bottom, width, height;

    public r_2(za.a_2 click) {
        this(click, 0, 0, 0, 0, 0, 0);
    }

    public r_2(za.a_2 click, float start, float top, float end, float bottom, float width, float height) {
        this.click = click;
        this.start = start;
        this.top = top;
        this.end = end;
        this.bottom = bottom;
        this.width = width;
        this.height = height;
    }

    /** then: paddings add up, the first size given holds. */
    public r_2 b(r_2 other) {
        return new r_2(other.click != null ? other.click : click, start + other.start, top + other.top, end + other.end,
                bottom + other.bottom, width != 0 ? width : other.width, height != 0 ? height : other.height);
    }
}
