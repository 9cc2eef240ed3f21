// Stand-in for androidx.compose.material3 AlertDialog: an android.app.Dialog holding its title, text and
// buttons.
package androidx.compose.material3;

import android.widget.LinearLayout;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;

public final class AndroidAlertDialog_androidKt {
    /**
     * Ignores the modifier, shape, colours, elevation and properties, which Material3 applies.
     */
    public static void AlertDialog(Function0 onDismissRequest, Object confirmButton, Object modifier, Object dismissButton,
            Object title, Object text, Object shape, long containerColor, long iconColor, long titleColor,
            long textColor, float elevation, Object properties, Composer composer, int changed) {
        LinearLayout box = composer.dialog(onDismissRequest);
        composer.inside(box, title);
        composer.inside(box, text);
        LinearLayout buttons = new LinearLayout(composer.context());
        box.addView(buttons);
        composer.inside(buttons, dismissButton);
        composer.inside(buttons, confirmButton);
    }
}
