/*
 * Application subclass that runs before any activity and fills shared statics: the application
 * context, one SharedPreferences with its editor, and the typefaces that views across the app
 * apply. onCreate sets up preferences before fonts and push setup, because the OneSignal callback
 * later reads preferences. It logs the Firebase token, starts OneSignal, and when OneSignal
 * reports its ids and the stored "login" flag is 1, a background thread sends the stored user id
 * and the OneSignal user id to the server's set_token endpoint.
 */
package ir.galrarix.nazif;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.google.firebase.iid.FirebaseInstanceId;
import com.onesignal.OneSignal;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class App extends Application {
  /**
   * Loaded once in includeFonts and shared by every view that uses them; each is null until
   * App.onCreate has run.
   */
  public static Typeface ISans_Normal;
  public static Typeface ISans_ULtraLight;
  public static Typeface ISans_Light;
  public static Typeface ISans_Medium;
  public static Typeface ISans_Bold;
  public static Typeface icon;
  public static Typeface cat_icons;
  public static Typeface new_order;
  public static Typeface home_job;
  public static Typeface order_param;
  public static Typeface en_light;
  public static Typeface stair_hour;
  public static Typeface stair_contrat;

  /**
   * The application context, which lives as long as the process; adapters and dialogs use it for
   * intents and resources.
   */
  public static Context context;
  public static SharedPreferences preferences;
  /**
   * A single editor shared app-wide; writers such as CancelDialog call commit themselves.
   */
  public static SharedPreferences.Editor editor;
  public static String TAG = "APP";


  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Installs the secondary dex files before onCreate runs code that may live in them.
    MultiDex.install(this);
  }

  @Override
  public void onCreate() {
    super.onCreate();
    context = getApplicationContext();
    // Must precede the OneSignal setup, since its ids callback reads preferences.
    setupPrefs();
    includeFonts();
    // Only logged; getToken can return null when no token has been generated yet.
    String FCMtoken = FirebaseInstanceId.getInstance().getToken();
    Log.d(TAG, "FCM token: " + FCMtoken);


/*** OneSignal initialization */
    OneSignal.startInit(this)
        .unsubscribeWhenNotificationsAreDisabled(true)
        .setNotificationReceivedHandler(new NotificationHandler())
        .init();

    OneSignal.idsAvailable(new OneSignal.IdsAvailableHandler() {
      @Override
      public void idsAvailable(String userId, String registrationId) {
        Log.i("ONES", "User:" + userId);
        // registrationId may be null, so it is logged only when present.
        if (registrationId != null)
          Log.i("ONES", "registrationId:" + registrationId);

        // The token is registered only when the stored "login" flag is 1; otherwise nothing is
        // sent.
        if (preferences.getInt("login", 0) == 1) {
          // Network calls need a worker thread, because Android throws
          // NetworkOnMainThreadException on the main thread.
          new Thread(new Runnable() {
            @Override
            public void run() {
              MediaType JSON = MediaType.parse("application/json; charset=utf-8");
              OkHttpClient client = new OkHttpClient();
              // Plain GET with values concatenated into the query; for stored id 42 and OneSignal
              // user "abc" it asks for api/set_token.php?user_id=42&device_token=abc&platform=1. A
              // missing id sends 0.
              Request request = new Request.Builder()
                  .url(GlobalData.BaseURL + "api/set_token.php?user_id=" + preferences.getInt("id", 0) + "&device_token=" + userId + "&platform=1")
                  .get()
                  .build();

              Response response = null;
              try {
                // Blocking call; the body is only logged, and an IOException is printed and
                // dropped with no retry.
                response = client.newCall(request).execute();
                final String myResponse = response.body().string();
                Log.i("AppInfo", "Response : " + myResponse);
              } catch (IOException e) {
                e.printStackTrace();
              }
            }
          }).start();
        }
      }
    });

  }

  private void setupPrefs() {
    // A private preferences file shared by the whole app through the static preferences and
    // editor.
    preferences = getSharedPreferences("HomeinoClient", Context.MODE_PRIVATE);
    editor = preferences.edit();
  }

  private void includeFonts() {
    // createFromAsset throws a RuntimeException if a font file is missing from assets, which would
    // crash at startup.
    ISans_Normal = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile.ttf");
    ISans_ULtraLight = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile_UltraLight.ttf");
    ISans_Light = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile_Light.ttf");
    ISans_Medium = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile_Medium.ttf");
    ISans_Bold = Typeface.createFromAsset(getAssets(), "fonts/IRANSansMobile_Bold.ttf");
    icon = Typeface.createFromAsset(getAssets(), "fonts/fontawesome.ttf");
    cat_icons = Typeface.createFromAsset(getAssets(), "fonts/cat_icons.ttf");
    new_order = Typeface.createFromAsset(getAssets(), "fonts/newordf.ttf");
    home_job = Typeface.createFromAsset(getAssets(), "fonts/home_job.ttf");
    order_param = Typeface.createFromAsset(getAssets(), "fonts/order_param.ttf");
    en_light = Typeface.createFromAsset(getAssets(), "fonts/lighe.ttf");
    stair_hour = Typeface.createFromAsset(getAssets(), "fonts/stair_hour.ttf");
    stair_contrat = Typeface.createFromAsset(getAssets(), "fonts/stair_contrat.ttf");
  }
}
