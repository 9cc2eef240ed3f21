// Stand-in for androidx.compose.material3 AlertDialog (a) and Button (b), R8-merged as s0.i3_2: the dialog is
// an android.app.Dialog holding its title, text and buttons; the button an android.widget.Button labelled
// with the texts of its content.
package s0;

import android.widget.Button;
import android.widget.LinearLayout;

public final class i3_2 {
    public static void a(za.a_2 onDismissRequest, Object confirmButton, Object modifier, Object dismissButton,
            Object title, Object text, Object shape, long containerColor, long iconColor, long titleColor,
            long textColor, float elevation, Object properties, v0.q composer, int changed) {
        LinearLayout box = composer.dialog(onDismissRequest);
        composer.inside(box, title);
        composer.inside(box, text);
        LinearLayout buttons = new LinearLayout(composer.context());
        box.addView(buttons);
        composer.inside(buttons, dismissButton);
        composer.inside(buttons, confirmButton);
    }

    /** Button; bit 2 of mask means enabled was left at its default, true. */
    public static void b(za.a_2 onClick, h1.r_2 modifier, boolean enabled, Object shape, w_2 colors, Object elevation,
            Object border, Object contentPadding, Object content, v0.q composer, int changed, int mask) {
        Button button = new Button(composer.context());
        button.setEnabled((mask & 4) != 0 || enabled);
        button.setOnClickListener(v -> onClick.invoke());
        composer.label(button, content);
        composer.add(button);
    }
}
