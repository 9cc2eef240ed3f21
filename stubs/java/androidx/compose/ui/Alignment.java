// Stand-in for androidx.compose.ui.Alignment: its Companion's TopStart, Top, CenterVertically, Start and
// CenterHorizontally, and the Horizontal and Vertical kinds. Alignments are ignored.
package androidx.compose.ui;

public final class Alignment {
    public static final Companion Companion = new Companion();

    public static final class Horizontal {
    }

    public static final class Vertical {
    }

    public static final class Companion {
        private static final Object TOP_START = new Object();
        private static final Vertical TOP = new Vertical(), CENTER_VERTICALLY = new Vertical();
        private static final Horizontal START = new Horizontal(), CENTER_HORIZONTALLY = new Horizontal();

        /**
         * TopStart is a bare Object here, whereas in Compose it is an Alignment.
         */
        public Object getTopStart() {
            return TOP_START;
        }

        public Vertical getTop() {
            return TOP;
        }

        public Vertical getCenterVertically() {
            return CENTER_VERTICALLY;
        }

        public Horizontal getStart() {
            return START;
        }

        public Horizontal getCenterHorizontally() {
            return CENTER_HORIZONTALLY;
        }
    }
}
