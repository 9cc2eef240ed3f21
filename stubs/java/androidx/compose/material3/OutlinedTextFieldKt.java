// Stand-in for androidx.compose.material3.OutlinedTextField: an EditText like the
// TextField stand-in TextFieldKt, with the label's text as its hint.
package androidx.compose.material3;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class OutlinedTextFieldKt {
    public static void OutlinedTextField(String value, Function1 onValueChange, Modifier modifier, boolean enabled, Object textStyle,
            Object label, Object placeholder, Object leadingIcon, Object trailingIcon, Object supportingText,
            boolean singleLine, int maxLines, int minLines, Object colors, Object shape, Composer composer, int changed,
            int changed1, int mask) {
        // Bit 3 of mask: enabled left at default, true.
        TextFieldKt.field(value, onValueChange, (mask & 8) != 0 || enabled, label != null ? label : placeholder, singleLine,
                maxLines, composer);
    }
}
