// Stand-in for kotlinx.coroutines launch (BuildersKt.launch$default) under the alias kb.Launcher.launch,
// whose scope the call leaves out: runs the suspend block on a thread of its own, as the LaunchedEffect
// stand-in does.
package kb;

import kotlin.jvm.functions.Function2;

public final class Launcher {
    @SuppressWarnings("unchecked")
    public static void launch(Object block) {
        new Thread(() -> ((Function2<Object, Object, Object>) block).invoke(null, null), "Launcher").start();
    }
}
