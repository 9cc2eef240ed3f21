// Stand-in for R8 outlines of androidx.compose.ui.node (g2.h1_2): writing the composite key hash (A) and
// the applier check (C).
package g2;

public final class h1_2 {
    public static void A(int hash, v0.q composer, int key, h_2 setter) {
    }

    public static boolean C(Object applier) {
        return applier instanceof v0.q;
    }
}
