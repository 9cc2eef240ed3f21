// Stand-in for androidx.compose.material3.TypographyKt.LocalTypography: its value, read with the composer's
// consume, is the default Typography.
package androidx.compose.material3;

import java.util.function.Supplier;

public final class TypographyKt {
    private static final Typography TYPOGRAPHY = new Typography();
    private static final Supplier<Typography> LOCAL_TYPOGRAPHY = () -> TYPOGRAPHY;

    public static Supplier<Typography> getLocalTypography() {
        return LOCAL_TYPOGRAPHY;
    }
}
