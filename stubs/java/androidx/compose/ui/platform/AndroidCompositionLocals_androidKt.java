// Stand-in for androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.LocalContext, read with the
// composer's consume: its value is the activity whose content is being composed.
package androidx.compose.ui.platform;

import android.content.Context;

import androidx.compose.runtime.Composer;

import java.util.function.Supplier;

public final class AndroidCompositionLocals_androidKt {
    private static final Supplier<Context> LOCAL_CONTEXT = () -> Composer.current.context();

    public static Supplier<Context> getLocalContext() {
        return LOCAL_CONTEXT;
    }
}
