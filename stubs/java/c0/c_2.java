// Stand-in for androidx.compose.foundation.layout.SpacerKt.Spacer (R8 name c0.c_2.a): an empty View of the
// modifier's size.
package c0;

import android.view.View;

public final class c_2 {
    public static void a(h1.r_2 modifier, v0.q composer) {
        View space = new View(composer.context());
        composer.modify(space, modifier);
        composer.add(space);
    }
}
