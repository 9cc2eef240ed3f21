// Stand-in for androidx.compose.material3.LocalTypography (R8 name s0.d5_2.a): its value, read by the
// stand-in composer's k (consume), is the default Typography.
package s0;

import java.util.function.Supplier;

public final class d5_2 implements Supplier<c5_2> {
    public static final d5_2 a = new d5_2();
    private final c5_2 typography = new c5_2();

    @Override
    public c5_2 get() {
        return typography;
    }
}
