package ui;

import d1.ComposableLambda;

import s0.i3_2;
import s0.t4_2;
import s0.y4_2;

import v0.m_2;
import v0.q;
import v0.w0_2;

/**
 * The small composables the account screens (addresses, tickets, FAQ and terms, credit, invitation)
 * share: a remembered state, a text, a text field bound to a state, a button with a text label.
 */
public final class FormWidgets {
    /** remember { mutableStateOf(initial) } in a group of its own key. */
    public static w0_2 state(q composer, int key, Object initial) {
        composer.c0(key);
        Object slot = composer.R();
        if (slot == m_2.a) {
            slot = v0.c_2.x(initial);
            composer.n0(slot);
        }
        composer.u();
        return (w0_2) slot;
    }

    public static void Text(String text, h1.r_2 modifier, q composer) {
        y4_2.b(text, modifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131070);
    }

    /** A TextField showing value, with label as its label; each edit is written to value. */
    public static void Field(w0_2 value, String label, boolean singleLine, q composer) {
        za.c_2 onChange = text -> {
            value.setValue(text);
            return ma.o_2.a;
        };
        t4_2.a((String) value.getValue(), onChange, h1.o_2.a, false, false, null, label(label), null, null, null, null,
                null, singleLine, singleLine ? 1 : 5, 1, null, null, composer, 0, 0, 8);
    }

    public static void AppButton(za.a_2 onClick, String text, q composer) {
        i3_2.b(onClick, h1.o_2.a, false, null, null, null, null, null, label(text), composer, 0, 508);
    }

    /** A content block showing text (a button's or a field's label). */
    public static ComposableLambda label(String text) {
        return new ComposableLambda(text.hashCode(), true, (za.e_2) (composer, changed) -> {
            Text(text, null, (q) composer);
            return ma.o_2.a;
        });
    }
}
