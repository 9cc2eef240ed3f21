// Stand-in for androidx.compose.ui.text.font.FontWeight: its Companion's Bold; weights are ignored.
package androidx.compose.ui.text.font;

public final class FontWeight {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private static final FontWeight BOLD = new FontWeight();

        public FontWeight getBold() {
            return BOLD;
        }
    }
}
