/*
 * Builds the order confirmation screen. onCreate copies dozens of string extras from the launching
 * Intent, turns each missing one into an empty string, and passes them by position to a
 * ConfirmationContent that becomes the activity's composable content. showDetailRow is a
 * hand-written composable that lays out one label and value pair across a full-width row.
 * paymentTypeLabel maps a numeric payment code to a Persian label. Both are public, so code that
 * holds this activity can call them.
 */
package ir.galrarix.nazif.orders;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Typography;
import androidx.compose.material3.TypographyKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.Outlines;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.TextUnitKt;

import data.AppClient;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import o1.v_2;

import ui.ConfirmationContent;
import ui.DetailRowRestart;

public final class ConfirmationOrderActivity extends ComponentActivity {
    public static final int DEFAULT_CODE = 0;
    /**
     * Assigned in onCreate from the application context rather than the activity, and public so
     * code holding this activity can reach it.
     */
    public AppClient client;

    /**
     * Parses payType as an integer and maps 1 to the cash label, 2 to credit and 3 to online. Any
     * other number, or text that does not parse as an integer, gives the unspecified label. For
     * example "2" gives اعتباری, while "" or " 1" fail toIntOrNull and give نامشخص.
     */
    public static final String paymentTypeLabel(final ConfirmationOrderActivity activity, final String payType) {
        Integer payTypeId = StringsKt.toIntOrNull(payType);
        // The nested tests check 1, then 2, then 3, and each one checks for null first, so an
        // unparsable code falls through to the final default.
        if(payTypeId == null || payTypeId.intValue() != 1) {
            if((payTypeId == null || payTypeId.intValue() != 2)) {
                return payTypeId != null && payTypeId.intValue() == 3 ? "آنلاین" : "نامشخص";
            }
            return "اعتباری";
        }
        return "نقدی";
    }

    /**
     * Emits one row with the label at the start and the value at the end, inside a restart group
     * so Compose can skip or re-run just this row. Only value is compared for change here. label
     * is never passed to composer.changed, so its state reaches the skip test only through bits
     * the caller already set in changed.
     */
    public final void showDetailRow(final String label, final String value, Composer composer, final int changed) {
        int valueChanged;
        int dirty;
        Intrinsics.checkNotNullParameter(value, "value");
        composer.startRestartGroup(-312392484);
        // Bits 0x30 carry what the caller knows about value. When they are zero the composer is
        // asked instead, which gives 0x20 if value differs from the last run and 0x10 if it is the
        // same.
        if((changed & 0x30) == 0) {
            valueChanged = composer.changed(value) ? 0x20 : 16;
            dirty = valueChanged | changed;
        }
        else {
            dirty = changed;
        }
        // Mask 19 covers bits 0x1, 0x2 and 0x10. The row is skipped only when value is reported
        // the same (0x10), bit 0x2 is set, bit 0x1 is clear and the composer is in skipping mode.
        // Any other combination recomposes the row.
        if((dirty & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        }
        else {
            // Fills the full width and adds 8 dp of vertical padding; the trailing mask 1 leaves
            // the horizontal padding at its default.
            Modifier rowModifier = PaddingKt.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1f), 0f, 8, 1);
            // SpaceBetween pushes the two texts to opposite ends of the row, and top alignment
            // keeps their first lines level when one text is taller.
            RowMeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getSpaceBetween(), Alignment.Companion.getTop(), composer, 6);
            int compositeKey = ComposablesKt.getCurrentCompositeKeyHash(composer);
            PersistentCompositionLocalMap locals = composer.getCurrentCompositionLocalMap();
            Modifier materializedModifier = ComposedModifierKt.materializeModifier(rowModifier, composer);
            ComposeUiNode.Companion.getClass();
            Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
            // This sequence is the Row layout written out by hand. A node is created on the first
            // composition and reused afterwards. Its measure policy, composition locals, key hash
            // and modifier are then written, and endNode must close it after both children.
            composer.startReusableNode();
            if(composer.getInserting()) {
                composer.createNode(nodeFactory);
            }
            else {
                composer.useNode();
            }
            Updater.set(rowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(locals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The key hash is written only when the node is new or the remembered hash differs, so
            // an unchanged key costs no update.
            if(composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), compositeKey)) {
                Outlines.setCompositeKeyHash(compositeKey, composer, compositeKey, setCompositeKey);
            }
            Updater.set(materializedModifier, composer, ComposeUiNode.Companion.getSetModifier());
            // Label text: padding mask 14 leaves top, end and bottom at their defaults, so only
            // the 12 dp start padding applies. The body-medium style is copied with its font size
            // set to 15 sp.
            TextKt.Text(label, PaddingKt.padding(Modifier.Companion, 12f, 0f, 0f, 0f, 14), v_2.c, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyle.copy(((Typography)composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), 0L, TextUnitKt.getSp(15), null, null, 0L, 0L, null, null, 16777213), composer, 0x1B6, 0, 65528);
            // Value text uses 20 dp end padding (mask 11 defaults start, top and bottom) and 17
            // sp. dirty >> 3 & 14 moves value's change bits from 0x30 into Text's first slot, so a
            // value marked unchanged (0x10) arrives as 0x2 and Text can skip too. 0x30 marks the
            // modifier slot as static.
            TextKt.Text(value, PaddingKt.padding(Modifier.Companion, 0f, 0f, 20f, 0f, 11), 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, TextStyle.copy(((Typography)composer.consume(TypographyKt.getLocalTypography())).getBodyMedium(), 0L, TextUnitKt.getSp(17), null, null, 0L, 0L, null, null, 16777213), composer, dirty >> 3 & 14 | 0x30, 0, 65532);
            composer.endNode();
        }
        // endRestartGroup returns a scope only when this group can be invalidated. Its block
        // re-invokes showDetailRow with the same label and value and the original changed bits,
        // not dirty, so the next run repeats the comparison itself.
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if(scope != null) {
            scope.block = new DetailRowRestart(this, label, value, changed, 0);
        }
    }

    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);

        // The client receives the application context, not the activity instance.
        ConfirmationOrderActivity.this.client = new AppClient(ConfirmationOrderActivity.this.getApplicationContext());

        ConfirmationOrderActivity.this.getIntent().getStringExtra("customer_id");
        // Every extra below follows one pattern: a missing key becomes an empty string.
        // ConfirmationContent therefore gets non-null values and cannot tell an absent extra from
        // an empty one.
        String orderTypeId = ConfirmationOrderActivity.this.getIntent().getStringExtra("order_type_id");
        if(orderTypeId == null) orderTypeId = "";
        String serviceId = ConfirmationOrderActivity.this.getIntent().getStringExtra("service_id");
        if(serviceId == null) serviceId = "";
        String serviceName = ConfirmationOrderActivity.this.getIntent().getStringExtra("service_name");
        if(serviceName == null) serviceName = "";
        String groupServiceId = ConfirmationOrderActivity.this.getIntent().getStringExtra("group_service_id");
        if(groupServiceId == null) groupServiceId = "";
        String groupId = ConfirmationOrderActivity.this.getIntent().getStringExtra("group_id");
        if(groupId == null) groupId = "";
        String workTime = ConfirmationOrderActivity.this.getIntent().getStringExtra("work_time");
        if(workTime == null) workTime = "";
        String gender = ConfirmationOrderActivity.this.getIntent().getStringExtra("gender");
        if(gender == null) gender = "";
        String floorCount = ConfirmationOrderActivity.this.getIntent().getStringExtra("floor_count");
        if(floorCount == null) floorCount = "";
        String unitCount = ConfirmationOrderActivity.this.getIntent().getStringExtra("unit_count");
        if(unitCount == null) unitCount = "";
        String elevator = ConfirmationOrderActivity.this.getIntent().getStringExtra("elevator");
        if(elevator == null) elevator = "";
        String yard = ConfirmationOrderActivity.this.getIntent().getStringExtra("yard");
        if(yard == null) yard = "";
        String parking = ConfirmationOrderActivity.this.getIntent().getStringExtra("parking");
        if(parking == null) parking = "";
        String dustingWall = ConfirmationOrderActivity.this.getIntent().getStringExtra("dusting_wall");
        if(dustingWall == null) dustingWall = "";
        String roof = ConfirmationOrderActivity.this.getIntent().getStringExtra("roof");
        if(roof == null) roof = "";
        String glasses = ConfirmationOrderActivity.this.getIntent().getStringExtra("glasses");
        if(glasses == null) glasses = "";
        String parkingMeter = ConfirmationOrderActivity.this.getIntent().getStringExtra("parking_meter");
        if(parkingMeter == null) parkingMeter = "";
        String additionalParking = ConfirmationOrderActivity.this.getIntent().getStringExtra("additional_parking");
        if(additionalParking == null) additionalParking = "";
        String yardMeter = ConfirmationOrderActivity.this.getIntent().getStringExtra("yard_meter");
        if(yardMeter == null) yardMeter = "";
        String roofMeter = ConfirmationOrderActivity.this.getIntent().getStringExtra("roof_meter");
        if(roofMeter == null) roofMeter = "";
        String haveElevator = ConfirmationOrderActivity.this.getIntent().getStringExtra("have_elevator");
        if(haveElevator == null) haveElevator = "";
        String windowCount = ConfirmationOrderActivity.this.getIntent().getStringExtra("window_count");
        if(windowCount == null) windowCount = "";
        String entranceDoor = ConfirmationOrderActivity.this.getIntent().getStringExtra("entrance_door");
        if(entranceDoor == null) entranceDoor = "";
        String unitDoorUnguard = ConfirmationOrderActivity.this.getIntent().getStringExtra("unit_door_unguard");
        if(unitDoorUnguard == null) unitDoorUnguard = "";
        String unitDoorGuard = ConfirmationOrderActivity.this.getIntent().getStringExtra("unit_door_guard");
        if(unitDoorGuard == null) unitDoorGuard = "";
        String secoorit = ConfirmationOrderActivity.this.getIntent().getStringExtra("secoorit");
        if(secoorit == null) secoorit = "";
        String priestCount = ConfirmationOrderActivity.this.getIntent().getStringExtra("priest_count");
        if(priestCount == null) priestCount = "";
        String otherMeter1 = ConfirmationOrderActivity.this.getIntent().getStringExtra("other_meter1");
        if(otherMeter1 == null) otherMeter1 = "";
        String nazifCode = ConfirmationOrderActivity.this.getIntent().getStringExtra("nazif_code");
        if(nazifCode == null) nazifCode = "";
        String contractorName = ConfirmationOrderActivity.this.getIntent().getStringExtra("contractor_name");
        if(contractorName == null) contractorName = "";
        String orderDate = ConfirmationOrderActivity.this.getIntent().getStringExtra("order_date");
        if(orderDate == null) orderDate = "";
        String shamsiDate = ConfirmationOrderActivity.this.getIntent().getStringExtra("shamsi_date");
        if(shamsiDate == null) shamsiDate = "";
        String shiftFarsi = ConfirmationOrderActivity.this.getIntent().getStringExtra("shift_farsi");
        if(shiftFarsi == null) shiftFarsi = "";
        String shift = ConfirmationOrderActivity.this.getIntent().getStringExtra("shift");
        if(shift == null) shift = "";
        String address = ConfirmationOrderActivity.this.getIntent().getStringExtra("address");
        if(address == null) address = "";
        String lat = ConfirmationOrderActivity.this.getIntent().getStringExtra("lat");
        if(lat == null) lat = "";
        // The Intent key is "long", and its value is read into lng.
        String lng = ConfirmationOrderActivity.this.getIntent().getStringExtra("long");
        if(lng == null) lng = "";
        String phone = ConfirmationOrderActivity.this.getIntent().getStringExtra("phone");
        if(phone == null) phone = "";
        String nearbyStation = ConfirmationOrderActivity.this.getIntent().getStringExtra("nearby_station");
        if(nearbyStation == null) nearbyStation = "";
        String reminderBeforeDay = ConfirmationOrderActivity.this.getIntent().getStringExtra("reminder_before_day");
        if(reminderBeforeDay == null) reminderBeforeDay = "";
        String telForContractor = ConfirmationOrderActivity.this.getIntent().getStringExtra("tel_for_contractor");
        if(telForContractor == null) telForContractor = "";
        String discountCode = ConfirmationOrderActivity.this.getIntent().getStringExtra("discount_code");
        if(discountCode == null) discountCode = "";
        // payType stays as the raw code string; paymentTypeLabel is what turns such a code into
        // display text.
        String payType = ConfirmationOrderActivity.this.getIntent().getStringExtra("pay_type");
        if(payType == null) payType = "";
        String price = ConfirmationOrderActivity.this.getIntent().getStringExtra("price");
        if(price == null) price = "";
        String priceFa = ConfirmationOrderActivity.this.getIntent().getStringExtra("price_fa");
        if(priceFa == null) priceFa = "";
        String comment = ConfirmationOrderActivity.this.getIntent().getStringExtra("comment");
        if(comment == null) comment = "";
        String contractorSelectionType = ConfirmationOrderActivity.this.getIntent().getStringExtra("contractor_selection_type");
        if(contractorSelectionType == null) contractorSelectionType = "";
        String allowVeryGood = ConfirmationOrderActivity.this.getIntent().getStringExtra("allow_very_good");
        if(allowVeryGood == null) allowVeryGood = "";
        String fullGreatlevelAllow = ConfirmationOrderActivity.this.getIntent().getStringExtra("full_greatlevel_allow");
        if(fullGreatlevelAllow == null) fullGreatlevelAllow = "";

        // Arguments are positional and follow a different order from the reads above. Adding or
        // moving a field means matching the ConfirmationContent constructor exactly, and because
        // neighbouring parameters are all Strings, a swap would still compile.
        ConfirmationContent content = new ConfirmationContent(
                ConfirmationOrderActivity.this,
                serviceId,
                workTime,
                nazifCode,
                gender,
                contractorName,
                payType,
                telForContractor,
                priceFa,
                comment,
                shamsiDate,
                shiftFarsi,
                serviceName,
                address,
                floorCount,
                unitCount,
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
                elevator,
                yard,
                parking,
                dustingWall,
                roof,
                glasses,
                groupServiceId,
                orderTypeId,
                groupId,
                reminderBeforeDay,
                price,
                allowVeryGood,
                fullGreatlevelAllow,
                lat,
                lng,
                orderDate,
                shift,
                nearbyStation,
                phone,
                discountCode,
                contractorSelectionType,
                2
        );
        // Sets the composable content of the screen
        ComponentActivityKt.setContent(ConfirmationOrderActivity.this, new ComposableLambdaImpl(1665013408, true, content));
    }
}
