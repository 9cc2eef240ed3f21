// Stand-in for androidx.compose.ui.text.font.FontWeight (R8 name u2.s_2; Bold as field m).
package u2;

public final class s_2 {
    public static final s_2 m = new s_2();
}
