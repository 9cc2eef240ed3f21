// Stand-in for an androidx.compose.ui.text.font.FontFamily constant (m); fonts are ignored. It keeps its
// short name: which family it is is not known.
package u2;

public final class i {
    public static final Object m = new Object();
}
