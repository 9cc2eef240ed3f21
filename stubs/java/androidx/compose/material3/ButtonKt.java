// Stand-in for androidx.compose.material3 Button: an android.widget.Button labelled with the texts of its
// content.
package androidx.compose.material3;

import android.widget.Button;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;

public final class ButtonKt {
    /** Button; bit 2 of mask means enabled was left at its default, true. */
    public static void Button(Function0 onClick, Modifier modifier, boolean enabled, Object shape, ButtonColors colors, Object elevation,
            Object border, Object contentPadding, Object content, Composer composer, int changed, int mask) {
        Button button = new Button(composer.context());
        button.setEnabled((mask & 4) != 0 || enabled);
        button.setOnClickListener(v -> onClick.invoke());
        composer.label(button, content);
        // Modifier, colours and padding are ignored, unlike Compose.
        composer.add(button);
    }
}
