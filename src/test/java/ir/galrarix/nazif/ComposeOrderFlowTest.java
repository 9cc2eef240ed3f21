package ir.galrarix.nazif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ir.galrarix.nazif.addresses.AddressListActivity;

/** The Compose-style order screens (issue 11): starting an order, its parameters, its address, the orders. */
@RunWith(RobolectricTestRunner.class)
public class ComposeOrderFlowTest {
    @Before
    public void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void choosingAnAddressTakesTheOrderOnToTheFinalPage() throws Exception {
        int user = AppHost.signedInUser("09121110001", "سارا", "نوری");
        address(user, "خانه", "تهران، خیابان آزادی", "02144556677", 35.70, 51.40);
        AppHost.server.addAdditionalAddress(user, "ویلا", "کرج، مهرشهر", "02634556677", 35.83, 50.97, "مترو کرج");
        Activity list = AppHost.launch(AddressListActivity.class, order(AddressListActivity.class,
                "order_date", "2030-01-05", "service_id", "1", "price", "300000", "work_time", "4"));
        String shown = AppHost.texts(list);
        assertTrue(shown, shown.contains("تهران، خیابان آزادی") && shown.contains("کرج، مهرشهر"));

        click(list, "انتخاب", 1);
        Intent inside = next("ir.galrarix.nazif.orders.FinalPageActivity");
        assertEquals("300000", inside.getStringExtra("price"));
        assertEquals("تهران، خیابان آزادی", inside.getStringExtra("address"));
        assertEquals("02144556677", inside.getStringExtra("phone"));
        assertEquals(String.valueOf(user), inside.getStringExtra("user_id"));
        assertEquals("2030-01-05", inside.getStringExtra("order_date"));
        assertEquals("4", inside.getStringExtra("work_time"));
        assertEquals("", inside.getStringExtra("gender"));

        click(list, "انتخاب", 2);
        Intent outside = next("ir.galrarix.nazif.orders.FinalPageActivity");
        assertEquals("330000", outside.getStringExtra("price"));
        assertEquals("۳۳۰,۰۰۰ تومان", outside.getStringExtra("price_fa"));
        assertEquals("35.83", outside.getStringExtra("lat"));
        assertEquals("مترو کرج", outside.getStringExtra("nearby_station"));
    }

    @Test
    public void anAddressOutsideTheAreaAddsItsPercentWithinItsBoundsAndAMissingPriceStays() throws Exception {
        int user = AppHost.signedInUser("09121110002", "رضا", "نادری");
        AppHost.server.addAdditionalAddress(user, "ویلا", "کرج", "02634556677", 35.83, 50.97, "");
        assertEquals("120000", chosenPrice("100000"));
        assertEquals("2100000", chosenPrice("2000000"));
        assertEquals("", chosenPrice(null));

        AppHost.signedInUser("09121110003", "مینا", "نیکو");
        Activity none = AppHost.launch(AddressListActivity.class, null);
        assertTrue(AppHost.texts(none).contains("هنوز آدرسی ثبت نکرده‌اید"));
    }

    private static String chosenPrice(String price) {
        Activity list = AppHost.launch(AddressListActivity.class, price == null ? null
                : order(AddressListActivity.class, "price", price));
        click(list, "انتخاب", 1);
        return next("ir.galrarix.nazif.orders.FinalPageActivity").getStringExtra("price");
    }

    // ---------------------------------------------------------------- helpers

    private static Intent order(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    /** The screen the app asked for last, which must be the one named. */
    private static Intent next(String screen) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen, intent.getComponent().getClassName());
        return intent;
    }

    private static void address(int user, String name, String address, String phone, double lat, double lng)
            throws Exception {
        post("api/register/address", new JSONObject().put("user_id", user).put("part_name", name).put("address", address)
                .put("phone", phone).put("lat", lat).put("long", lng).put("nearby_station", ""));
    }

    private static JSONObject post(String path, JSONObject body) throws Exception {
        HttpURLConnection post = (HttpURLConnection) new URL(AppHost.server.baseUrl() + path).openConnection();
        post.setDoOutput(true);
        post.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        try (OutputStream out = post.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        return new JSONObject(new String(post.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }

    /** The nth view (from 1) showing text, or the nth field with text as its hint. */
    private static View view(Activity activity, String text, int nth) {
        View[] found = new View[1];
        find(activity.getWindow().getDecorView(), text, new int[]{nth}, found);
        if (found[0] == null) throw new AssertionError("no \"" + text + "\" in:\n" + AppHost.texts(activity));
        return found[0];
    }

    private static void find(View view, String text, int[] left, View[] found) {
        if (found[0] != null || view.getVisibility() != View.VISIBLE) return;
        CharSequence shown = view instanceof EditText ? ((EditText) view).getHint()
                : view instanceof TextView ? ((TextView) view).getText() : null;
        if (shown != null && shown.toString().equals(text) && --left[0] == 0) found[0] = view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
            find(((ViewGroup) view).getChildAt(i), text, left, found);
    }

    private static void click(Activity activity, String text, int nth) {
        view(activity, text, nth).performClick();
        AppHost.settle(300);
    }

    private static void type(Activity activity, String hint, String text) {
        ((EditText) view(activity, hint, 1)).setText(text);
        AppHost.settle(200);
    }
}
