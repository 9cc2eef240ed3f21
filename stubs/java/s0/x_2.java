// Stand-in for androidx.compose.material3.ButtonDefaults (R8 name s0.x_2): ContentPadding (field a) and
// buttonColors (a(...)); colours are ignored.
package s0;

public final class x_2 {
    public static final c0.n0_2 a = new c0.n0_2();

    public static w_2 a(long containerColor, long contentColor, v0.q composer, int changed) {
        return new w_2();
    }
}
