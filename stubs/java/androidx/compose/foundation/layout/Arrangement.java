// Stand-in for androidx.compose.foundation.layout.Arrangement: Start, Top, Center and SpaceBetween, and the
// Vertical and HorizontalOrVertical kinds; SpaceBetween spreads a row's children over its width, the others
// are ignored.
package androidx.compose.foundation.layout;

public final class Arrangement {
    public static final Arrangement INSTANCE = new Arrangement();

    private static final Object START = new Object(), SPACE_BETWEEN = new Object();
    private static final Vertical TOP = new Vertical();
    private static final HorizontalOrVertical CENTER = new HorizontalOrVertical();

    public static class Vertical {
    }

    public static final class HorizontalOrVertical extends Vertical {
    }

    public Object getStart() {
        return START;
    }

    public Vertical getTop() {
        return TOP;
    }

    public HorizontalOrVertical getCenter() {
        return CENTER;
    }

    public Object getSpaceBetween() {
        return SPACE_BETWEEN;
    }
}
