package u9;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets the entry hour picked in the rating form.
 */
public final class v_2 implements Function1 {
    private final MutableState state;

    public v_2(MutableState state, int field) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        state.setValue(value);
        return Unit.INSTANCE;
    }
}
