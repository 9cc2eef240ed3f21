// Stand-in for androidx.compose.foundation.layout.Arrangement (R8 name c0.i): Start (a), Top (c),
// Center (e), SpaceBetween (g); SpaceBetween spreads a row's children over its width, the others are ignored.
package c0;

public final class i {
    public static final Object a = new Object();
    public static final b_2 c = new b_2();
    public static final d_2 e = new d_2();
    public static final Object g = new Object();
}
