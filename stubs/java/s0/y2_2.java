// Stand-in for androidx.compose.material3.OutlinedTextField (R8 name s0.y2_2.a): an EditText like the
// TextField stand-in s0.t4_2, with the label's text as its hint.
package s0;

public final class y2_2 {
    public static void a(String value, za.c_2 onValueChange, h1.r_2 modifier, boolean enabled, Object textStyle,
            Object label, Object placeholder, Object leadingIcon, Object trailingIcon, Object supportingText,
            boolean singleLine, int maxLines, int minLines, Object colors, Object shape, v0.q composer, int changed,
            int changed1, int mask) {
        t4_2.field(value, onValueChange, (mask & 8) != 0 || enabled, label != null ? label : placeholder, singleLine,
                maxLines, composer);
    }
}
