// Stand-in for androidx.compose.material3.DropdownMenu: while expanded, its items show in
// a list under the widget that opened it.
package androidx.compose.material3;

import android.widget.LinearLayout;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

public final class AndroidMenu_androidKt {
    public static void DropdownMenu(boolean expanded, Function0 onDismissRequest, Object modifier, long offset, Object scrollState,
            Object properties, Object shape, long containerColor, float tonalElevation, float shadowElevation,
            Object content, Composer composer, int changed) {
        if (!expanded) return;
        LinearLayout menu = new LinearLayout(composer.context());
        menu.setOrientation(LinearLayout.VERTICAL);
        // Added inline, not as a popup like Compose's DropdownMenu.
        composer.add(menu);
        composer.inside(menu, content);
    }
}
