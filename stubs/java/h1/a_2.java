// Stand-in for androidx.compose.ui.ComposedModifierKt.materializeModifier (R8 name h1.a_2.c).
package h1;

public final class a_2 {
    public static r_2 c(r_2 modifier, v0.q composer) {
        return modifier;
    }
}
