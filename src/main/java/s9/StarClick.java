/*
 * Click handler for one star of the rating form: invoking it writes that star's number into the
 * shared rating state, replacing any earlier choice.
 */
package s9;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A star's click: the rating becomes the star's number.
 */
public final class StarClick implements Function0 {
    private final int star;
    private final MutableState rating;

    public StarClick(int star, MutableState rating, int action) {
        this.star = star;
        this.rating = rating;
    }

    @Override
    public final Object invoke() {
        rating.setValue(star);
        return Unit.INSTANCE;
    }
}
