package ui;

import androidx.compose.foundation.ClickableKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

/**
 * The plain pieces the Compose-style screens are built of: a remembered state, a Text, a Button with a
 * text label, a TextField bound to a state, and the label of a code.
 */
public final class ScreenParts {
    private ScreenParts() {
    }

    /** remember { mutableStateOf(initial) } */
    public static MutableState state(Object initial, Composer composer) {
        // The first composition finds the slot empty, so it makes and stores the state. Later
        // compositions get the same state back. Each call takes the next slot, so calls must come
        // in the same order every time.
        Object slot = composer.rememberedValue();
        if (slot == Composer.Companion.getEmpty()) {
            slot = SnapshotStateKt.mutableStateOf(initial);
            composer.updateRememberedValue(slot);
        }
        return (MutableState) slot;
    }

    /** remember { mutableStateOf(initial) } in a group of its own key. */
    public static MutableState state(int key, Object initial, Composer composer) {
        // The keyed group gives the state a slot of its own, so a change in the calls around it
        // does not move its slot.
        composer.startReplaceableGroup(key);
        MutableState slot = state(initial, composer);
        composer.endReplaceableGroup();
        return slot;
    }

    public static void text(String text, Composer composer) {
        // The last number is a default mask: every parameter between text and composer takes its
        // default.
        TextKt.Text(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    /** A Text that runs onClick when tapped. */
    public static void text(String text, Function0 onClick, Composer composer) {
        TextKt.Text(text, ClickableKt.clickable(Modifier.Companion, false, null, onClick, 7), 0L, 0L, null, null, 0L, null,
                0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public static void button(String label, boolean enabled, Function0 onClick, Composer composer) {
        // 0x1E8 leaves enabled out of the mask, so the enabled passed here is used. The
        // two-argument button's 508 does not do this.
        ButtonKt.Button(onClick, Modifier.Companion, enabled, null, null, null, null, null, label(label), composer, 0, 0x1E8);
    }

    /** A Button with enabled left at its default. */
    public static void button(String label, Function0 onClick, Composer composer) {
        // 508 (0x1FC) includes enabled, so the false passed here is replaced by the default.
        ButtonKt.Button(onClick, Modifier.Companion, false, null, null, null, null, null, label(label), composer, 0, 508);
    }

    /** A single-line TextField showing the state's text, with hint as its placeholder; edits go to the state. */
    public static void field(MutableState value, String hint, Composer composer) {
        // hint goes to the placeholder slot, not the label. singleLine is true, and maxLines and
        // minLines are both 1.
        TextFieldKt.TextField((String) value.getValue(), (Function1) text -> {
            value.setValue(text);
            return Unit.INSTANCE;
        }, Modifier.Companion, false, false, null, null, label(hint), null, null, null, null, true, 1, 1, null, null, composer, 0,
                0, 0x3FFF4B);
    }

    /** A TextField showing the state's text, with label as its label; each edit is written to the state. */
    public static void labelledField(MutableState value, String label, boolean singleLine, Composer composer) {
        Function1 onChange = text -> {
            value.setValue(text);
            return Unit.INSTANCE;
        };
        // The text is limited to 1 line when singleLine is set and to 5 lines otherwise, with
        // minLines 1.
        TextFieldKt.TextField((String) value.getValue(), onChange, Modifier.Companion, false, false, null, label(label), null, null, null, null,
                null, singleLine, singleLine ? 1 : 5, 1, null, null, composer, 0, 0, 8);
    }

    /** The label of a code: labels[code] for a code from first on that has one, else the code as it is. */
    public static String codeLabel(String code, int first, String... labels) {
        // first is only a lower bound; the index is not offset by it. For codeLabel("2", 1, "a",
        // "b", "c"), the result is "c". With first 1, "0" stays "0", "7" stays "7" because it is
        // past the end, and "x" stays "x".
        Integer index = StringsKt.toIntOrNull(code);
        return index != null && index >= first && index < labels.length ? labels[index] : code;
    }

    /** A content block showing text (a button's or a field's label). */
    public static ComposableLambdaImpl label(String text) {
        // The key is the text's hash, so two labels with the same text share a key.
        return new ComposableLambdaImpl(text.hashCode(), true, (Function2) (composer, changed) -> {
            text(text, (Composer) composer);
            return Unit.INSTANCE;
        });
    }
}
