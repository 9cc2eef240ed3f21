package ba;

import v0.w0_2;

/**
 * Sets a text of the rating form; the number its caller gives (24 entry minute, 25 exit hour, 26
 * exit minute, 27 amount, 28 description) is not needed here.
 */
public final class u_2 implements za.c_2 {
    private final w0_2 state;

    public u_2(w0_2 state, int field) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        state.setValue(value);
        return ma.o_2.a;
    }
}
