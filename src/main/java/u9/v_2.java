package u9;

import v0.w0_2;

/**
 * Sets the entry hour picked in the rating form.
 */
public final class v_2 implements za.c_2 {
    private final w0_2 state;

    public v_2(w0_2 state, int field) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        state.setValue(value);
        return ma.o_2.a;
    }
}
