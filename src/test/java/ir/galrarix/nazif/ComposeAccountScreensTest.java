package ir.galrarix.nazif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ir.galrarix.nazif.addresses.AddAddressActivity;
import ir.galrarix.nazif.addresses.EditAddressActivity;

/**
 * The Compose-style account screens (issue 12): addresses, tickets, FAQ and terms, credit, invitation.
 */
@RunWith(RobolectricTestRunner.class)
public class ComposeAccountScreensTest {
    @Before
    public void server() throws Exception {
        AppHost.startServer();
    }

    @Test
    public void addingAddressesStoresEachWithItsPositionAndArea() throws Exception {
        int user = AppHost.signedInUser("09121200001", "سارا", "احمدی");
        String[][] items = {{"خانه", "تهران، خیابان آزادی", "02144556677", "مترو آزادی", null, null},
                {"محل کار", "تهران، شهرک غرب", "02188990011", "", "35.80", "51.40"}};
        for (String[] item : items) {
            Activity add = AppHost.launch(AddAddressActivity.class, null);
            fillAddress(add, item);
            click(add, "ثبت آدرس", 1);
            AppHost.settle(600);
            assertTrue(add.isFinishing());
        }
        JSONArray stored = AppHost.server.addresses(user);
        assertEquals(2, stored.length());
        JSONObject home = stored.getJSONObject(0), work = stored.getJSONObject(1);
        assertEquals("خانه", home.getString("address_name"));
        assertEquals("تهران، خیابان آزادی", home.getString("address"));
        assertEquals("02144556677", home.getString("phone"));
        assertEquals("مترو آزادی", home.getString("nearby_station"));
        assertEquals(35.69703758268826, home.getDouble("lat"), 1e-9);
        assertEquals(5, home.getInt("area"));
        assertEquals("محل کار", work.getString("address_name"));
        assertEquals(51.40, work.getDouble("long"), 1e-9);
        assertEquals(2, work.getInt("area"));
    }

    @Test
    public void editingAnAddressUpdatesItFromTheExtrasItCarries() throws Exception {
        int user = AppHost.signedInUser("09121200002", "رضا", "نوری");
        int first = AppHost.server.addAdditionalAddress(user, "خانه", "تهران، ونک", "0211", 35.75, 51.41, "ونک");
        int second = AppHost.server.addAdditionalAddress(user, "دفتر", "تهران، تجریش", "0212", 35.80, 51.43, "تجریش");
        for (int id : new int[]{first, second}) {
            JSONObject before = address(user, id);
            Activity edit = AppHost.launch(EditAddressActivity.class, editIntent(before));
            String form = AppHost.texts(edit);
            assertTrue(form, form.contains(before.getString("address")) && form.contains("موقعیت انتخاب شده"));
            type(edit, "تلفن", "0912" + id);
            click(edit, "ویرایش آدرس", 1);
            AppHost.settle(600);
            assertTrue(edit.isFinishing());
        }
        JSONObject edited = address(user, second);
        assertEquals("0912" + second, edited.getString("phone"));
        assertEquals("دفتر", edited.getString("address_name"));
        assertEquals(35.80, edited.getDouble("lat"), 1e-9);
        assertEquals("0912" + first, address(user, first).getString("phone"));
    }

    @Test
    public void anAddressIsRefusedWithAnEmptyFieldOrNoPositionInTheRegion() throws Exception {
        int user = AppHost.signedInUser("09121200003", "مینا", "کریمی");
        Activity add = AppHost.launch(AddAddressActivity.class, null);
        type(add, "آدرس کامل", "تهران");
        type(add, "تلفن", "0213");
        click(add, "ثبت آدرس", 1);
        assertEquals("نام آدرس را وارد کنید", ShadowToast.getTextOfLatestToast());
        type(add, "عنوان آدرس", "خانه");
        click(add, "ثبت آدرس", 1);
        assertEquals("موقعیت خودرا از روی نقشه انتخاب نمایید", ShadowToast.getTextOfLatestToast());
        type(add, "عرض جغرافیایی", "36.30");
        type(add, "طول جغرافیایی", "59.60");
        click(add, "انتخاب این نقطه", 1);
        assertEquals("خارج از محدوده مجاز برای انتخاب موقعیت", ShadowToast.getTextOfLatestToast());
        click(add, "ثبت آدرس", 1);
        assertEquals("موقعیت خودرا از روی نقشه انتخاب نمایید", ShadowToast.getTextOfLatestToast());
        assertEquals(0, AppHost.server.addresses(user).length());

        Activity edit = AppHost.launch(EditAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                EditAddressActivity.class).putExtra("address_name", "خانه").putExtra("address", "تهران").putExtra("phone", "0214"));
        click(edit, "ویرایش آدرس", 1);
        AppHost.settle(600);
        assertEquals("ثبت آدرس نا موفق بود دوباره تلاش کنید", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing() || edit.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** Fills the address form: title, address, phone, station, and picks the position (lat, long if given). */
    private static void fillAddress(Activity form, String[] item) {
        type(form, "عنوان آدرس", item[0]);
        type(form, "آدرس کامل", item[1]);
        type(form, "تلفن", item[2]);
        type(form, "نزدیک‌ترین ایستگاه مترو یا اتوبوس", item[3]);
        if (item[4] != null) {
            type(form, "عرض جغرافیایی", item[4]);
            type(form, "طول جغرافیایی", item[5]);
        }
        click(form, "انتخاب این نقطه", 1);
    }

    private static JSONObject address(int user, int id) throws Exception {
        JSONArray all = AppHost.server.addresses(user);
        for (int i = 0; i < all.length(); i++) if (all.getJSONObject(i).getInt("address_id") == id) return all.getJSONObject(i);
        throw new AssertionError("no address " + id);
    }

    /** The extras an address list hands EditAddressActivity for one address. */
    private static Intent editIntent(JSONObject a) throws Exception {
        return new Intent(RuntimeEnvironment.getApplication(), EditAddressActivity.class)
                .putExtra("address_id", String.valueOf(a.getInt("address_id"))).putExtra("table_type", "2")
                .putExtra("address_name", a.getString("address_name")).putExtra("address", a.getString("address"))
                .putExtra("lat", String.valueOf(a.getDouble("lat"))).putExtra("long", String.valueOf(a.getDouble("long")))
                .putExtra("phone", a.getString("phone")).putExtra("nearby_station", a.getString("nearby_station"));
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
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) find(((ViewGroup) view).getChildAt(i), text, left, found);
        }
    }

    private static void click(Activity activity, String text, int nth) {
        view(activity, text, nth).performClick();
        AppHost.settle(200);
    }

    private static void type(Activity activity, String hint, String text) {
        ((EditText) view(activity, hint, 1)).setText(text);
        AppHost.settle(200);
    }
}
