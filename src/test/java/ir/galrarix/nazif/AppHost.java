package ir.galrarix.nazif;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import ir.galrarix.nazif.server.NazifServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The host's part of running the app under Robolectric: starts the server replacement, points
 * GlobalData.BaseURL at it, starts screens, lets the main looper and the app's own threads run,
 * and reads what a screen shows. It creates no class of the app.
 */
public final class AppHost {
    /**
     * One server for the whole run; tests keep apart by using their own users.
     */
    public static NazifServer server;
    /** The seed's date surcharge, as the server started with it. */
    private static JSONObject datePercent;
    private static final List<ActivityController<?>> launched = new ArrayList<>();

    private AppHost() { }

    /**
     * Creates and seeds the server only once; every call resets BaseURL, which a test may have
     * pointed elsewhere.
     */
    public static NazifServer startServer() throws IOException {
        if (server == null) {
            server = new NazifServer();
            server.start();
            // Captured at the first start, so restoreDatePercent can return the seed's values
            // after any moves.
            datePercent = server.seed().optJSONArray("additional_date_percents").optJSONObject(0);
        }
        GlobalData.BaseURL = server.baseUrl();
        return server;
    }

    /**
     * Signs a user up through the server's own endpoints (as RegisterDialog and ProfileActivity do)
     * and stores it in the app's preferences; returns its id.
     */
    public static int signedInUser(String mobile, String fname, String lname) throws Exception {
        call("api/login_customer.php?mobile=" + mobile + "&invitation_code=", null);
        // The login sends a code and the check must echo it back, so the code is read from the
        // server's own record.
        JSONObject checked = call("api/check_login_customer.php?mobile=" + mobile + "&code=" + server.lastCode(mobile), null);
        int id = checked.getJSONArray("Data").getJSONObject(0).getInt("id");
        // Names are URL-encoded because they hold non-ASCII text; the mobile is digits only.
        call("api/edit_profile.php?user_id=" + id + "&fname=" + URLEncoder.encode(fname, "UTF-8")
                + "&lname=" + URLEncoder.encode(lname, "UTF-8") + "&mobile=" + mobile + "&invite_code=", null);
        // commit rather than apply, so the preferences are written before the next screen launches
        // and reads them.
        App.editor.putInt("login", 1).putInt("id", id).commit();
        return id;
    }

    /**
     * Calls the server as the app does, to set up users, addresses and orders: a GET of path, or,
     * given a body (a JSONObject or its text), a POST of it as JSON. Returns the answer.
     */
    public static JSONObject call(String path, Object body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        if (body != null) {
            // Asking for output turns the request into a POST.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // HttpURLConnection throws an IOException here on an error status, so a failing setup call
        // fails the test.
        try (InputStream in = c.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Moves the seed's date surcharge to days long past, away from the days the tests order for
     * (today + N), so that no price depends on the day the suite runs; restoreDatePercent puts it back.
     */
    public static void moveDatePercent() {
        // The window becomes 60 to 30 days ago, so no order date from today onward falls in it.
        server.setDatePercent(datePercent.optInt("tariff_additional_percent"),
                LocalDate.now().minusDays(60).toString(), LocalDate.now().minusDays(30).toString());
    }

    /** The seed's date surcharge again. */
    public static void restoreDatePercent() {
        server.setDatePercent(datePercent.optInt("tariff_additional_percent"),
                datePercent.optString("date_from"), datePercent.optString("date_to"));
    }

    public static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        if (intent == null) intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        // Recorded so closeAll can destroy it.
        launched.add(controller);
        // Gives the screen's loading threads time to answer before the test reads the screen.
        settle(800);
        return controller.get();
    }

    /** Destroys the screens this test started, as the system does with screens that were left. */
    public static void closeAll() {
        for (ActivityController<?> controller : launched)
            if (controller.get().getApplication() == RuntimeEnvironment.getApplication()) controller.pause().stop().destroy();
        launched.clear();
    }

    /**
     * Runs the main looper, and its clock, for about ms milliseconds while the app's threads do
     * their work.
     */
    public static void settle(long ms) {
        // Measured in wall time because the app's threads run in real time; the looper's clock
        // advances alongside in 20 ms steps.
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
        // Runs whatever the threads posted during the last step.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that the app asked for last, as the system would; null if none. */
    public static Activity follow() {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Implicit intents, such as a page opened by ACTION_VIEW, name no component and are not
        // followed.
        if (next == null || next.getComponent() == null) return null;
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> screen =
                    (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(screen, next);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts a user sees: the open dialog's if one shows, else the screen's. */
    public static String texts(Activity activity) {
        // The latest dialog may already be dismissed, and then the screen's texts count.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) return screen(activity);
        StringBuilder out = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** The screen's own texts, under a dialog too (a message bar shows there). */
    public static String screen(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /**
     * The nth view (from 1) showing text, or the nth field with text as its hint: in the dialog
     * that shows, if one does and holds it, else on the screen.
     */
    public static View view(Activity activity, String text, int nth) {
        View[] found = new View[1];
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) find(dialog.getWindow().getDecorView(), text, new int[]{nth}, found);
        // The screen is searched when the dialog does not hold the text.
        if (found[0] == null) find(activity.getWindow().getDecorView(), text, new int[]{nth}, found);
        if (found[0] == null) throw new AssertionError("no \"" + text + "\" in:\n" + texts(activity));
        return found[0];
    }

    public static View view(Activity activity, String text) {
        return view(activity, text, 1);
    }

    private static void find(View view, String text, int[] left, View[] found) {
        if (found[0] != null || view.getVisibility() != View.VISIBLE) return;
        // EditText is tested first because it is also a TextView; fields match by their hint,
        // other views by their text.
        CharSequence shown = view instanceof EditText ? ((EditText) view).getHint()
                : view instanceof TextView ? ((TextView) view).getText() : null;
        // left counts matches down across the whole tree, so nth counts in depth-first order.
        if (shown != null && shown.toString().equals(text) && --left[0] == 0) found[0] = view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            find(((ViewGroup) view).getChildAt(i), text, left, found);
    }

    /** Clicks the nth view showing text, as a user would: it must be enabled. */
    public static void click(Activity activity, String text, int nth, long settle) {
        View view = view(activity, text, nth);
        if (!view.isEnabled()) throw new AssertionError(text + " is not enabled");
        view.performClick();
        settle(settle);
    }

    public static void click(Activity activity, String text, int nth) {
        click(activity, text, nth, 300);
    }

    public static void click(Activity activity, String text) {
        click(activity, text, 1, 300);
    }

    /** Types text into the field with that hint. */
    public static void type(Activity activity, String hint, String text) {
        ((EditText) view(activity, hint, 1)).setText(text);
        settle(200);
    }

    /**
     * A finger's tap on a row of a list, as RecyclerTouchListener reads it, then a pause longer than
     * a double tap's, as between a user's taps.
     */
    public static void tap(RecyclerView list, int position) {
        // getChildAt takes a child index, not an adapter position; the two agree only while the
        // list is unscrolled.
        View row = list.getChildAt(position);
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advances only the looper's clock, with no real sleep.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The text of one view, such as a side-menu item that shows once the menu slides in. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out has zero size, so 480 × 800 is used then.
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
    }
}
