// Stand-in for androidx.compose.foundation.layout (Row|Column)ScopeInstance.weight (R8 name a2.b_2: S(w),
// and R() for weight(1f)); ignored.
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
