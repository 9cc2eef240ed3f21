// Stand-in for androidx.compose.material3.Checkbox: an android.widget.CheckBox.
package androidx.compose.material3;

import android.widget.CheckBox;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class CheckboxKt {
    public static void Checkbox(boolean checked, Function1 onCheckedChange, Modifier modifier, boolean enabled, Object colors,
            Composer composer, int changed) {
        CheckBox box = new CheckBox(composer.context());
        box.setChecked(checked);
        box.setEnabled(enabled);
        // Ignores the modifier and colours; a null onCheckedChange, which Material3 allows, throws
        // here.
        box.setOnCheckedChangeListener((view, isChecked) -> onCheckedChange.invoke(isChecked));
        composer.add(box);
    }
}
