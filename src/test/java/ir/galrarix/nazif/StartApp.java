package ir.galrarix.nazif;

import android.app.Activity;
import android.content.Intent;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its launcher would (mvn -q test -Dtest=StartApp): SplashActivity, then the
 * screen it opens. -Dactivity=ir.galrarix.nazif.X -Dextras=key=value,... starts that screen
 * instead (a value of digits is passed as an int). Prints the texts shown and writes
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        AppHost.startServer();
        // Without -Dactivity, the app starts from SplashActivity as it does from the launcher.
        String name = System.getProperty("activity", "");
        Activity screen;
        if (name.isEmpty()) {
            AppHost.launch(SplashActivity.class, null);
            AppHost.settle(2700);
            screen = AppHost.follow();
        } else {
            // The cast is not checked here, so a name that is not an Activity fails only at
            // launch.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(name);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
            // An unset property gives one empty entry, which the contains check skips.
            for (String pair : System.getProperty("extras", "").split(",")) {
                if (!pair.contains("=")) continue;
                // Only the first '=' splits the pair, so "a=b=c" gives key "a" and value "b=c".
                String key = pair.substring(0, pair.indexOf('='));
                String value = pair.substring(pair.indexOf('=') + 1);
                // At most nine digits always fit in an int, so parseInt cannot overflow. "id=42"
                // is passed as int 42, and an eleven-digit mobile is passed as a String.
                if (value.matches("-?\\d{1,9}")) intent.putExtra(key, Integer.parseInt(value));
                else intent.putExtra(key, value);
            }
            screen = AppHost.launch(cls, intent);
        }
        AppHost.settle(1500);
        System.out.println("=== " + screen.getClass().getName() + " ===");
        System.out.println(AppHost.texts(screen));
        AppHost.screenshot(screen, new File("target/start.png"));
        System.out.println("screenshot: target/start.png");
    }
}
