// Stand-in for androidx.compose.ui.node.ComposeUiNode.Companion (R8 name g2.i): Constructor (a),
// SetCompositeKeyHash (b), SetMeasurePolicy (c), SetModifier (d), SetResolvedCompositionLocals (e).
package g2;

public final class i {
    private static final n_2 CONSTRUCTOR = new n_2();
    private static final h_2 KEY_HASH = new h_2(), MEASURE_POLICY = new h_2(), MODIFIER = new h_2(),
            LOCALS = new h_2();

    public static n_2 a() {
        return CONSTRUCTOR;
    }

    public static h_2 b() {
        return KEY_HASH;
    }

    public static h_2 c() {
        return MEASURE_POLICY;
    }

    public static h_2 d() {
        return MODIFIER;
    }

    public static h_2 e() {
        return LOCALS;
    }
}
