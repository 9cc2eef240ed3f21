// Stand-in for androidx.compose.ui.Alignment.Companion (R8 name h1.b_2): TopStart (l), Top (u),
// CenterVertically (v), Start (x), CenterHorizontally (y). Alignments are ignored.
package h1;

public final class b_2 {
    public static final Object l = new Object();
    public static final h_2 u = new h_2();
    public static final h_2 v = new h_2();
    public static final g_2 x = new g_2();
    public static final g_2 y = new g_2();
}
