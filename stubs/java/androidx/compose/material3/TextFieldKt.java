// Stand-in for androidx.compose.material3.TextField: an EditText showing value, with the
// placeholder's text as its hint; each edit goes to onValueChange. Bit 3 of mask means enabled was left at
// its default, true.
package androidx.compose.material3;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class TextFieldKt {
    public static void TextField(String value, Function1 onValueChange, Modifier modifier, boolean enabled, boolean readOnly,
            Object textStyle, Object label, Object placeholder, Object leadingIcon, Object trailingIcon,
            Object prefix, Object suffix, boolean singleLine, int maxLines, int minLines, Object colors, Object shape,
            Composer composer, int changed, int changed1, int mask) {
        // Ignores the modifier, readOnly, text style, icons, prefix, suffix, minLines, colours and
        // shape; the label, or else the placeholder, becomes a hint instead of Material3's
        // floating label.
        field(value, onValueChange, (mask & 8) != 0 || enabled, label != null ? label : placeholder, singleLine,
                maxLines, composer);
    }

    static void field(String value, Function1 onValueChange, boolean enabled, Object hint, boolean singleLine, int maxLines,
            Composer composer) {
        EditText field = new EditText(composer.context());
        field.setText(value);
        field.setHint(composer.label(new TextView(composer.context()), hint));
        field.setEnabled(enabled);
        if (singleLine) field.setSingleLine(true);
        else field.setMaxLines(maxLines);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onValueChange.invoke(s.toString());
            }
        });
        composer.add(field);
    }
}
