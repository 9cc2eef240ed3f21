// Stand-in for androidx.compose.foundation rememberScrollState (x) and verticalScroll (F), R8 name cc.m_2;
// the whole screen scrolls instead.
package cc;

public final class m_2 {
    public static Object x(v0.q composer) {
        return null;
    }

    public static h1.r_2 F(h1.r_2 modifier, Object scrollState) {
        return modifier;
    }
}
