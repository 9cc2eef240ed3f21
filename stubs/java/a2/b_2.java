// Stand-in for androidx.compose.foundation.layout weight in a row or a column scope (S(w), and R() for
// weight(1f)); ignored. It keeps its short name: which scope each call is in is not known.
package a2;

import androidx.compose.ui.Modifier;

public final class b_2 {
    public static Modifier S(float weight) {
        return Modifier.Companion;
    }

    public static Modifier R() {
        return Modifier.Companion;
    }
}
