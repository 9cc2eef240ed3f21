// Stand-in for androidx.compose.material3.DropdownMenu (R8 name s0.o_2.a): while expanded, its items show in
// a list under the widget that opened it.
package s0;

import android.widget.LinearLayout;

public final class o_2 {
    public static void a(boolean expanded, za.a_2 onDismissRequest, Object modifier, long offset, Object scrollState,
            Object properties, Object shape, long containerColor, float tonalElevation, float shadowElevation,
            Object content, v0.q composer, int changed) {
        if (!expanded) return;
        LinearLayout menu = new LinearLayout(composer.context());
        menu.setOrientation(LinearLayout.VERTICAL);
        composer.add(menu);
        composer.inside(menu, content);
    }
}
