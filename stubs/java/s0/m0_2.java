// Stand-in for androidx.compose.material3.Checkbox (R8 name s0.m0_2.a): an android.widget.CheckBox.
package s0;

import android.widget.CheckBox;

public final class m0_2 {
    public static void a(boolean checked, za.c_2 onCheckedChange, h1.r_2 modifier, boolean enabled, Object colors,
            v0.q composer, int changed) {
        CheckBox box = new CheckBox(composer.context());
        box.setChecked(checked);
        box.setEnabled(enabled);
        box.setOnCheckedChangeListener((view, isChecked) -> onCheckedChange.invoke(isChecked));
        composer.add(box);
    }
}
