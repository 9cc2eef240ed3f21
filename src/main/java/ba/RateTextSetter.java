package ba;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Sets a text of the rating form; the number its caller gives (24 entry minute, 25 exit hour, 26
 * exit minute, 27 amount, 28 description) is not needed here.
 */
public final class RateTextSetter implements Function1 {
    private final MutableState state;

    /**
     * The field number is not stored, so every instance behaves the same.
     */
    public RateTextSetter(MutableState state, int field) {
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        // The value is stored as given, with no check of its type.
        state.setValue(value);
        return Unit.INSTANCE;
    }
}
