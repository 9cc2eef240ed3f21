// Stand-in for androidx.compose.ui.Modifier.Companion (R8 name h1.o_2, the empty modifier as field a).
package h1;

public final class o_2 extends r_2 {
    public static final o_2 a = new o_2();

    private o_2() {
        super(null);
    }
}
