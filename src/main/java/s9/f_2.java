package s9;

import v0.w0_2;

/**
 * A star's click: the rating becomes the star's number.
 */
public final class f_2 implements za.a_2 {
    private final int star;
    private final w0_2 rating;

    public f_2(int star, w0_2 rating, int action) {
        this.star = star;
        this.rating = rating;
    }

    @Override
    public final Object invoke() {
        rating.setValue(star);
        return ma.o_2.a;
    }
}
