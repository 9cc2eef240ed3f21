/*
 * Shows a rating form for the contractor on one order and hands the user's answers to a submit
 * callback. onCreate reads the order and contractor ids from the launching intent and sets a
 * composable root built with those ids. RateContent remembers one state holder per form field and
 * starts a one-time RateFormLoad that fills the title, image URL and two point lists. It then
 * rebuilds the whole screen from those holders on every recomposition: the image and title, five
 * stars with a text label, checkbox lists chosen by the rating, four time dropdowns, an amount
 * field, a description field and a submit button. HourMinutePicker is the dropdown used for each
 * of the four time fields, and every field update goes through a callback that is remembered once
 * and bound to that field's holder.
 */
package ir.galrarix.nazif.comment;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ClickableKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnMeasurePolicy;
import androidx.compose.foundation.layout.HorizontalAlignElement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowMeasurePolicy;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.AndroidMenu_androidKt;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CheckboxKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.material3.TextFieldKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.PersistentCompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.node.Outlines;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import ba.RateTextSetter;

import h2.RateFormLoad;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import o1.m0_2;
import o1.v_2;

import ub.r_2;

import w9.SessionStore;

/**
 * صفحه دریافت امتیاز از کاربر
 */
public final class RateContractorActivity extends ComponentActivity {
    /**
     * Stability marker for this class. It is set to 0 in the static initializer and not written
     * anywhere else in this class.
     */
    public static final int $stable;
    /**
     * Assigned in onCreate before setContent, so it is null until onCreate has run and set for any
     * composition started after that.
     */
    public SessionStore viewModel;
    public final r_2 scopeHolder = new r_2();

    static {
        $stable = 0;
    }

    /**
     * Each of these static readers casts the holder's current value to String. They throw
     * ClassCastException if a holder ever holds some other type, so every writer to these holders
     * must store strings (or null for the image URL).
     */
    public static final String getTitle(MutableState state) {
        return (String) state.getValue();
    }

    public static final String getEntryHour(MutableState state) {
        return (String) state.getValue();
    }

    public static final String getEntryMinute(MutableState state) {
        return (String) state.getValue();
    }

    public static final String getExitHour(MutableState state) {
        return (String) state.getValue();
    }

    public static final String getExitMinute(MutableState state) {
        return (String) state.getValue();
    }

    public static final String getAmount(MutableState state) {
        return (String) state.getValue();
    }

    public static final String getDesc(MutableState state) {
        return (String) state.getValue();
    }

    /**
     * May return null: RateContent starts this holder at null, so the caller has to check before
     * using the URL, and RateContent does.
     */
    public static final String getImageUrl(MutableState state) {
        return (String) state.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // ComponentActivity needs its own onCreate to run first, before the activity can use the
        // intent or set content.
        super.onCreate(bundle);
        // Built before setContent so the holder is already set when the first composition runs.
        viewModel = new SessionStore(this);
        // The ids arrive as string extras and are parsed leniently. For example, "17" gives 17,
        // while "17a", " 17" (toIntOrNull does not trim spaces) and a missing extra all give 0.
        String orderIdRaw = getIntent().getStringExtra("orderId");
        int contractorId = 0;
        Integer parsedOrderId;
        int orderId;
        if (orderIdRaw != null && (parsedOrderId = StringsKt.toIntOrNull(orderIdRaw)) != null) {
            orderId = parsedOrderId;
        } else {
            orderId = 0;
        }
        // Parsed the same way as orderId. A missing or non-numeric value leaves the 0 set when
        // contractorId was declared.
        String contractorIdRaw = getIntent().getStringExtra("contractorId");
        if (contractorIdRaw != null) {
            Integer parsedContractorId = StringsKt.toIntOrNull(contractorIdRaw);
            if (parsedContractorId != null) {
                contractorId = parsedContractorId;
            }
        }
        // The root composable gets this activity and both parsed ids. A missing or bad id reaches
        // it as 0, not as an error.
        s9.RateContractorContent content = new s9.RateContractorContent(this, orderId, contractorId);
        // Wraps the root in a tracked composable lambda under a fixed group key and makes it the
        // activity's Compose content.
        ComponentActivityKt.setContent(this, new ComposableLambdaImpl(527801766, true, content));
    }

    // ---------- متدهای کمکی ----------

    public final void HourMinutePicker(String title, String selected, ArrayList options, Function1 onSelect,
            Composer composer, int changed) {
        // Dropdown for one time field. It shows the selected string as a clickable box, and it
        // opens a menu of the given options whose items feed the chosen value to onSelect.
        // Open/closed is a private remembered boolean, so each call site keeps its own menu state.
        // title is not drawn and takes no part in the skip check; it only reaches the restart
        // block.
        Intrinsics.checkNotNullParameter(selected, "selected");
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        // Opens the restart group that lets Compose re-run only this picker when state it read
        // changes. It is closed by endRestartGroup at the end of the method.
        composer.startRestartGroup(707794726);
        int $dirty;
        // Builds the change mask. Each parameter has a 3-bit slot, and when the caller left that
        // slot 0, the value is compared with the last composition. selected sets 32 if changed and
        // 16 if not, options sets 256 or 128, and onSelect sets 2048 or 1024. Any bits the caller
        // already supplied are kept as they are.
        if ((changed & 0x30) == 0) {
            $dirty = (composer.changed(selected) ? 32 : 16) | changed;
        } else {
            $dirty = changed;
        }
        // options is compared by identity (changedInstance), not by contents. A freshly built list
        // with the same strings still counts as changed, so the picker re-runs each time the
        // caller builds a new list.
        if ((changed & 0x180) == 0) {
            $dirty |= composer.changedInstance(options) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            $dirty |= composer.changedInstance(onSelect) ? 2048 : 1024;
        }
        // Masking with 0x491 (1169) keeps bit 0 and the "unchanged" bit of each slot. The result
        // equals 1168 (16+128+1024) only when all three tracked parameters are unchanged and bit 0
        // is clear. If selected changed (32 instead of 16), the masked value is 1152, so the body
        // runs again.
        if (($dirty & 0x491) == 1168 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // The open/closed flag is created only when the slot is empty, so it starts false on
            // first composition and keeps its value across recompositions of this picker.
            composer.startReplaceableGroup(-1621300697);
            Object expandedSlot = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (expandedSlot == empty) {
                expandedSlot = SnapshotStateKt.mutableStateOf(Boolean.FALSE);
                composer.updateRememberedValue(expandedSlot);
            }
            MutableState expanded$delegate = (MutableState) expandedSlot;
            composer.endReplaceableGroup();
            // The menu anchor is a Box aligned top-start. The Box lets the dropdown position
            // itself against the text it wraps.
            MeasurePolicy boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.Companion.getTopStart(), false);
            int boxKey = ComposablesKt.getCurrentCompositeKeyHash(composer);
            PersistentCompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            Modifier modifier = Modifier.Companion;
            Modifier boxModifier = ComposedModifierKt.materializeModifier(modifier, composer);
            ComposeUiNode.Companion.getClass();
            // Standard node emission: create a new layout node when inserting, otherwise reuse the
            // existing one. Then push the measure policy, composition locals and modifier into it.
            // This sequence must stay matched with the endNode call further down.
            Function0 boxFactory = ComposeUiNode.Companion.getConstructor();
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            Updater.set(boxPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(boxLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 boxSetKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            // The composite key hash is written only on insert or when the remembered one differs,
            // which avoids redundant updates on ordinary recompositions.
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), boxKey)) {
                Outlines.setCompositeKeyHash(boxKey, composer, boxKey, boxSetKey);
            }
            Updater.set(boxModifier, composer, ComposeUiNode.Companion.getSetModifier());
            // The visible field is full width with background v_2.f and 4-unit rounded corners.
            // Click and padding are layered onto it in the Text call below.
            Modifier fieldBackground = BackgroundKt.background(
                    SizeKt.fillMaxWidth(modifier, 1.0F), v_2.f, RoundedCornerShapeKt.RoundedCornerShape(4));
            // The open callback is remembered once and bound to the expanded holder. Reusing the
            // same instance keeps the clickable modifier from seeing a new lambda on every pass.
            composer.startReplaceableGroup(-638219433);
            Object openSlot = composer.rememberedValue();
            if (openSlot == empty) {
                openSlot = new s9.PickerMenuToggle(expanded$delegate, 0);
                composer.updateRememberedValue(openSlot);
            }
            Function0 onOpen = (Function0) openSlot;
            composer.endReplaceableGroup();
            // Shows the current selection with 8 padding, and clicking it runs onOpen. The shift
            // moves selected's slot from the picker's mask into Text's first slot: 32 >> 3 & 0xe =
            // 4 (changed) and 16 >> 3 & 0xe = 2 (unchanged).
            TextKt.Text(selected,
                    PaddingKt.padding(
                            ClickableKt.clickable(fieldBackground, false, null, onOpen, 7), 8),
                    0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, $dirty >> 3 & 0xe, 0, 131068);
            // Reading the flag here subscribes this picker's scope to it, so flipping it
            // recomposes the picker and shows or hides the menu.
            boolean isExpanded = (Boolean) expanded$delegate.getValue();
            composer.startReplaceableGroup(-638215528);
            Object dismissSlot = composer.rememberedValue();
            MutableState expandedRef;
            if (dismissSlot == empty) {
                // The dismiss callback is built the same way as onOpen but with a different second
                // argument. It is remembered once, and expandedRef keeps a reference to the same
                // holder for the menu items.
                dismissSlot = new s9.PickerMenuToggle(expandedRef = expanded$delegate, 1);
                composer.updateRememberedValue(dismissSlot);
            } else {
                expandedRef = expanded$delegate;
            }
            Function0 onDismiss = (Function0) dismissSlot;
            composer.endReplaceableGroup();
            // The menu shows while isExpanded is true, and onDismiss is passed as its dismiss
            // request. The items lambda is remembered under a fixed key and built from the
            // options, onSelect and the expanded holder.
            AndroidMenu_androidKt.DropdownMenu(isExpanded, onDismiss, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                    ComposableLambdaKt.rememberComposableLambda(2044398673, new ea.PickerMenuItems(options, onSelect, expandedRef, 1), composer), composer, 48);
            // Closes the Box node opened above.
            composer.endNode();
        }
        // endRestartGroup returns null when Compose has no need to re-run this group. Otherwise
        // the block installed here re-invokes the picker with the same arguments and the caller's
        // original mask.
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new ca.HourMinutePickerRestart(this, title, selected, options, onSelect, changed);
        }
    }

    public final void RateContent(int orderId, int contractorId, String userId, Composer composer, int changed) {
        // Builds the whole rating screen for one order. All form state lives in holders remembered
        // inside this call. Each callback is remembered and bound to the holder it writes, and the
        // submit callback receives every holder plus orderId, contractorId and userId. Which point
        // lists appear depends on the current rating, so changing the rating recomposes this
        // method and switches lists.
        Alignment.Horizontal centerAlignment = Alignment.Companion.getCenterHorizontally();
        Alignment.Vertical rowAlignment = Alignment.Companion.getTop();
        Alignment.Vertical checkRowAlignment = Alignment.Companion.getCenterVertically();
        Alignment.Horizontal columnAlignment = Alignment.Companion.getStart();
        // userId must be non-null. A null here throws before any composition work starts.
        Intrinsics.checkNotNullParameter(userId, "userId");
        composer.startRestartGroup(-1750732684);
        // There are four tracked slots: orderId (4 changed / 2 same), contractorId (32/16), userId
        // (256/128) and this activity (2048/1024). this is compared by identity.
        int $dirty = changed | (composer.changed(orderId) ? 4 : 2) | (composer.changed(contractorId) ? 32 : 16)
                | (composer.changed(userId) ? 256 : 128) | (composer.changedInstance(this) ? 2048 : 1024);
        // Mask 0x493 (1171) keeps bit 0 and each slot's "same" bit. The body is skipped only when
        // the result is 1170 (2+16+128+1024) and Compose allows skipping, which is the else branch
        // at the bottom.
        if (($dirty & 0x493) != 1170 || !composer.getSkipping()) {
            // Each field holder below follows the same pattern: it is created only when its slot
            // is empty, so its starting value applies just on first composition and user edits
            // survive recompositions. The group calls around each one must stay in this order,
            // because slots are matched by position.
            composer.startReplaceableGroup(-1296074942);
            Object titleSlot = composer.rememberedValue();
            String emptyText = "";
            Object empty = Composer.Companion.getEmpty();
            if (titleSlot == empty) {
                titleSlot = SnapshotStateKt.mutableStateOf("");
                composer.updateRememberedValue(titleSlot);
            }
            MutableState title$delegate = (MutableState) titleSlot;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1296073043);
            Object imageUrlSlot = composer.rememberedValue();
            if (imageUrlSlot == empty) {
                // The image URL starts as null, which hides the image until the load writes a URL.
                imageUrlSlot = SnapshotStateKt.mutableStateOf(null);
                composer.updateRememberedValue(imageUrlSlot);
            }
            MutableState imageUrl$delegate = (MutableState) imageUrlSlot;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1296070886);
            Object strengthsSlot = composer.rememberedValue();
            // Both point lists start from the same empty list value. The load is expected to
            // replace them. Until then, no checkbox rows are drawn.
            List emptyList = CollectionsKt.emptyList();
            if (strengthsSlot == empty) {
                strengthsSlot = SnapshotStateKt.mutableStateOf(emptyList);
                composer.updateRememberedValue(strengthsSlot);
            }
            MutableState strengths$delegate = (MutableState) strengthsSlot;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1296068454);
            Object weaknessesSlot = composer.rememberedValue();
            if (weaknessesSlot == empty) {
                weaknessesSlot = SnapshotStateKt.mutableStateOf(emptyList);
                composer.updateRememberedValue(weaknessesSlot);
            }
            MutableState weaknesses$delegate = (MutableState) weaknessesSlot;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1296065887);
            Object ratingSlot = composer.rememberedValue();
            if (ratingSlot == empty) {
                // The rating starts at 0, meaning no star is picked. With 0, no star takes the
                // picked color, the label is empty, and the rating <= 2 branch shows the
                // weaknessesRef list.
                ratingSlot = SnapshotStateKt.mutableStateOf(0);
                composer.updateRememberedValue(ratingSlot);
            }
            MutableState rating$delegate = (MutableState) ratingSlot;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1296063988);
            Object selectedStrengthsSlot = composer.rememberedValue();
            // The selected-id sets start empty, so no checkbox is ticked at first.
            Set emptySet = SetsKt.emptySet();
            if (selectedStrengthsSlot == empty) {
                selectedStrengthsSlot = SnapshotStateKt.mutableStateOf(emptySet);
                composer.updateRememberedValue(selectedStrengthsSlot);
            }
            MutableState selectedStrengths$delegate = (MutableState) selectedStrengthsSlot;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1296061876);
            Object selectedWeaknessesSlot = composer.rememberedValue();
            if (selectedWeaknessesSlot == empty) {
                selectedWeaknessesSlot = SnapshotStateKt.mutableStateOf(emptySet);
                composer.updateRememberedValue(selectedWeaknessesSlot);
            }
            MutableState selectedWeaknesses$delegate = (MutableState) selectedWeaknessesSlot;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1296059836);
            Object entryHourSlot = composer.rememberedValue();
            if (entryHourSlot == empty) {
                // The hour holders start at "07" and the minute holders at "00". These equal the
                // first option each picker offers, so the initial display is always a valid menu
                // choice.
                entryHourSlot = SnapshotStateKt.mutableStateOf("07");
                composer.updateRememberedValue(entryHourSlot);
            }
            MutableState entryHour$delegate = (MutableState) entryHourSlot;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1296058108);
            Object entryMinuteSlot = composer.rememberedValue();
            if (entryMinuteSlot == empty) {
                entryMinuteSlot = SnapshotStateKt.mutableStateOf("00");
                composer.updateRememberedValue(entryMinuteSlot);
            }
            MutableState entryMinute$delegate = (MutableState) entryMinuteSlot;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1296056380);
            Object exitHourSlot = composer.rememberedValue();
            if (exitHourSlot == empty) {
                exitHourSlot = SnapshotStateKt.mutableStateOf("07");
                composer.updateRememberedValue(exitHourSlot);
            }
            MutableState exitHour$delegate = (MutableState) exitHourSlot;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1296054684);
            Object exitMinuteSlot = composer.rememberedValue();
            if (exitMinuteSlot == empty) {
                exitMinuteSlot = SnapshotStateKt.mutableStateOf("00");
                composer.updateRememberedValue(exitMinuteSlot);
            }
            MutableState exitMinute$delegate = (MutableState) exitMinuteSlot;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1296053054);
            Object amountSlot = composer.rememberedValue();
            if (amountSlot == empty) {
                amountSlot = SnapshotStateKt.mutableStateOf("");
                composer.updateRememberedValue(amountSlot);
            }
            MutableState amount$delegate = (MutableState) amountSlot;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(-1296051294);
            Object descSlot = composer.rememberedValue();
            if (descSlot == empty) {
                descSlot = SnapshotStateKt.mutableStateOf("");
                composer.updateRememberedValue(descSlot);
            }
            MutableState desc$delegate = (MutableState) descSlot;
            composer.endReplaceableGroup();
            // بارگذاری اطلاعات و فهرست نقاط قوت و ضعف
            composer.startReplaceableGroup(-1296048978);
            // The load block is rebuilt when the activity instance, orderId (slot bits 4) or
            // userId (slot bits 256) changed. contractorId is left out because RateFormLoad is not
            // given it.
            boolean thisChanged = composer.changedInstance(this);
            int orderIdBits = $dirty & 0xe;
            int userIdBits = $dirty & 0x380;
            boolean loadInvalid = thisChanged | orderIdBits == 4 | userIdBits == 256;
            Object loadSlot = composer.rememberedValue();
            MutableState titleRef;
            MutableState imageUrlRef;
            Object loadEffect;
            State weaknessesRef;
            State strengthsRef;
            // Nothing relevant changed and a block already exists, so the remembered one and the
            // current holders are reused.
            if (!loadInvalid && loadSlot != empty) {
                titleRef = title$delegate;
                imageUrlRef = imageUrl$delegate;
                loadEffect = loadSlot;
                weaknessesRef = weaknesses$delegate;
                strengthsRef = strengths$delegate;
            } else {
                MutableState weaknessesTemp;
                MutableState strengthsTemp;
                // The block gets the activity, orderId, userId and the four holders the screen
                // reads for title, image and the two point lists.
                loadEffect = new RateFormLoad(this, orderId, userId, titleRef = title$delegate, imageUrlRef = imageUrl$delegate,
                        strengthsTemp = strengths$delegate, weaknessesTemp = weaknesses$delegate, null);
                strengthsRef = strengthsTemp;
                weaknessesRef = weaknessesTemp;
                composer.updateRememberedValue(loadEffect);
            }
            Function2 loadBlock = (Function2) loadEffect;
            composer.endReplaceableGroup();
            // Keyed on Unit, so the effect starts once when this point first enters composition. A
            // block rebuilt later for changed inputs is stored but does not restart a load that is
            // already running or finished.
            EffectsKt.LaunchedEffect(Unit.INSTANCE, composer, loadBlock);
            Modifier modifier = Modifier.Companion;
            // The root column fills the screen with 16 padding on every side. Everything below is
            // nested inside it until the last endNode.
            Modifier fillModifier = SizeKt.fillMaxSize(modifier);
            float padding = 16;
            Modifier paddedModifier = PaddingKt.padding(fillModifier, padding);
            Arrangement.Vertical columnArrangement = Arrangement.INSTANCE.getTop();
            ColumnMeasurePolicy mainPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, columnAlignment, composer, 0);
            int mainKey = ComposablesKt.getCurrentCompositeKeyHash(composer);
            PersistentCompositionLocalMap mainLocals = composer.getCurrentCompositionLocalMap();
            Modifier mainModifier = ComposedModifierKt.materializeModifier(paddedModifier, composer);
            ComposeUiNode.Companion.getClass();
            Function0 mainFactory = ComposeUiNode.Companion.getConstructor();
            // If the composer's applier is not a UI-node applier, invalidApplier throws. The throw
            // null line only ends the branch for the compiler and is not reached.
            if (!Outlines.isApplier(composer.getApplier())) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(mainFactory);
            } else {
                composer.useNode();
            }
            Updater.set(mainPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(mainLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 mainSetKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), mainKey)) {
                Outlines.setCompositeKeyHash(mainKey, composer, mainKey, mainSetKey);
            }
            Updater.set(mainModifier, composer, ComposeUiNode.Companion.getSetModifier());
            // The URL is read through the holder, so a later write by the load recomposes this
            // spot. The image is emitted only when the URL is non-null, in a 100-size box that is
            // centered and clipped to 16-unit rounded corners.
            String imageUrl = getImageUrl(imageUrlRef);
            composer.startReplaceableGroup(1691806912);
            if (imageUrl != null) {
                u6.g_2.d(imageUrl,
                        ClipKt.clip(SizeKt.size(modifier, 100)
                                .then(new HorizontalAlignElement(centerAlignment)), RoundedCornerShapeKt.RoundedCornerShape(padding)), composer);
            }
            composer.endReplaceableGroup();
            // The title is centered at 20sp with weight u2.i.m. It shows an empty line until the
            // load writes a title.
            String titleText = getTitle(titleRef);
            long titleSize = TextUnitKt.getSp(20);
            TextKt.Text(titleText, new HorizontalAlignElement(centerAlignment), 0L, titleSize, null, u2.i.m, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 3072, 0, 130996);
            SpacerKt.Spacer(SizeKt.height(modifier, padding), composer);
            Modifier ratingColumnModifier = SizeKt.fillMaxWidth(modifier);
            // This column is full width and centers its children horizontally. It holds the star
            // row and the rating label.
            ColumnMeasurePolicy ratingPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, centerAlignment, composer, 48);
            int ratingKey = ComposablesKt.getCurrentCompositeKeyHash(composer);
            PersistentCompositionLocalMap ratingLocals = composer.getCurrentCompositionLocalMap();
            Modifier ratingModifier = ComposedModifierKt.materializeModifier(ratingColumnModifier, composer);
            Function0 ratingFactory = ComposeUiNode.Companion.getConstructor();
            if (!Outlines.isApplier(composer.getApplier())) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(ratingFactory);
            } else {
                composer.useNode();
            }
            Updater.set(ratingPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(ratingLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 ratingSetKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), ratingKey)) {
                Outlines.setCompositeKeyHash(ratingKey, composer, ratingKey, ratingSetKey);
            }
            Updater.set(ratingModifier, composer, ComposeUiNode.Companion.getSetModifier());
            // The star row is full width with its children centered horizontally.
            Arrangement.HorizontalOrVertical starsArrangement = Arrangement.INSTANCE.getCenter();
            Modifier starsRowModifier = SizeKt.fillMaxWidth(modifier);
            RowMeasurePolicy starsPolicy = RowKt.rowMeasurePolicy(starsArrangement, rowAlignment, composer, 6);
            int starsKey = ComposablesKt.getCurrentCompositeKeyHash(composer);
            PersistentCompositionLocalMap starsLocals = composer.getCurrentCompositionLocalMap();
            Modifier starsModifier = ComposedModifierKt.materializeModifier(starsRowModifier, composer);
            Function0 starsFactory = ComposeUiNode.Companion.getConstructor();
            if (!Outlines.isApplier(composer.getApplier())) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(starsFactory);
            } else {
                composer.useNode();
            }
            Updater.set(starsPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(starsLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 starsSetKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), starsKey)) {
                Outlines.setCompositeKeyHash(starsKey, composer, starsKey, starsSetKey);
            }
            Updater.set(starsModifier, composer, ComposeUiNode.Companion.getSetModifier());
            composer.startReplaceableGroup(-599995093);
            // Draws stars 1 to 5. A star takes the first color when its number is at most the
            // current rating and the second color otherwise. With rating 3, stars 1–3 take the
            // first color and 4–5 the second; with rating 0, all take the second.
            for (int star = 1; star < 6; star++) {
                long starSize = TextUnitKt.getSp(32);
                long starColor;
                if (star <= ((Number) rating$delegate.getValue()).intValue()) {
                    starColor = m0_2.d(4294951175L);
                } else {
                    int colorCompanion = v_2.l;
                    starColor = m0_2.r();
                }
                // Each iteration sits in its own group with its own remembered click callback,
                // keyed on the star number. Each star therefore keeps a separate callback built
                // from its number and the rating holder.
                composer.startReplaceableGroup(-599986732);
                boolean starChanged = composer.changed(star);
                Object starClickSlot = composer.rememberedValue();
                MutableState ratingRef;
                if (!starChanged && starClickSlot != empty) {
                    ratingRef = rating$delegate;
                } else {
                    starClickSlot = new s9.StarClick(star, ratingRef = rating$delegate, 0);
                    composer.updateRememberedValue(starClickSlot);
                }
                Function0 onStarClick = (Function0) starClickSlot;
                composer.endReplaceableGroup();
                Modifier starModifier = ClickableKt.clickable(modifier, false, null, onStarClick, 7);
                rating$delegate = ratingRef;
                // The star glyph is drawn at 32sp. Clicking it runs that star's remembered
                // callback.
                TextKt.Text("\u2605", starModifier, starColor, starSize, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 3078, 0, 131056);
            }
            // Closes the loop group and then the star row.
            composer.endReplaceableGroup();
            composer.endNode();
            // برچسب متنی هر امتیاز
            Integer veryDissatisfiedKey = 1;
            Pair veryDissatisfied = new Pair(veryDissatisfiedKey,
                    "\u06a9\u0627\u0645\u0644\u0627\u064b \u0646\u0627\u0631\u0627\u0636\u06cc");
            Integer dissatisfiedKey = 2;
            Pair dissatisfied = new Pair(dissatisfiedKey, "\u0646\u0627\u0631\u0627\u0636\u06cc");
            Integer neutralKey = 3;
            Pair neutral = new Pair(neutralKey, "\u0645\u062a\u0648\u0633\u0637");
            Integer satisfiedKey = 4;
            Pair satisfied = new Pair(satisfiedKey, "\u0631\u0627\u0636\u06cc");
            Integer verySatisfiedKey = 5;
            String ratingLabel = (String) MapsKt.mapOf(veryDissatisfied, dissatisfied, neutral, satisfied,
                    new Pair(verySatisfiedKey, "\u06a9\u0627\u0645\u0644\u0627\u064b \u0631\u0627\u0636\u06cc"))
                    .get(((Number) rating$delegate.getValue()).intValue());
            String ratingText = ratingLabel != null ? ratingLabel : emptyText;
            int labelColorCompanion = v_2.l;
            // The label is drawn at 16sp in color m0_2.p(), under the stars inside the centered
            // column.
            TextKt.Text(ratingText, null, m0_2.p(), TextUnitKt.getSp(16), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    3456, 0, 131058);
            // Closes the rating column. The form column below is a sibling inside the root column.
            composer.endNode();
            SpacerKt.Spacer(SizeKt.height(modifier, padding), composer);
            // The form column scrolls vertically. Its scroll state is remembered, so the position
            // is kept across recompositions.
            Modifier formColumnModifier = ScrollKt.verticalScroll(a2.b_2.R(), ScrollKt.rememberScrollState(composer));
            ColumnMeasurePolicy formPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), columnAlignment, composer, 0);
            int formKey = ComposablesKt.getCurrentCompositeKeyHash(composer);
            PersistentCompositionLocalMap formLocals = composer.getCurrentCompositionLocalMap();
            Modifier formModifier = ComposedModifierKt.materializeModifier(formColumnModifier, composer);
            ComposeUiNode.Companion.getClass();
            Function0 formFactory = ComposeUiNode.Companion.getConstructor();
            if (!Outlines.isApplier(composer.getApplier())) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(formFactory);
            } else {
                composer.useNode();
            }
            Updater.set(formPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(formLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 formSetKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), formKey)) {
                Outlines.setCompositeKeyHash(formKey, composer, formKey, formSetKey);
            }
            Updater.set(formModifier, composer, ComposeUiNode.Companion.getSetModifier());
            // The rating picks the lists. 0, 1 and 2 show only the weaknessesRef list; 3 shows
            // weaknessesRef and then strengthsRef; any other value, which means 4 or 5 from the
            // stars, shows only strengthsRef. Each branch has its own group key, so switching
            // branches drops the other branch's remembered callbacks.
            if (((Number) rating$delegate.getValue()).intValue() <= 2) {
                composer.startReplaceableGroup(-788981718);
                FontWeight headerWeight = FontWeight.Companion.getBold();
                TextKt.Text("\u0646\u0642\u0627\u0637 \u0636\u0639\u0641", null, 0L, 0L, FontWeight.Companion.getBold(), null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 196614, 0, 131038);
                // Each list entry must be a Pair of a number id and a display string. Any other
                // shape fails with ClassCastException at the casts below.
                for (Pair point : (List<Pair>) weaknessesRef.getValue()) {
                    int pointId = ((Number) point.getFirst()).intValue();
                    String pointText = (String) point.getSecond();
                    // Each point is a row with its children centered vertically: a checkbox and
                    // then the point text.
                    RowMeasurePolicy pointPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), checkRowAlignment, composer, 48);
                    int pointKey = ComposablesKt.getCurrentCompositeKeyHash(composer);
                    PersistentCompositionLocalMap pointLocals = composer.getCurrentCompositionLocalMap();
                    Modifier pointModifier = ComposedModifierKt.materializeModifier(modifier, composer);
                    ComposeUiNode.Companion.getClass();
                    Function0 pointFactory = ComposeUiNode.Companion.getConstructor();
                    if (!Outlines.isApplier(composer.getApplier())) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(pointFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(pointPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(pointLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 pointSetKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), pointKey)) {
                        Outlines.setCompositeKeyHash(pointKey, composer, pointKey, pointSetKey);
                    }
                    Updater.set(pointModifier, composer, ComposeUiNode.Companion.getSetModifier());
                    // The box is checked exactly when this point's id is in the selected set.
                    // Reading the set here makes a change to it recompose the list.
                    boolean contains = ((Set) selectedWeaknesses$delegate.getValue()).contains(pointId);
                    composer.startReplaceableGroup(-1588094850);
                    // The callback is remembered per row and rebuilt when the id at this position
                    // differs from last time. Because slots follow list order, reordering or
                    // inserting points rebuilds the callbacks at the shifted positions.
                    boolean pointChanged = composer.changed(pointId);
                    Object checkSlot = composer.rememberedValue();
                    MutableState selectedRef;
                    if (!pointChanged && checkSlot != empty) {
                        selectedRef = selectedWeaknesses$delegate;
                    } else {
                        // The handler is built from the point id and the selected-set holder for
                        // this list. The second argument differs at each of the four checkbox
                        // sites.
                        checkSlot = new s9.PointCheckChange(pointId, 0, selectedRef = selectedWeaknesses$delegate);
                        composer.updateRememberedValue(checkSlot);
                    }
                    Function1 onCheckedChange = (Function1) checkSlot;
                    composer.endReplaceableGroup();
                    // The checkbox is always enabled. Checking or unchecking calls the remembered
                    // handler with the new state.
                    CheckboxKt.Checkbox(contains, onCheckedChange, null, true, null, composer, 0);
                    selectedWeaknesses$delegate = selectedRef;
                    TextKt.Text(pointText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            131070);
                    // Closes this point's row. Each row opened inside the loop is closed before
                    // the next iteration.
                    composer.endNode();
                }
                composer.endReplaceableGroup();
            } else if (((Number) rating$delegate.getValue()).intValue() == 3) {
                // Rating 3 shows both lists. The first list sits in its own inner group so it
                // stays separate from the strengths loop that follows.
                composer.startReplaceableGroup(-788338251);
                FontWeight headerWeight = FontWeight.Companion.getBold();
                TextKt.Text("\u0646\u0642\u0627\u0637 \u0636\u0639\u0641", null, 0L, 0L, FontWeight.Companion.getBold(), null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 196614, 0, 131038);
                composer.startReplaceableGroup(-856711214);
                for (Pair point : (List<Pair>) weaknessesRef.getValue()) {
                    int pointId = ((Number) point.getFirst()).intValue();
                    String pointText = (String) point.getSecond();
                    RowMeasurePolicy pointPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), checkRowAlignment, composer, 48);
                    int pointKey = ComposablesKt.getCurrentCompositeKeyHash(composer);
                    PersistentCompositionLocalMap pointLocals = composer.getCurrentCompositionLocalMap();
                    Modifier pointModifier = ComposedModifierKt.materializeModifier(modifier, composer);
                    ComposeUiNode.Companion.getClass();
                    Function0 pointFactory = ComposeUiNode.Companion.getConstructor();
                    if (!Outlines.isApplier(composer.getApplier())) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(pointFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(pointPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(pointLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 pointSetKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), pointKey)) {
                        Outlines.setCompositeKeyHash(pointKey, composer, pointKey, pointSetKey);
                    }
                    Updater.set(pointModifier, composer, ComposeUiNode.Companion.getSetModifier());
                    boolean contains = ((Set) selectedWeaknesses$delegate.getValue()).contains(pointId);
                    composer.startReplaceableGroup(-1588074754);
                    boolean pointChanged = composer.changed(pointId);
                    Object checkSlot = composer.rememberedValue();
                    MutableState selectedRef;
                    if (!pointChanged && checkSlot != empty) {
                        selectedRef = selectedWeaknesses$delegate;
                    } else {
                        checkSlot = new s9.PointCheckChange(pointId, 1, selectedRef = selectedWeaknesses$delegate);
                        composer.updateRememberedValue(checkSlot);
                    }
                    Function1 onCheckedChange = (Function1) checkSlot;
                    composer.endReplaceableGroup();
                    CheckboxKt.Checkbox(contains, onCheckedChange, null, true, null, composer, 0);
                    selectedWeaknesses$delegate = selectedRef;
                    TextKt.Text(pointText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            131070);
                    composer.endNode();
                }
                composer.endReplaceableGroup();
                // An 8-unit gap separates the two lists in the rating-3 branch.
                SpacerKt.Spacer(SizeKt.height(modifier, 8), composer);
                FontWeight strengthsHeaderWeight = FontWeight.Companion.getBold();
                TextKt.Text("\u0646\u0642\u0627\u0637 \u0642\u0648\u062a", null, 0L, 0L, FontWeight.Companion.getBold(), null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 196614, 0, 131038);
                // Rows in this loop read and write the selectedStrengths holder, so ticks here and
                // ticks in the first list are kept in separate sets.
                for (Pair point : (List<Pair>) strengthsRef.getValue()) {
                    int pointId = ((Number) point.getFirst()).intValue();
                    String pointText = (String) point.getSecond();
                    RowMeasurePolicy pointPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), checkRowAlignment, composer, 48);
                    int pointKey = ComposablesKt.getCurrentCompositeKeyHash(composer);
                    PersistentCompositionLocalMap pointLocals = composer.getCurrentCompositionLocalMap();
                    Modifier pointModifier = ComposedModifierKt.materializeModifier(modifier, composer);
                    ComposeUiNode.Companion.getClass();
                    Function0 pointFactory = ComposeUiNode.Companion.getConstructor();
                    if (!Outlines.isApplier(composer.getApplier())) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(pointFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(pointPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(pointLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 pointSetKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), pointKey)) {
                        Outlines.setCompositeKeyHash(pointKey, composer, pointKey, pointSetKey);
                    }
                    Updater.set(pointModifier, composer, ComposeUiNode.Companion.getSetModifier());
                    // Membership is tested against the strengths set. A point id that appears in
                    // both lists can be ticked independently in each.
                    boolean contains = ((Set) selectedStrengths$delegate.getValue()).contains(pointId);
                    composer.startReplaceableGroup(-1588053974);
                    boolean pointChanged = composer.changed(pointId);
                    Object checkSlot = composer.rememberedValue();
                    MutableState selectedRef;
                    if (!pointChanged && checkSlot != empty) {
                        selectedRef = selectedStrengths$delegate;
                    } else {
                        checkSlot = new s9.PointCheckChange(pointId, 2, selectedRef = selectedStrengths$delegate);
                        composer.updateRememberedValue(checkSlot);
                    }
                    Function1 onCheckedChange = (Function1) checkSlot;
                    composer.endReplaceableGroup();
                    CheckboxKt.Checkbox(contains, onCheckedChange, null, true, null, composer, 0);
                    selectedStrengths$delegate = selectedRef;
                    TextKt.Text(pointText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            131070);
                    composer.endNode();
                }
                composer.endReplaceableGroup();
            } else {
                // Fallback branch for ratings 4 and 5 from the stars. It shows only the strengths
                // list, built the same way as in the rating-3 branch.
                composer.startReplaceableGroup(-787102250);
                FontWeight headerWeight = FontWeight.Companion.getBold();
                TextKt.Text("\u0646\u0642\u0627\u0637 \u0642\u0648\u062a", null, 0L, 0L, FontWeight.Companion.getBold(), null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 196614, 0, 131038);
                for (Pair point : (List<Pair>) strengthsRef.getValue()) {
                    int pointId = ((Number) point.getFirst()).intValue();
                    String pointText = (String) point.getSecond();
                    RowMeasurePolicy pointPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), checkRowAlignment, composer, 48);
                    int pointKey = ComposablesKt.getCurrentCompositeKeyHash(composer);
                    PersistentCompositionLocalMap pointLocals = composer.getCurrentCompositionLocalMap();
                    Modifier pointModifier = ComposedModifierKt.materializeModifier(modifier, composer);
                    ComposeUiNode.Companion.getClass();
                    Function0 pointFactory = ComposeUiNode.Companion.getConstructor();
                    if (!Outlines.isApplier(composer.getApplier())) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(pointFactory);
                    } else {
                        composer.useNode();
                    }
                    Updater.set(pointPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
                    Updater.set(pointLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
                    Function2 pointSetKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), pointKey)) {
                        Outlines.setCompositeKeyHash(pointKey, composer, pointKey, pointSetKey);
                    }
                    Updater.set(pointModifier, composer, ComposeUiNode.Companion.getSetModifier());
                    boolean contains = ((Set) selectedStrengths$delegate.getValue()).contains(pointId);
                    composer.startReplaceableGroup(-1588033974);
                    boolean pointChanged = composer.changed(pointId);
                    Object checkSlot = composer.rememberedValue();
                    MutableState selectedRef;
                    if (!pointChanged && checkSlot != empty) {
                        selectedRef = selectedStrengths$delegate;
                    } else {
                        checkSlot = new s9.PointCheckChange(pointId, 3, selectedRef = selectedStrengths$delegate);
                        composer.updateRememberedValue(checkSlot);
                    }
                    Function1 onCheckedChange = (Function1) checkSlot;
                    composer.endReplaceableGroup();
                    CheckboxKt.Checkbox(contains, onCheckedChange, null, true, null, composer, 0);
                    selectedStrengths$delegate = selectedRef;
                    TextKt.Text(pointText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            131070);
                    composer.endNode();
                }
                composer.endReplaceableGroup();
            }
            // A 16-unit gap, then the entry-time row. It holds two side-by-side columns, each with
            // a label and a picker.
            SpacerKt.Spacer(SizeKt.height(modifier, padding), composer);
            RowMeasurePolicy entryRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowAlignment, composer, 0);
            int entryRowKey = ComposablesKt.getCurrentCompositeKeyHash(composer);
            PersistentCompositionLocalMap entryRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier entryRowModifier = ComposedModifierKt.materializeModifier(modifier, composer);
            ComposeUiNode.Companion.getClass();
            Function0 entryRowFactory = ComposeUiNode.Companion.getConstructor();
            if (!Outlines.isApplier(composer.getApplier())) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(entryRowFactory);
            } else {
                composer.useNode();
            }
            Updater.set(entryRowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(entryRowLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 entryRowSetKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), entryRowKey)) {
                Outlines.setCompositeKeyHash(entryRowKey, composer, entryRowKey, entryRowSetKey);
            }
            Updater.set(entryRowModifier, composer, ComposeUiNode.Companion.getSetModifier());
            // Both time rows build each of their four columns with the same modifier from
            // a2.b_2.S(1.0F).
            Modifier entryHourWeight = a2.b_2.S(1.0F);
            ColumnMeasurePolicy entryHourPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), columnAlignment, composer, 0);
            int entryHourKey = ComposablesKt.getCurrentCompositeKeyHash(composer);
            PersistentCompositionLocalMap entryHourLocals = composer.getCurrentCompositionLocalMap();
            Modifier entryHourModifier = ComposedModifierKt.materializeModifier(entryHourWeight, composer);
            Function0 entryHourFactory = ComposeUiNode.Companion.getConstructor();
            if (!Outlines.isApplier(composer.getApplier())) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(entryHourFactory);
            } else {
                composer.useNode();
            }
            Updater.set(entryHourPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(entryHourLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 entryHourSetKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), entryHourKey)) {
                Outlines.setCompositeKeyHash(entryHourKey, composer, entryHourKey, entryHourSetKey);
            }
            Updater.set(entryHourModifier, composer, ComposeUiNode.Companion.getSetModifier());
            TextKt.Text("\u0633\u0627\u0639\u062a \u0648\u0631\u0648\u062f", null, 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 6, 0, 131070);
            String entryHour = getEntryHour(entryHour$delegate);
            // Hour options cover 7 to 24 inclusive, which gives 18 strings. The list is presized
            // from the range's size, with 10 used only if no size were known.
            IntProgression entryHourRange = new IntRange(7, 24);
            ArrayList entryHourOptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entryHourRange, 10));
            Iterator entryHourIterator = entryHourRange.iterator();
            while (true) {
                IntIterator entryHourCursor = (IntIterator) entryHourIterator;
                if (!entryHourCursor.hasNext()) {
                    break;
                }
                // Zero-padding keeps every option two characters long: 7 gives "07" and 24 stays
                // "24". This matches the "07" starting value.
                entryHourOptions.add(StringsKt.padStart(String.valueOf(entryHourCursor.nextInt()), 2, '0'));
            }
            composer.startReplaceableGroup(-1588016335);
            Object entryHourSelectSlot = composer.rememberedValue();
            MutableState entryHourRef;
            if (entryHourSelectSlot == empty) {
                // The setter is remembered once and bound to the entry-hour holder. The picker
                // passes it the option string the user picks.
                entryHourSelectSlot = new u9.EntryHourSetter(entryHourRef = entryHour$delegate, 1);
                composer.updateRememberedValue(entryHourSelectSlot);
            } else {
                entryHourRef = entryHour$delegate;
            }
            Function1 onEntryHourSelect = (Function1) entryHourSelectSlot;
            composer.endReplaceableGroup();
            // Builds the mask passed to all four pickers. Shifting left by 3 moves this activity's
            // slot (0x1c00) into the picker's receiver slot (0xe000): unchanged 1024 becomes 8192.
            // 0xc06 marks the title slot and the onSelect slot as needing no comparison, which
            // fits the remembered setters. selected and options are left 0, so the picker compares
            // them itself.
            int pickerChanged = $dirty << 3 & 0xe000 | 0xc06;
            HourMinutePicker("hour", entryHour, entryHourOptions, onEntryHourSelect, composer, pickerChanged);
            // Closes the entry-hour column. An 8-unit horizontal gap then separates it from the
            // minute column.
            composer.endNode();
            float smallSpace = 8;
            SpacerKt.Spacer(SizeKt.width(modifier, smallSpace), composer);
            Modifier entryMinuteWeight = a2.b_2.S(1.0F);
            ColumnMeasurePolicy entryMinutePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), columnAlignment, composer, 0);
            int entryMinuteKey = ComposablesKt.getCurrentCompositeKeyHash(composer);
            PersistentCompositionLocalMap entryMinuteLocals = composer.getCurrentCompositionLocalMap();
            Modifier entryMinuteModifier = ComposedModifierKt.materializeModifier(entryMinuteWeight, composer);
            ComposeUiNode.Companion.getClass();
            Function0 entryMinuteFactory = ComposeUiNode.Companion.getConstructor();
            if (!Outlines.isApplier(composer.getApplier())) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(entryMinuteFactory);
            } else {
                composer.useNode();
            }
            Updater.set(entryMinutePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(entryMinuteLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 entryMinuteSetKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), entryMinuteKey)) {
                Outlines.setCompositeKeyHash(entryMinuteKey, composer, entryMinuteKey, entryMinuteSetKey);
            }
            Updater.set(entryMinuteModifier, composer, ComposeUiNode.Companion.getSetModifier());
            TextKt.Text("\u062f\u0642\u06cc\u0642\u0647 \u0648\u0631\u0648\u062f", null, 0L, 0L, null, null, 0L, null, 0L,
                    0, false, 0, 0, null, composer, 6, 0, 131070);
            String entryMinute = getEntryMinute(entryMinute$delegate);
            // Minute options run from 0 to 55 in steps of 5, which gives 12 strings: "00", "05",
            // …, "55". A minute such as 07 can never be picked.
            IntProgression entryMinuteRange = RangesKt.step(new IntRange(0, 55), 5);
            ArrayList entryMinuteOptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entryMinuteRange, 10));
            Iterator entryMinuteIterator = entryMinuteRange.iterator();
            while (true) {
                IntIterator entryMinuteCursor = (IntIterator) entryMinuteIterator;
                if (!entryMinuteCursor.hasNext()) {
                    break;
                }
                entryMinuteOptions.add(StringsKt.padStart(String.valueOf(entryMinuteCursor.nextInt()), 2, '0'));
            }
            composer.startReplaceableGroup(-1588006864);
            Object entryMinuteSelectSlot = composer.rememberedValue();
            MutableState entryMinuteRef;
            if (entryMinuteSelectSlot == empty) {
                // The minute setter is a RateTextSetter remembered once and bound to the
                // entry-minute holder. Exit hour, exit minute, amount and description use the same
                // class with their own holders and other second arguments.
                entryMinuteSelectSlot = new RateTextSetter(entryMinuteRef = entryMinute$delegate, 24);
                composer.updateRememberedValue(entryMinuteSelectSlot);
            } else {
                entryMinuteRef = entryMinute$delegate;
            }
            Function1 onEntryMinuteSelect = (Function1) entryMinuteSelectSlot;
            composer.endReplaceableGroup();
            HourMinutePicker("min", entryMinute, entryMinuteOptions, onEntryMinuteSelect, composer, pickerChanged);
            composer.endNode();
            // The first endNode closes the entry-minute column and the second closes the
            // entry-time row.
            composer.endNode();
            SpacerKt.Spacer(SizeKt.height(modifier, smallSpace), composer);
            // The exit-time row mirrors the entry row: the same hour range, minute steps, mask and
            // column layout, but bound to the exit holders.
            RowMeasurePolicy exitRowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowAlignment, composer, 0);
            int exitRowKey = ComposablesKt.getCurrentCompositeKeyHash(composer);
            PersistentCompositionLocalMap exitRowLocals = composer.getCurrentCompositionLocalMap();
            Modifier exitRowModifier = ComposedModifierKt.materializeModifier(modifier, composer);
            ComposeUiNode.Companion.getClass();
            Function0 exitRowFactory = ComposeUiNode.Companion.getConstructor();
            if (!Outlines.isApplier(composer.getApplier())) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(exitRowFactory);
            } else {
                composer.useNode();
            }
            Updater.set(exitRowPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(exitRowLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 exitRowSetKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), exitRowKey)) {
                Outlines.setCompositeKeyHash(exitRowKey, composer, exitRowKey, exitRowSetKey);
            }
            Updater.set(exitRowModifier, composer, ComposeUiNode.Companion.getSetModifier());
            Modifier exitHourWeight = a2.b_2.S(1.0F);
            ColumnMeasurePolicy exitHourPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), columnAlignment, composer, 0);
            int exitHourKey = ComposablesKt.getCurrentCompositeKeyHash(composer);
            PersistentCompositionLocalMap exitHourLocals = composer.getCurrentCompositionLocalMap();
            Modifier exitHourModifier = ComposedModifierKt.materializeModifier(exitHourWeight, composer);
            Function0 exitHourFactory = ComposeUiNode.Companion.getConstructor();
            if (!Outlines.isApplier(composer.getApplier())) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(exitHourFactory);
            } else {
                composer.useNode();
            }
            Updater.set(exitHourPolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(exitHourLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 exitHourSetKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), exitHourKey)) {
                Outlines.setCompositeKeyHash(exitHourKey, composer, exitHourKey, exitHourSetKey);
            }
            Updater.set(exitHourModifier, composer, ComposeUiNode.Companion.getSetModifier());
            TextKt.Text("\u0633\u0627\u0639\u062a \u062e\u0631\u0648\u062c", null, 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 6, 0, 131070);
            String exitHour = getExitHour(exitHour$delegate);
            // Same 7–24 hour range as entry. Nothing here compares exit time with entry time, so
            // an exit earlier than entry can be chosen.
            IntProgression exitHourRange = new IntRange(7, 24);
            ArrayList exitHourOptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(exitHourRange, 10));
            Iterator exitHourIterator = exitHourRange.iterator();
            while (true) {
                IntIterator exitHourCursor = (IntIterator) exitHourIterator;
                if (!exitHourCursor.hasNext()) {
                    break;
                }
                exitHourOptions.add(StringsKt.padStart(String.valueOf(exitHourCursor.nextInt()), 2, '0'));
            }
            composer.startReplaceableGroup(-1587996656);
            Object exitHourSelectSlot = composer.rememberedValue();
            MutableState exitHourRef;
            if (exitHourSelectSlot == empty) {
                // The exit-hour setter is remembered once and bound to the exit-hour holder.
                exitHourSelectSlot = new RateTextSetter(exitHourRef = exitHour$delegate, 25);
                composer.updateRememberedValue(exitHourSelectSlot);
            } else {
                exitHourRef = exitHour$delegate;
            }
            Function1 onExitHourSelect = (Function1) exitHourSelectSlot;
            composer.endReplaceableGroup();
            HourMinutePicker("hour", exitHour, exitHourOptions, onExitHourSelect, composer, pickerChanged);
            composer.endNode();
            SpacerKt.Spacer(SizeKt.width(modifier, smallSpace), composer);
            Modifier exitMinuteWeight = a2.b_2.S(1.0F);
            ColumnMeasurePolicy exitMinutePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), columnAlignment, composer, 0);
            int exitMinuteKey = ComposablesKt.getCurrentCompositeKeyHash(composer);
            PersistentCompositionLocalMap exitMinuteLocals = composer.getCurrentCompositionLocalMap();
            Modifier exitMinuteModifier = ComposedModifierKt.materializeModifier(exitMinuteWeight, composer);
            ComposeUiNode.Companion.getClass();
            Function0 exitMinuteFactory = ComposeUiNode.Companion.getConstructor();
            if (!Outlines.isApplier(composer.getApplier())) {
                ComposablesKt.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(exitMinuteFactory);
            } else {
                composer.useNode();
            }
            Updater.set(exitMinutePolicy, composer, ComposeUiNode.Companion.getSetMeasurePolicy());
            Updater.set(exitMinuteLocals, composer, ComposeUiNode.Companion.getSetResolvedCompositionLocals());
            Function2 exitMinuteSetKey = ComposeUiNode.Companion.getSetCompositeKeyHash();
            if (composer.getInserting() || !Intrinsics.areEqual(composer.rememberedValue(), exitMinuteKey)) {
                Outlines.setCompositeKeyHash(exitMinuteKey, composer, exitMinuteKey, exitMinuteSetKey);
            }
            Updater.set(exitMinuteModifier, composer, ComposeUiNode.Companion.getSetModifier());
            TextKt.Text("\u062f\u0642\u06cc\u0642\u0647 \u062e\u0631\u0648\u062c", null, 0L, 0L, null, null, 0L, null, 0L,
                    0, false, 0, 0, null, composer, 6, 0, 131070);
            String exitMinute = getExitMinute(exitMinute$delegate);
            // Same 0–55 range in five-minute steps as the entry minutes.
            IntProgression exitMinuteRange = RangesKt.step(new IntRange(0, 55), 5);
            ArrayList exitMinuteOptions = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(exitMinuteRange, 10));
            Iterator exitMinuteIterator = exitMinuteRange.iterator();
            while (true) {
                IntIterator exitMinuteCursor = (IntIterator) exitMinuteIterator;
                if (!exitMinuteCursor.hasNext()) {
                    break;
                }
                exitMinuteOptions.add(StringsKt.padStart(String.valueOf(exitMinuteCursor.nextInt()), 2, '0'));
            }
            composer.startReplaceableGroup(-1587987249);
            Object exitMinuteSelectSlot = composer.rememberedValue();
            MutableState exitMinuteRef;
            if (exitMinuteSelectSlot == empty) {
                // The exit-minute setter is remembered once and bound to the exit-minute holder.
                exitMinuteSelectSlot = new RateTextSetter(exitMinuteRef = exitMinute$delegate, 26);
                composer.updateRememberedValue(exitMinuteSelectSlot);
            } else {
                exitMinuteRef = exitMinute$delegate;
            }
            Function1 onExitMinuteSelect = (Function1) exitMinuteSelectSlot;
            composer.endReplaceableGroup();
            HourMinutePicker("min", exitMinute, exitMinuteOptions, onExitMinuteSelect, composer, pickerChanged);
            composer.endNode();
            // Closes the exit-time row after the endNode for the exit-minute column.
            composer.endNode();
            SpacerKt.Spacer(SizeKt.height(modifier, padding), composer);
            long amountLabelSize = TextUnitKt.getSp(14);
            // The amount label is 14sp with only bottom padding 4. Mask 7 tells padding to use its
            // defaults for the first three sides.
            TextKt.Text("\u0645\u0628\u0644\u063a \u067e\u0631\u062f\u0627\u062e\u062a\u06cc (\u062a\u0648\u0645\u0627\u0646)",
                    PaddingKt.padding(modifier, 0.0F, 0.0F, 0.0F, 4, 7), 0L, amountLabelSize, null,
                    null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3126, 0, 131060);
            String amount = getAmount(amount$delegate);
            // The amount field is full width with background v_2.f and 8-unit rounded corners, the
            // same fill as the picker fields.
            Modifier amountModifier = BackgroundKt.background(SizeKt.fillMaxWidth(modifier),
                    v_2.f, RoundedCornerShapeKt.RoundedCornerShape(smallSpace));
            composer.startReplaceableGroup(-856607729);
            Object amountChangeSlot = composer.rememberedValue();
            MutableState amountRef;
            if (amountChangeSlot == empty) {
                // The amount setter is remembered once and bound to the amount holder. Text typed
                // in the field reaches the holder only through it.
                amountChangeSlot = new RateTextSetter(amountRef = amount$delegate, 27);
                composer.updateRememberedValue(amountChangeSlot);
            } else {
                amountRef = amount$delegate;
            }
            Function1 onAmountChange = (Function1) amountChangeSlot;
            composer.endReplaceableGroup();
            // The field shows the amount holder's current string and writes edits through
            // onAmountChange. No parsing or digit check is done here, so the holder can contain
            // any typed text.
            TextFieldKt.TextField(amount, onAmountChange, amountModifier, false, false, null, null, s9.RateFormTexts.amountPlaceholder, null, null, null, null,
                    true, 0, 0, null, null, composer, 12582960, 12582912, 8257400);
            SpacerKt.Spacer(SizeKt.height(modifier, smallSpace), composer);
            String desc = getDesc(desc$delegate);
            // The description field is full width and fixed at 120 high, so long text scrolls
            // inside it rather than growing the form.
            Modifier descModifier = SizeKt.height(
                    SizeKt.fillMaxWidth(modifier), 120);
            composer.startReplaceableGroup(-856595115);
            Object descChangeSlot = composer.rememberedValue();
            MutableState descRef;
            if (descChangeSlot == empty) {
                // The description setter is remembered once and bound to the description holder.
                descChangeSlot = new RateTextSetter(descRef = desc$delegate, 28);
                composer.updateRememberedValue(descChangeSlot);
            } else {
                descRef = desc$delegate;
            }
            Function1 onDescChange = (Function1) descChangeSlot;
            composer.endReplaceableGroup();
            // An outlined field with the shared description label. It reads and writes the
            // description holder through onDescChange.
            OutlinedTextFieldKt.OutlinedTextField(desc, onDescChange, descModifier, false, null, s9.RateFormTexts.descriptionLabel, null, null, null, null, false, 5, 0, null,
                    null, composer, 1573296, 100663296, 8126392);
            // Closes the scrolling form column. The spacer and button that follow are children of
            // the root column, placed below the scroll area.
            composer.endNode();
            SpacerKt.Spacer(SizeKt.height(modifier, smallSpace), composer);
            // ثبت امتیاز
            composer.startReplaceableGroup(1692010547);
            // The submit callback is rebuilt when the activity, orderId (4), contractorId (32) or
            // userId (256) changed. Unlike the load block, it also depends on contractorId.
            boolean submitInvalid = composer.changedInstance(this) | orderIdBits == 4 | ($dirty & 0x70) == 32 | userIdBits == 256;
            Object submitSlot = composer.rememberedValue();
            if (submitInvalid || submitSlot == empty) {
                // Receives the holders themselves, not their current values. The same remembered
                // instance can therefore see later edits to rating, ticks, times, amount and
                // description without being rebuilt.
                s9.RateSubmit submit = new s9.RateSubmit(this, orderId, contractorId, userId, rating$delegate,
                        selectedStrengths$delegate, selectedWeaknesses$delegate, amountRef, descRef, entryHourRef,
                        entryMinuteRef, exitHourRef, exitMinuteRef);
                composer.updateRememberedValue(submit);
                submitSlot = submit;
            }
            Function0 onSubmit = (Function0) submitSlot;
            composer.endReplaceableGroup();
            // The full-width button runs onSubmit when clicked. Its label comes from the shared
            // texts object.
            ButtonKt.Button(onSubmit, SizeKt.fillMaxWidth(modifier), false, null, null, null, null, null,
                    s9.RateFormTexts.submitLabel, composer, 805306416, 508);
            // Closes the root column and ends the screen's node tree.
            composer.endNode();
        } else {
            // Every tracked input is unchanged and skipping is allowed, so the previous output of
            // this group is kept as it is.
            composer.skipToGroupEnd();
        }
        // If Compose needs to re-run this group later, the restart block calls RateContent again
        // with the same ids, userId and original mask.
        RecomposeScopeImpl scope = composer.endRestartGroup();
        if (scope != null) {
            scope.block = new s9.RateContentRestart(this, orderId, contractorId, userId, changed);
        }
    }
}
