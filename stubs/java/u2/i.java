// Stand-in for an androidx.compose.ui.text.font.FontFamily constant (R8 name u2.i.m); fonts are ignored.
package u2;

public final class i {
    public static final Object m = new Object();
}
