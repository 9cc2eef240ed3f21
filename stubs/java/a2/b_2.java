// Stand-in for androidx.compose.foundation.layout (Row|Column)ScopeInstance.weight (R8 name a2.b_2: S(w),
// and R() for weight(1f)); ignored.
package a2;

public final class b_2 {
    public static h1.r_2 S(float weight) {
        return h1.o_2.a;
    }

    public static h1.r_2 R() {
        return h1.o_2.a;
    }
}
