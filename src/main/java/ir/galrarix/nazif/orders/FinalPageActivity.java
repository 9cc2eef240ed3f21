/*
 * Builds the final order page. onCreate first clears the app container's local store. It then
 * reads the order extras with empty-string defaults (price falls back to "0") and measures the
 * time left until order_date in whole units of HelperCalendar.DAY_MS. It passes these values, plus
 * a flag set when more than 2 units remain, to a FinalPageContent that becomes the composable
 * content. showConfirmDialog and showChoiceRow are public hand-written composables: one shows an
 * alert dialog whose two buttons share the same pair of callbacks, the other draws one button of a
 * choice list whose selected index the caller tracks.
 */
package ir.galrarix.nazif.orders;

import a2.b_2;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.AndroidAlertDialog_androidKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import data.AppContainers;

import ir.galrarix.nazif.HelperCalendar;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import store.AppContainer;

import theme.AppColors;

import ui.ChoiceLabel;
import ui.ChoiceRowRestart;
import ui.ConfirmDialogRestart;
import ui.DialogButton;
import ui.FinalPageContent;
import ui.FinalPageSingletons;
import ui.SelectChoiceAction;

public final class FinalPageActivity extends ComponentActivity {
    public static final int DEFAULT_CODE = 0;

    /**
     * Checks both callbacks for null, then shows an AlertDialog. Its two button slots are
     * remembered composable lambdas built from DialogButton with selectors 0 and 1, each holding
     * both callbacks, and the title and text come from FinalPageSingletons.
     */
    public final void showConfirmDialog(final Function0 onDismiss, final Function1 onConfirm, Composer composer, final int changed) {
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Intrinsics.checkNotNullParameter(onConfirm, "onConfirm");
        composer.startRestartGroup(-1319254763);
        // Neither callback is passed to composer.changed, so skipping rests only on the caller's
        // bits: mask 19 must read 18, meaning 0x2 and 0x10 are set and 0x1 is clear.
        if((changed & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            // onDismiss is the dialog's dismiss-request handler. The button lambdas are remembered
            // under fixed keys, so the same composable instances persist across recompositions.
            AndroidAlertDialog_androidKt.AlertDialog(onDismiss, ComposableLambdaKt.rememberComposableLambda(-1489604659, new DialogButton(onConfirm, onDismiss, 0), composer), null,
                    ComposableLambdaKt.rememberComposableLambda(1482183691, new DialogButton(onConfirm, onDismiss, 1), composer),
                    FinalPageSingletons.dialogTitle, FinalPageSingletons.dialogText, null, 0L, 0L, 0L, 0L, 0f,
                    null, composer, 1772598);
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if(scope != null) {
            // The restart block re-runs this dialog with the same callbacks and the original
            // changed bits.
            scope.block = new ConfirmDialogRestart(this, onDismiss, onConfirm, changed, 0);
        }
    }

    /**
     * Draws one button of a choice list. It counts as selected when index equals selectedIndex,
     * and its click action is a remembered SelectChoiceAction built from index, 0 and onSelect.
     */
    public final void showChoiceRow(String title, final int index, final int selectedIndex, final Function1 onSelect, Composer composer, final int changed) {
        composer.startRestartGroup(-2098603748);
        // selectedIndex is always compared, adding 2048 when it changed and 1024 when it did not.
        // onSelect is compared by instance only when the caller left bits 0x6000 empty, adding
        // 16384 or 8192. title and index are never compared here.
        int dirty = (composer.changed(selectedIndex) ? 2048 : 1024) | changed;
        if((changed & 0x6000) == 0) {
            dirty |= (composer.changedInstance(onSelect) ? 16384 : 8192);
        }
        // 0x2493 covers 0x1, 0x2, 0x10, 0x80, 0x400 and 0x2000, and the target 9362 (0x2492)
        // requires all of them except 0x1. For example, with selectedIndex unchanged (1024),
        // onSelect the same instance (8192) and the caller's 0x2, 0x10 and 0x80 set, the button is
        // skipped while the composer is skipping.
        if((dirty & 0x2493) == 9362 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            boolean isSelected = selectedIndex == index;
            PaddingValues contentPadding = ButtonDefaults.INSTANCE.getContentPadding();
            // Container and content colours both switch on isSelected, so the selected entry is
            // drawn differently from the rest.
            ButtonColors colors = ButtonDefaults.INSTANCE.buttonColors(isSelected ? AppColors.selectedContainer : AppColors.unselectedContainer, isSelected ? AppColors.selectedContent : AppColors.unselectedContent, composer, 12);
            Modifier modifier = b_2.S(1f);
            // The replaceable group keeps this remembered slot at a fixed position in the slot
            // table.
            composer.startReplaceableGroup(-1176869845);
            // (dirty & 0xE000) == 16384 means onSelect was reported as a new instance. Only then,
            // or on the first composition when nothing is remembered yet, is a new
            // SelectChoiceAction stored; otherwise the cached one is reused, so Button sees the
            // same click object across recompositions.
            boolean callbackChanged = (dirty & 0xE000) == 16384;
            Object cached = composer.rememberedValue();
            if(callbackChanged || cached == Composer.Companion.getEmpty()) {
                cached = new SelectChoiceAction(index, 0, onSelect);
                composer.updateRememberedValue(cached);
            }
            Function0 onClick = (Function0) cached;
            composer.endReplaceableGroup();
            // The button content is a remembered lambda built from title and isSelected.
            ButtonKt.Button(onClick, modifier, false, null, colors, null, null, null, ComposableLambdaKt.rememberComposableLambda(-1142555380, new ChoiceLabel(title, isSelected), composer), composer, 0x30000000, 0x1EC);
        }
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if(scope != null) {
            // The restart block re-runs this row with its original arguments and changed bits.
            scope.block = new ChoiceRowRestart(this, title, index, selectedIndex, onSelect, changed);
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        Context applicationContext = FinalPageActivity.this.getApplicationContext();
        // localStore is cleared on every creation of this activity, including re-creation after a
        // configuration change, before any extra is read.
        AppContainer container = AppContainers.from(applicationContext);
        container.localStore.clear();

        String orderDate = FinalPageActivity.this.getIntent().getStringExtra("order_date");
        if(orderDate == null) {
            orderDate = "";
        }

        // Whole days from now until the order date; stays 0 when the date can't be parsed
        long daysUntilOrder = 0L;
        try {
            // Parsing reads only a leading yyyy-MM-dd date, so orderDay falls at the start of that
            // day in the default time zone. An empty or malformed order_date throws and leaves
            // daysUntilOrder at 0.
            final var orderDay = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(orderDate);
            final Date now = new Date();
            // Long division truncates toward zero, so a gap of 2.9 units gives 2 and a date
            // slightly in the past, such as -0.5 units, gives 0. Because now carries the current
            // time of day, the gap is usually not a whole number of units.
            daysUntilOrder = (orderDay.getTime() - now.getTime()) / HelperCalendar.DAY_MS;
        }
        catch(Exception exception) {
        }

        String price = FinalPageActivity.this.getIntent().getStringExtra("price");
        // Unlike the other extras, price falls back to "0" instead of an empty string.
        if(price == null) price = "0";
        String priceFaCat = FinalPageActivity.this.getIntent().getStringExtra("price_fa");
        if(priceFaCat == null) priceFaCat = "";
        String phone = FinalPageActivity.this.getIntent().getStringExtra("phone");
        if(phone == null) phone = "";
        String groupId = FinalPageActivity.this.getIntent().getStringExtra("group_id");
        if(groupId == null) groupId = "";
        String userId = FinalPageActivity.this.getIntent().getStringExtra("user_id");
        if(userId == null) userId = "";
        String serviceId = FinalPageActivity.this.getIntent().getStringExtra("service_id");
        if(serviceId == null) serviceId = "";
        FinalPageActivity.this.getIntent().getStringExtra("specify_page_designation");
        String serviceName = FinalPageActivity.this.getIntent().getStringExtra("service_name");
        if(serviceName == null) serviceName = "";
        String groupServiceId = FinalPageActivity.this.getIntent().getStringExtra("group_service_id");
        if(groupServiceId == null) groupServiceId = "";
        String workTime = FinalPageActivity.this.getIntent().getStringExtra("work_time");
        if(workTime == null) workTime = "";
        String gender = FinalPageActivity.this.getIntent().getStringExtra("gender");
        if(gender == null) gender = "";
        String floorCount = FinalPageActivity.this.getIntent().getStringExtra("floor_count");
        if(floorCount == null) floorCount = "";
        String unitCount = FinalPageActivity.this.getIntent().getStringExtra("unit_count");
        if(unitCount == null) unitCount = "";
        String elevator = FinalPageActivity.this.getIntent().getStringExtra("elevator");
        if(elevator == null) elevator = "";
        String yard = FinalPageActivity.this.getIntent().getStringExtra("yard");
        if(yard == null) yard = "";
        String parking = FinalPageActivity.this.getIntent().getStringExtra("parking");
        if(parking == null) parking = "";
        String dustingWall = FinalPageActivity.this.getIntent().getStringExtra("dusting_wall");
        if(dustingWall == null) dustingWall = "";
        String roof = FinalPageActivity.this.getIntent().getStringExtra("roof");
        if(roof == null) roof = "";
        String glasses = FinalPageActivity.this.getIntent().getStringExtra("glasses");
        if(glasses == null) glasses = "";
        String parkingMeter = FinalPageActivity.this.getIntent().getStringExtra("parking_meter");
        if(parkingMeter == null) parkingMeter = "";
        String additionalParking = FinalPageActivity.this.getIntent().getStringExtra("additional_parking");
        if(additionalParking == null) additionalParking = "";
        String yardMeter = FinalPageActivity.this.getIntent().getStringExtra("yard_meter");
        if(yardMeter == null) yardMeter = "";
        String roofMeter = FinalPageActivity.this.getIntent().getStringExtra("roof_meter");
        if(roofMeter == null) roofMeter = "";
        String haveElevator = FinalPageActivity.this.getIntent().getStringExtra("have_elevator");
        if(haveElevator == null) haveElevator = "";
        String windowCount = FinalPageActivity.this.getIntent().getStringExtra("window_count");
        if(windowCount == null) windowCount = "";
        String entranceDoor = FinalPageActivity.this.getIntent().getStringExtra("entrance_door");
        if(entranceDoor == null) entranceDoor = "";
        String unitDoorUnguard = FinalPageActivity.this.getIntent().getStringExtra("unit_door_unguard");
        if(unitDoorUnguard == null) unitDoorUnguard = "";
        String unitDoorGuard = FinalPageActivity.this.getIntent().getStringExtra("unit_door_guard");
        if(unitDoorGuard == null) unitDoorGuard = "";
        String secoorit = FinalPageActivity.this.getIntent().getStringExtra("secoorit");
        if(secoorit == null) secoorit = "";
        String priestCount = FinalPageActivity.this.getIntent().getStringExtra("priest_count");
        if(priestCount == null) priestCount = "";
        String otherMeter1 = FinalPageActivity.this.getIntent().getStringExtra("other_meter1");
        if(otherMeter1 == null) otherMeter1 = "";
        String nazifCode = FinalPageActivity.this.getIntent().getStringExtra("nazif_code");
        if(nazifCode == null) nazifCode = "";
        String contractorName = FinalPageActivity.this.getIntent().getStringExtra("contractor_name");
        if(contractorName == null) contractorName = "";
        String shamsiDate = FinalPageActivity.this.getIntent().getStringExtra("shamsi_date");
        if(shamsiDate == null) shamsiDate = "";
        String shift = FinalPageActivity.this.getIntent().getStringExtra("shift");
        if(shift == null) shift = "";
        String shiftFarsi = FinalPageActivity.this.getIntent().getStringExtra("shift_farsi");
        if(shiftFarsi == null) shiftFarsi = "";
        String address = FinalPageActivity.this.getIntent().getStringExtra("address");
        if(address == null) address = "";
        String lat = FinalPageActivity.this.getIntent().getStringExtra("lat");
        if(lat == null) lat = "";
        String lng = FinalPageActivity.this.getIntent().getStringExtra("long");
        if(lng == null) lng = "";
        String nearbyStation = FinalPageActivity.this.getIntent().getStringExtra("nearby_station");
        if(nearbyStation == null) nearbyStation = "";
        FinalPageActivity.this.getIntent().getStringExtra("catering_type");

        // Arguments are positional. The sixth is true only when daysUntilOrder is 3 or more, so a
        // gap that truncated to 2, a past date or an unparsable date all give false.
        FinalPageContent content = new FinalPageContent(
                price,
                priceFaCat,
                phone,
                groupId,
                nazifCode,
                daysUntilOrder > 2L,
                FinalPageActivity.this,
                orderDate,
                userId,
                shamsiDate,
                shift,
                shiftFarsi,
                workTime,
                floorCount,
                unitCount,
                gender,
                contractorName,
                serviceId,
                serviceName,
                groupServiceId,
                address,
                lat,
                lng,
                nearbyStation,
                elevator,
                yard,
                parking,
                dustingWall,
                roof,
                glasses,
                parkingMeter,
                additionalParking,
                yardMeter,
                roofMeter,
                haveElevator,
                windowCount,
                entranceDoor,
                unitDoorUnguard,
                unitDoorGuard,
                secoorit,
                priestCount,
                otherMeter1,
                2
        );
        // Sets the composable content of the screen
        ComponentActivityKt.setContent(FinalPageActivity.this, new ComposableLambdaImpl(-1623867000, true, content));
    }
}
