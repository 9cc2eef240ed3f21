package s9;

import v0.w0_2;

/**
 * Opens (0) or closes (1) an hour/minute picker's menu.
 */
public final class e_2 implements za.a_2 {
    private final w0_2 expanded;
    private final int action;

    public e_2(w0_2 expanded, int action) {
        this.expanded = expanded;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        expanded.setValue(action == 0);
        return ma.o_2.a;
    }
}
