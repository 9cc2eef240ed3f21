// Stand-in for androidx.compose.ui.platform.LocalContext (AndroidCompositionLocals_androidKt), read as
// composer.k(LocalContext.a): its value is the activity whose content is being composed.
package v0;

import android.content.Context;

import java.util.function.Supplier;

public final class LocalContext implements Supplier<Context> {
    public static final LocalContext a = new LocalContext();

    @Override
    public Context get() {
        return q.current.context();
    }
}
