// Stand-in for androidx.compose.foundation.layout.SpacerKt.Spacer: an empty View of the
// modifier's size.
package androidx.compose.foundation.layout;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

public final class SpacerKt {
    public static void Spacer(Modifier modifier, Composer composer) {
        View space = new View(composer.context());
        composer.modify(space, modifier);
        composer.add(space);
    }
}
