package ui;

import d1.ComposableLambda;

import s0.i3_2;
import s0.t4_2;
import s0.y4_2;

import v0.q;
import v0.w0_2;

/**
 * The plain pieces the Compose-style screens are built of: a remembered state, a Text, a Button with a
 * text label, a TextField bound to a state, and the label of a code.
 */
public final class ScreenParts {
    private ScreenParts() {
    }

    /** remember { mutableStateOf(initial) } */
    public static w0_2 state(Object initial, q composer) {
        Object slot = composer.R();
        if (slot == v0.m_2.a) {
            slot = v0.c_2.x(initial);
            composer.n0(slot);
        }
        return (w0_2) slot;
    }

    /** remember { mutableStateOf(initial) } in a group of its own key. */
    public static w0_2 state(int key, Object initial, q composer) {
        composer.c0(key);
        w0_2 slot = state(initial, composer);
        composer.u();
        return slot;
    }

    public static void text(String text, q composer) {
        y4_2.b(text, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    /** A Text that runs onClick when tapped. */
    public static void text(String text, za.a_2 onClick, q composer) {
        y4_2.b(text, androidx.compose.foundation.a_2.c(h1.o_2.a, false, null, onClick, 7), 0L, 0L, null, null, 0L, null,
                0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    public static void button(String label, boolean enabled, za.a_2 onClick, q composer) {
        i3_2.b(onClick, h1.o_2.a, enabled, null, null, null, null, null, label(label), composer, 0, 0x1E8);
    }

    /** A Button with enabled left at its default. */
    public static void button(String label, za.a_2 onClick, q composer) {
        i3_2.b(onClick, h1.o_2.a, false, null, null, null, null, null, label(label), composer, 0, 508);
    }

    /** A single-line TextField showing the state's text, with hint as its placeholder; edits go to the state. */
    public static void field(w0_2 value, String hint, q composer) {
        t4_2.a((String) value.getValue(), (za.c_2) text -> {
            value.setValue(text);
            return ma.o_2.a;
        }, h1.o_2.a, false, false, null, null, label(hint), null, null, null, null, true, 1, 1, null, null, composer, 0,
                0, 0x3FFF4B);
    }

    /** A TextField showing the state's text, with label as its label; each edit is written to the state. */
    public static void labelledField(w0_2 value, String label, boolean singleLine, q composer) {
        za.c_2 onChange = text -> {
            value.setValue(text);
            return ma.o_2.a;
        };
        t4_2.a((String) value.getValue(), onChange, h1.o_2.a, false, false, null, label(label), null, null, null, null,
                null, singleLine, singleLine ? 1 : 5, 1, null, null, composer, 0, 0, 8);
    }

    /** The label of a code: labels[code] for a code from first on that has one, else the code as it is. */
    public static String codeLabel(String code, int first, String... labels) {
        Integer index = ib.l_2.g0(code);
        return index != null && index >= first && index < labels.length ? labels[index] : code;
    }

    /** A content block showing text (a button's or a field's label). */
    public static ComposableLambda label(String text) {
        return new ComposableLambda(text.hashCode(), true, (za.e_2) (composer, changed) -> {
            text(text, (q) composer);
            return ma.o_2.a;
        });
    }
}
