/*
 * Drives the address screens, the order screen's price and the contractor map under Robolectric,
 * against the local server that AppHost starts. Each test signs a user up with its own mobile
 * number and opens screens with AppHost.launch and AppHost.follow. It acts on views by id and lets
 * background work run with AppHost.settle. Then it checks both what the screen shows and the
 * records the server stored. setUp leaves location permitted, GPS on and no active network, and
 * device positions are fed through the shadow LocationManager; tearDown destroys the launched
 * screens and clears the server's forced-failure switch.
 */
package ir.galrarix.nazif;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.osmdroid.views.MapView;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    // Inside the service area (seed square_locations) and outside it, but inside AddNewAddress's pick region.
    private static final double[] TEHRAN = {35.6972, 51.3776}, WEST = {35.60, 51.10};
    /**
     * The location-off dialog's text, matched whole by the two tests that switch GPS off.
     */
    private static final String GPS_OFF = "موقعیت یاب (GPS) فعال نیست. آیا می خواهید به تنظیمات بروید؟";

    @Before
    public void setUp() throws Exception {
        // Creates the server only on first use, but sets GlobalData.BaseURL to it on every call.
        AppHost.startServer();
        // Granted here so screens read positions without a prompt; the permission test denies both
        // again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // No network here: osmdroid then leaves its tiles alone.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // GPS starts enabled; the tests that need the location-off dialog turn it off themselves.
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        GlobalData.Act = 2; // as the side menu opens the address list
    }

    @After
    public void tearDown() {
        // Pauses, stops and destroys every screen launched in this test; the map and thread tests
        // rely on this when they check what still runs after leaving.
        AppHost.closeAll();
        // A test that forces failed answers may stop on an assertion before resetting; doing it
        // here keeps the next test's calls answered normally.
        AppHost.server.setStatusFalse(false);
    }

    @Test
    public void addsTwoAddressesOnTheMapAndRefusesAnEmptyName() throws Exception {
        // The returned id keys the server's address records that are read back below.
        int id = AppHost.signedInUser("09126000001", "مریم", "احمدی");
        Activity list = AppHost.launch(AddressActivity.class, null);
        list.findViewById(R.id.address_activity_btn_add_new_address).performClick();
        // follow starts the screen the list asked for last, here the form.
        Activity form = AppHost.follow();
        fill(form, "خانه", "تهران، خیابان آزادی", "02144556677", "آزادی");
        // The drag pans the map 30 px on each axis before the pick, so the chosen point is only
        // near the start; the latitude check below allows 0.002 degrees for this.
        drag(form, 30);
        // The pick button takes the map's point under it; without a pick the submit is refused, as
        // the region test shows.
        form.findViewById(R.id.add_new_address_btn_place_holder).performClick();
        submit(form);
        // After a good save the form starts the list again, which must show the new address text.
        list = AppHost.follow();
        assertTrue(AppHost.texts(list).contains("تهران، خیابان آزادی"));

        // The second from the phone's position (GPSTracker), west of the service area.
        moveDevice(WEST);
        list.findViewById(R.id.address_activity_btn_add_new_address).performClick();
        form = AppHost.follow();
        // myLocation moves the map to the simulated WEST fix; the 1200 ms settle gives the reading
        // and the map move time to finish.
        form.findViewById(R.id.myLocation).performClick();
        AppHost.settle(1200);
        drag(form, 30);
        form.findViewById(R.id.add_new_address_btn_place_holder).performClick();
        // Here the fields are filled after the pick, the reverse of the first address, and the
        // empty name must be refused.
        fill(form, "", "کرج، گلشهر", "02634556677", "");
        submit(form);
        assertTrue(AppHost.texts(form).contains("نام آدرس را وارد کنید"));
        // The refused submit must not reach the server: only the first address is stored.
        assertEquals(1, AppHost.server.addresses(id).length());
        fill(form, "ویلا", "کرج، گلشهر", "02634556677", "");
        submit(form);

        JSONArray saved = AppHost.server.addresses(id);
        assertEquals(2, saved.length());
        // The two records come back in the order they were saved.
        JSONObject home = saved.getJSONObject(0), villa = saved.getJSONObject(1);
        assertEquals("خانه", home.getString("address_name"));
        assertEquals("آزادی", home.getString("nearby_station"));
        // The first form's map starts near TEHRAN, as this assertion requires, since no position
        // was simulated before it.
        assertEquals(TEHRAN[0], home.getDouble("lat"), 0.002);
        // Area 5 is stored for the point inside the service area; the point west of it gets 0
        // below.
        assertEquals(5, home.getInt("area"));
        assertEquals(WEST[0], villa.getDouble("lat"), 0.002);
        assertEquals(WEST[1], villa.getDouble("long"), 0.002);
        assertEquals(0, villa.getInt("area"));
        list = AppHost.follow();
        // rowText scrolls row 1 into view, since only one map-holding row fits at a time.
        assertEquals("ویلا", rowText(list, 1, R.id.address_list_viewer_address_name));
    }

    @Test
    public void editingKeepsTheSavedPlace() throws Exception {
        int id = AppHost.signedInUser("09126000002", "رضا", "کریمی");
        // Sent as the form would, with area 0.
        register(id, "دفتر", "تهران، ونک", 35.757, 51.41);
        Activity list = AppHost.launch(AddressActivity.class, null);
        // Editing opens the same form, titled for editing.
        row(list, 0).findViewById(R.id.address_list_btn_edit).performClick();
        Activity form = AppHost.follow();
        assertTrue(AppHost.texts(form).contains("ویرایش آدرس"));
        fill(form, "دفتر مرکزی", "تهران، ونک، پلاک ۲", "02188776655", "ونک");
        // A failed update, then the same submit again.
        AppHost.server.setStatusFalse(true);
        // With the server set to fail, this submit must not change the record.
        submit(form);
        // The failure message shows and the form stays open, so the same filled form can be
        // submitted again.
        assertTrue(AppHost.texts(form).contains("ثبت آدرس نا موفق بود دوباره تلاش کنید"));
        AppHost.server.setStatusFalse(false);
        submit(form);
        // The retry updates the existing record instead of adding one.
        assertEquals(1, AppHost.server.addresses(id).length());
        JSONObject office = AppHost.server.addresses(id).getJSONObject(0);
        assertEquals("دفتر مرکزی", office.getString("address_name"));
        // Exact coordinates: the edit never touched the map, so the saved place goes back
        // unchanged.
        assertEquals(35.757, office.getDouble("lat"), 1e-9);
        assertEquals(51.41, office.getDouble("long"), 1e-9);
        // After the update the stored area is 2, although register sent 0.
        assertEquals(2, office.getInt("area"));
        // The list started after the update shows the new address text.
        assertTrue(AppHost.texts(AppHost.follow()).contains("تهران، ونک، پلاک ۲"));
    }

    @Test
    public void theFormRefusesAPlaceOutsideThePickRegionAndAMissingPlace() throws Exception {
        int id = AppHost.signedInUser("09126000003", "سارا", "نوری");
        // A position west and north of WEST, outside the region the form accepts for a pick.
        moveDevice(new double[]{35.84, 50.97});
        Activity form = AppHost.launch(AddNewAddress.class, null);
        form.findViewById(R.id.myLocation).performClick();
        AppHost.settle(1200);
        drag(form, 30);
        form.findViewById(R.id.add_new_address_btn_place_holder).performClick();
        // The pick is refused with the out-of-region message, leaving the form with no chosen
        // place.
        assertTrue(AppHost.texts(form).contains("خارج از محدوده مجاز برای انتخاب موقعیت"));
        fill(form, "باغ", "کرج، محمدشهر", "02634000000", "");
        submit(form);
        // So the submit asks for a place on the map, even though every field is filled.
        assertTrue(AppHost.texts(form).contains("موقعیت خودرا از روی نقشه انتخاب نمایید"));

        moveDevice(WEST);
        // A second attempt from WEST, inside the pick region, lets the pick succeed.
        form.findViewById(R.id.myLocation).performClick();
        AppHost.settle(1200);
        drag(form, 30);
        form.findViewById(R.id.add_new_address_btn_place_holder).performClick();
        AppHost.server.setStatusFalse(true);
        // The place is valid now, but the server is set to refuse the save.
        submit(form);
        assertTrue(AppHost.texts(form).contains("ثبت آدرس نا موفق بود دوباره تلاش کنید"));
        // getNextStartedActivity gives null: the form started no screen after the failed save.
        assertNull(shadowOf(form).getNextStartedActivity());
        AppHost.server.setStatusFalse(false);
        // None of the attempts stored anything for this user.
        assertEquals(0, AppHost.server.addresses(id).length());
    }

    @Test
    public void choosingAnAddressSetsItOnTheOrderAndPricesTheArea() throws Exception {
        int id = AppHost.signedInUser("09126000004", "نرگس", "امیری");
        // Added straight into the server's extra-address store, not through register/address.
        AppHost.server.addAdditionalAddress(id, "ویلا", "کرج، گلشهر", "02634556677", WEST[0], WEST[1], "");
        register(id, "خانه", "تهران، آزادی", TEHRAN[0], TEHRAN[1]);
        // As OrderParamOne's confirm leaves it.
        GlobalData.Act = 1;
        // Both costs start at 500,000; choosing an address recomputes selectedCost from
        // selectedCost_Original.
        GlobalData.selectedCost = GlobalData.selectedCost_Original = 500000;
        Activity list = AppHost.launch(AddressActivity.class, null);
        // Row 0 is the address sent through register/address although it was added second, so the
        // list puts it ahead of the extra address.
        assertEquals("خانه", rowText(list, 0, R.id.address_list_viewer_address_name));
        // With Act at 1 the select button hands the address to the order and starts OrderParamTwo.
        row(list, 0).findViewById(R.id.address_list_btn_select).performClick();
        Activity order = AppHost.follow();
        assertEquals(OrderParamTwo.class, order.getClass());
        assertEquals("تهران، آزادی", GlobalData.selectedAddress);
        assertEquals(TEHRAN[0], GlobalData.selectedAddressLocation.latitude, 1e-9);
        // Inside the service area the price stays at 500,000.
        assertTrue(AppHost.texts(order).contains("هزینه نهایی سفارش : 500,000 تومان"));

        // The list is launched afresh for the second choice.
        list = AppHost.launch(AddressActivity.class, null);
        assertEquals("ویلا", rowText(list, 1, R.id.address_list_viewer_address_name));
        row(list, 1).findViewById(R.id.address_list_btn_select).performClick();
        order = AppHost.follow();
        assertEquals("02634556677", GlobalData.selectedAddressPhone);
        // Outside the area the surcharge gives 550,000, the same case as 500,000 in the percent
        // test.
        assertTrue(AppHost.texts(order).contains("هزینه نهایی سفارش : 550,000 تومان"));
    }

    @Test
    public void outsideTheAreaTheSeedPercentIsKeptBetweenItsMinimumAndMaximum() throws Exception {
        AppHost.signedInUser("09126000005", "مینا", "صادقی");
        AddressActivity list = AppHost.launch(AddressActivity.class, null);
        // calcPriceForLocation reads this position and selectedCost_Original and writes
        // selectedCost.
        GlobalData.selectedAddressLocation = new LatLng(WEST[0], WEST[1]);
        // Pairs of original and expected cost. 500,000 to 550,000 is a 10% surcharge, while
        // 100,000 gets 20,000, more than 10%, and 2,000,000 gets 100,000, less than 10%, so the
        // surcharge is held between a minimum and a maximum.
        int[][] cases = {{100000, 120000}, {500000, 550000}, {2000000, 2100000}};
        for (int[] c : cases) {
            GlobalData.selectedCost_Original = c[0];
            list.calcPriceForLocation();
            assertEquals(c[1], GlobalData.selectedCost);
        }
        GlobalData.selectedAddressLocation = new LatLng(TEHRAN[0], TEHRAN[1]);
        list.calcPriceForLocation();
        // Inside the area no surcharge applies, so the cost equals the last original, 2,000,000.
        assertEquals(2000000, GlobalData.selectedCost);
    }

    @Test
    public void deletesAnAddressAfterConfirming() throws Exception {
        int id = AppHost.signedInUser("09126000006", "لیلا", "رحیمی");
        register(id, "خانه", "تهران، آزادی", TEHRAN[0], TEHRAN[1]);
        register(id, "ویلا", "کرج، گلشهر", WEST[0], WEST[1]);
        Activity list = AppHost.launch(AddressActivity.class, null);
        // The delete button only asks; nothing is removed before the dialog is confirmed.
        row(list, 0).findViewById(R.id.address_list_btn_delete).performClick();
        AppHost.settle(100);
        assertTrue(AppHost.texts(list).contains("آیا می خواهید این آدرس حذف شود"));
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The 1500 ms lets the delete call finish and the list reload.
        AppHost.settle(1500);
        JSONArray left = AppHost.server.addresses(id);
        // Only the first row's address is gone; the other remains on the server.
        assertEquals(1, left.length());
        assertEquals("ویلا", left.getJSONObject(0).getString("address_name"));
        assertEquals("ویلا", rowText(list, 0, R.id.address_list_viewer_address_name));
        // The adapter holds one row, so the list was rebuilt from the server, not just scrolled.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.addresse_rcy_address_list)).getAdapter().getItemCount());
    }

    @Test
    public void theMapFollowsTheContractorOfTheOrderOnTheWay() throws Exception {
        // orderOnTheWay places the contractor at 35.72, 51.33 and returns its id, used to move it
        // later.
        int contractor = orderOnTheWay(AppHost.signedInUser("09126000007", "هدی", "مرادی"));

        // OrderDetail's "show on map" for an order on the way.
        Activity map = AppHost.launch(ActivityMap.class, null);
        // map returns null if the map was not ready within its settle, which would fail the next
        // line.
        GoogleMap google = map(map);
        // One marker, at the contractor's position, with the camera centred on it.
        assertEquals(1, google.getMarkers().size());
        assertEquals(new LatLng(35.72, 51.33), google.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(35.72, 51.33), google.getCameraPosition().target);

        // Only the server's record moves; the screen must fetch the position itself.
        AppHost.server.setContractorLocation(contractor, 35.71, 51.36);
        // 6500 ms gives the screen time to fetch the position again without any user action.
        AppHost.settle(6500);
        // The marker moves but stays single, and the camera stays on the first position.
        assertEquals(1, google.getMarkers().size());
        assertEquals(new LatLng(35.71, 51.36), google.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(35.72, 51.33), google.getCameraPosition().target);

        // Once the screen is left, its map is no longer followed.
        AppHost.closeAll();
        // After closeAll the contractor moves again on the server.
        AppHost.server.setContractorLocation(contractor, 35.70, 51.40);
        AppHost.settle(6500);
        // The marker keeps the previous position, so the fetching ended with the screen.
        assertEquals(new LatLng(35.71, 51.36), google.getMarkers().get(0).getPosition());
    }

    @Test
    public void theMapAsksForTheLocationServiceAndFollowsOnceItIsOn() throws Exception {
        // The same order on the way as above; only the location-service handling is checked here.
        orderOnTheWay(AppHost.signedInUser("09126000008", "نیما", "رستمی"));
        // With GPS off the screen shows the location-off dialog and places no marker.
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        Activity map = AppHost.launch(ActivityMap.class, null);
        assertTrue(AppHost.texts(map).contains(GPS_OFF));
        GoogleMap google = map(map);
        assertEquals(0, google.getMarkers().size());

        // GPS back on plus a fix lets the screen go on without being launched again.
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        moveDevice(TEHRAN);
        AppHost.settle(1500);
        // The fix reaches GlobalData.user_latlong, and the contractor marker then appears.
        assertEquals(new LatLng(TEHRAN[0], TEHRAN[1]), GlobalData.user_latlong);
        assertEquals(new LatLng(35.72, 51.33), google.getMarkers().get(0).getPosition());
    }

    @Test
    public void withoutLocationTheFormAsksOnceAndStillTakesAPlace() throws Exception {
        int id = AppHost.signedInUser("09126000009", "آرش", "بهرامی");
        // Both location permissions denied and GPS off, so the form has neither source.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(locations()).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        AddNewAddress form = AppHost.launch(AddNewAddress.class, null);
        // The request the form made at launch, kept to compare against later.
        ShadowActivity.PermissionsRequest asked = shadowOf(form).getLastRequestedPermission();
        // The user denies, as the system then tells the screen.
        form.onRequestPermissionsResult(1, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AppHost.settle(300);
        // assertSame: no newer request was made after the denial, so the form asks only once.
        assertSame(asked, shadowOf(form).getLastRequestedPermission());
        // Instead of asking again, it shows the location-off dialog.
        assertTrue(AppHost.texts(form).contains(GPS_OFF));
        // Dismissing the dialog with its cancel button leaves the form usable.
        AppHost.click(form, "انصراف");

        // Without any fix the map keeps its starting point near TEHRAN, so the pick still works.
        drag(form, 30);
        form.findViewById(R.id.add_new_address_btn_place_holder).performClick();
        fill(form, "خانه", "تهران، آزادی", "02144556677", "");
        submit(form);
        assertEquals(TEHRAN[0], AppHost.server.addresses(id).getJSONObject(0).getDouble("lat"), 0.002);
    }

    @Test
    public void theListOpensDespiteServerErrorsAndEndsItsThreadWhenLeft() throws Exception {
        int id = AppHost.signedInUser("09126000010", "کاوه", "شریفی");
        register(id, "خانه", "تهران، آزادی", TEHRAN[0], TEHRAN[1]);
        // Baseline count of threads inside AddressActivity's nested classes, taken before the
        // screen opens.
        long before = threads(AddressActivity.class);
        // Both area endpoints answer 500; the list must still show the saved address.
        AppHost.server.setErrorStatus("square/location/percents", 500);
        AppHost.server.setErrorStatus("square/locations", 500);
        try {
            Activity list = AppHost.launch(AddressActivity.class, null);
            assertEquals("خانه", rowText(list, 0, R.id.address_list_viewer_address_name));
        } finally {
            // Reset in finally so a failed assert does not leave errors for later tests.
            AppHost.server.setErrorStatus("square/location/percents", 0);
            AppHost.server.setErrorStatus("square/locations", 0);
        }
        // The screens are destroyed before waiting, so any loop the list started can end.
        AppHost.closeAll();
        AppHost.settle(5500);
        // 5500 ms later, no more such threads are alive than before the launch.
        assertTrue(threads(AddressActivity.class) <= before);
    }

    /** Live threads running a screen's own runnables. */
    private static long threads(Class<?> screen) {
        // A thread counts when any frame's class name starts with the screen's name plus "$",
        // which matches its nested and anonymous classes: AddressActivity$1 counts,
        // AddressActivity itself does not.
        return Thread.getAllStackTraces().values().stream().filter(stack -> Arrays.stream(stack)
                .anyMatch(frame -> frame.getClassName().startsWith(screen.getName() + "$"))).count();
    }

    private static LocationManager locations() {
        return (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
    }

    private static void moveDevice(double[] place) {
        // A GPS fix stamped with the current time, handed to the shadow LocationManager to deliver
        // to the app's listeners.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(place[0]);
        fix.setLongitude(place[1]);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locations()).simulateLocation(fix);
    }

    /**
     * Sets the four fields by id; an empty string leaves a field blank for the refusal cases.
     */
    private static void fill(Activity form, String name, String detail, String phone, String station) {
        ((EditText) form.findViewById(R.id.add_new_address_input_address_name)).setText(name);
        ((EditText) form.findViewById(R.id.add_new_address_input_address_detail)).setText(detail);
        ((EditText) form.findViewById(R.id.add_new_address_input_address_phone)).setText(phone);
        ((EditText) form.findViewById(R.id.nearby_station)).setText(station);
    }

    private static void submit(Activity form) {
        // The 800 ms settle after the click covers the save call and any screen it starts.
        form.findViewById(R.id.add_new_address_btn_submit).performClick();
        AppHost.settle(800);
    }

    /** A finger drag across the osmdroid map, as a user moves it under the pick button. */
    private static void drag(Activity form, int by) {
        MapView map = form.findViewById(R.id.mMapOsm);
        // Starts at the map centre and moves by/5 px on each axis in five steps 20 ms apart, then
        // lifts at the full offset; with by 30 the points are 6, 12, 18, 24 and 30 px from the
        // centre.
        long t = SystemClock.uptimeMillis();
        float x = map.getWidth() / 2f, y = map.getHeight() / 2f;
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++)
            map.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x + by * i / 5f, y + by * i / 5f, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x + by, y + by, 0));
        AppHost.settle(100);
    }

    /** The list's row at a position, scrolled into view (the rows hold a map each, so one fits). */
    private static View row(Activity list, int position) {
        RecyclerView rows = list.findViewById(R.id.addresse_rcy_address_list);
        // Scroll then settle so the holder is laid out; findViewHolderForAdapterPosition gives
        // null for a row that is not.
        rows.scrollToPosition(position);
        AppHost.settle(100);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String rowText(Activity list, int position, int view) {
        return ((TextView) row(list, position).findViewById(view)).getText().toString();
    }

    private static GoogleMap map(Activity screen) {
        // The array lets the callback store the map; getMapAsync answers through the main looper,
        // hence the settle before reading it.
        GoogleMap[] ready = new GoogleMap[1];
        ((SupportMapFragment) ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.map))
                .getMapAsync(map -> ready[0] = map);
        AppHost.settle(50);
        return ready[0];
    }

    /** What AddNewAddress sends to register/address. */
    private static void register(int user, String name, String address, double lat, double lng) throws Exception {
        // Sends area 0; the tests read the stored area back from the server.
        AppHost.call("api/register/address", new JSONObject().put("user_id", user).put("part_name", name).put("lat", lat)
                .put("long", lng).put("phone", "02100000000").put("address", address).put("nearby_station", "").put("area", 0));
    }

    /**
     * A home order on the way, its contractor at 35.72, 51.33, and the "on the way" push as Firebase
     * hands it to the app; returns the contractor.
     */
    private static int orderOnTheWay(int user) throws Exception {
        int order = createOrder(user);
        // Status 2 marks the order as on the way.
        AppHost.server.setOrderStatus(order, 2);
        // The server assigns the contractor; its id is read back from the order.
        int contractor = AppHost.server.order(order).getInt("contractor_id");
        AppHost.server.setContractorLocation(contractor, 35.72, 51.33);
        Map<String, String> push = new HashMap<>();
        push.put("action", "start_go");
        push.put("order_id", String.valueOf(order));
        // handleNotification is called directly with the push data, without a message object.
        Robolectric.setupService(MyFirebaseMessagingService.class).handleNotification(push);
        return contractor;
    }

    /** A home order, as OrderParamTwo sends it. */
    private static int createOrder(int user) throws Exception {
        // Data.order_id of the server's answer is the new order's id.
        return AppHost.call("api/create_home_order", new JSONObject().put("customer_id", user).put("order_date", "2030-01-15")
                .put("shift", "09:00:00").put("address", "تهران، آزادی").put("lat", TEHRAN[0]).put("long", TEHRAN[1])
                .put("phone", "02144556677").put("price", 500000).put("pay_type", 1).put("work_time", 4)
                .put("nazif_code", "0")).getJSONObject("Data").getInt("order_id");
    }
}
