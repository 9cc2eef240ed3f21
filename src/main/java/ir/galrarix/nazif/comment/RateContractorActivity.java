package ir.galrarix.nazif.comment;

import ab.k_2;

import android.os.Bundle;

import androidx.compose.foundation.layout.HorizontalAlignElement;

import b.BaseActivity;

import b8.d1_2;

import ba.u_2;

import c0.d_2;
import c0.n_2;
import c0.r0_2;
import c0.t0_2;

import com.google.android.gms.internal.measurement.h3_2;

import e2.h0_2;

import g2.h1_2;
import g2.h_2;
import g2.i;
import g2.j_2;

import h1.a_2;
import h1.b_2;
import h1.g_2;
import h1.o_2;

import h2.g3_2;

import i0.e_2;

import ib.l_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import na.t_2;
import na.w_2;

import o1.m0_2;
import o1.v_2;

import s0.i3_2;
import s0.t4_2;
import s0.y2_2;
import s0.y4_2;

import u2.s_2;

import ub.r_2;

import v0.i1_2;
import v0.j2_2;
import v0.m_2;
import v0.n1_2;
import v0.s0_2;
import v0.w0_2;

import w9.SessionStore;

import za.c_2;

/**
 * صفحه دریافت امتیاز از کاربر
 */
public final class RateContractorActivity extends BaseActivity {
    public static final int $stable;
    public SessionStore viewModel;
    public final r_2 scopeHolder = new r_2();

    static {
        $stable = 0;
    }

    public static final String getTitle(w0_2 state) {
        return (String) state.getValue();
    }

    public static final String getEntryHour(w0_2 state) {
        return (String) state.getValue();
    }

    public static final String getEntryMinute(w0_2 state) {
        return (String) state.getValue();
    }

    public static final String getExitHour(w0_2 state) {
        return (String) state.getValue();
    }

    public static final String getExitMinute(w0_2 state) {
        return (String) state.getValue();
    }

    public static final String getAmount(w0_2 state) {
        return (String) state.getValue();
    }

    public static final String getDesc(w0_2 state) {
        return (String) state.getValue();
    }

    public static final String getImageUrl(w0_2 state) {
        return (String) state.getValue();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        viewModel = new SessionStore(this);
        // A missing or non-numeric "orderId" extra falls back to 0 rather than failing; the screen
        // still opens with order 0.
        String orderIdRaw = getIntent().getStringExtra("orderId");
        int contractorId = 0;
        Integer parsedOrderId;
        int orderId;
        if (orderIdRaw != null && (parsedOrderId = l_2.g0(orderIdRaw)) != null) {
            orderId = parsedOrderId;
        } else {
            orderId = 0;
        }
        // Same rule for "contractorId": absent or unparsable text leaves it at 0.
        String contractorIdRaw = getIntent().getStringExtra("contractorId");
        if (contractorIdRaw != null) {
            Integer parsedContractorId = l_2.g0(contractorIdRaw);
            if (parsedContractorId != null) {
                contractorId = parsedContractorId;
            }
        }
        // The content lambda captures the parsed ids once; they are not re-read from the intent on
        // recomposition.
        s9.k_2 content = new s9.k_2(this, orderId, contractorId);
        c.ContentHost.setContent(this, new d1.ComposableLambda(527801766, true, content));
    }

    // ---------- متدهای کمکی ----------

    public final void HourMinutePicker(String title, String selected, ArrayList options, c_2 onSelect,
            v0.q composer, int changed) {
        k_2.e(selected, "selected");
        k_2.e(onSelect, "onSelect");
        composer.e0(707794726);
        int $dirty;
        // Change bits for each parameter sit in 3-bit groups; a group of zero means "unknown", so
        // the composer is asked whether the value changed. Bit pattern 32 marks changed and 16
        // marks unchanged for the second group.
        if ((changed & 0x30) == 0) {
            $dirty = (composer.g(selected) ? 32 : 16) | changed;
        } else {
            $dirty = changed;
        }
        if ((changed & 0x180) == 0) {
            $dirty |= composer.i(options) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            $dirty |= composer.i(onSelect) ? 2048 : 1024;
        }
        // 0x491 masks the low flag and the "changed" bit of each tracked group; 1168 means nothing
        // changed, so when the composer may skip, the whole picker is skipped and its previous
        // output kept.
        if (($dirty & 0x491) == 1168 && composer.G()) {
            composer.X();
        } else {
            composer.c0(-1621300697);
            // The expanded flag is remembered in a slot and starts false; it survives
            // recomposition but is reset if this picker leaves the composition.
            Object expandedSlot = composer.R();
            s0_2 empty = m_2.a;
            if (expandedSlot == empty) {
                expandedSlot = v0.c_2.x(Boolean.FALSE);
                composer.n0(expandedSlot);
            }
            w0_2 expanded$delegate = (w0_2) expandedSlot;
            composer.u();
            h0_2 boxPolicy = n_2.e(b_2.l, false);
            int boxKey = v0.c_2.t(composer);
            i1_2 boxLocals = composer.B();
            o_2 modifier = o_2.a;
            h1.r_2 boxModifier = a_2.c(modifier, composer);
            j_2.i_2.getClass();
            g2.n_2 boxFactory = i.a();
            composer.g0();
            // While inserting, the node is created from the factory; otherwise the existing node
            // is reused, so this branch must stay in step with the composer's insert state.
            if (composer.F()) {
                composer.l(boxFactory);
            } else {
                composer.q0();
            }
            v0.c_2.B(boxPolicy, composer, i.c());
            v0.c_2.B(boxLocals, composer, i.e());
            h_2 boxSetKey = i.b();
            // The compound key is written only when inserting or when the stored key differs,
            // avoiding a redundant write on each recomposition.
            if (composer.F() || !k_2.a(composer.R(), boxKey)) {
                h1_2.A(boxKey, composer, boxKey, boxSetKey);
            }
            v0.c_2.B(boxModifier, composer, i.d());
            h1.r_2 fieldBackground = androidx.compose.foundation.a_2.a(
                    androidx.compose.foundation.layout.c_2.c(modifier, 1.0F), v_2.f, e_2.a(4));
            composer.c0(-638219433);
            // The open callback is cached once per slot; it only flips the remembered flag, so it
            // never needs to be rebuilt when the parameters change.
            Object openSlot = composer.R();
            if (openSlot == empty) {
                openSlot = new s9.e_2(expanded$delegate, 0);
                composer.n0(openSlot);
            }
            za.a_2 onOpen = (za.a_2) openSlot;
            composer.u();
            // The shifted $dirty passes the "selected" change group to the text as its first
            // parameter group.
            y4_2.b(selected,
                    androidx.compose.foundation.layout.b_2.g(
                            androidx.compose.foundation.a_2.c(fieldBackground, false, null, onOpen, 7), 8),
                    0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, $dirty >> 3 & 0xe, 0, 131068);
            boolean isExpanded = (Boolean) expanded$delegate.getValue();
            composer.c0(-638215528);
            // The dismiss callback is cached the same way as the open callback and closes the menu
            // through the same flag.
            Object dismissSlot = composer.R();
            w0_2 expandedRef;
            if (dismissSlot == empty) {
                dismissSlot = new s9.e_2(expandedRef = expanded$delegate, 1);
                composer.n0(dismissSlot);
            } else {
                expandedRef = expanded$delegate;
            }
            za.a_2 onDismiss = (za.a_2) dismissSlot;
            composer.u();
            // The menu items close over options, onSelect and the expanded flag, so a selection
            // can both report the value and collapse the menu.
            s0.o_2.a(isExpanded, onDismiss, null, 0L, null, null, null, 0L, 0.0F, 0.0F,
                    d1.f_2.d(2044398673, new ea.e_2(options, onSelect, expandedRef, 1), composer), composer, 48);
            composer.t();
        }
        // Registering a restart lambda lets this picker recompose alone with the same arguments,
        // including the original change bits.
        n1_2 scope = composer.v();
        if (scope != null) {
            scope.d = new ca.j_2(this, title, selected, options, onSelect, changed);
        }
    }

    /**
     * Builds the whole rating form: header, stars, label, strength and weakness checklists, entry
     * and exit time pickers, amount, description and submit button.
     */
    public final void RateContent(int orderId, int contractorId, String userId, v0.q composer, int changed) {
        g_2 centerAlignment = b_2.y;
        h1.h_2 rowAlignment = b_2.u;
        h1.h_2 checkRowAlignment = b_2.v;
        g_2 columnAlignment = b_2.x;
        k_2.e(userId, "userId");
        composer.e0(-1750732684);
        // Four 3-bit change groups are packed in order: orderId, contractorId, userId and this
        // activity. For each group 4/32/256/2048 means changed and 2/16/128/1024 means unchanged.
        int $dirty = changed | (composer.e(orderId) ? 4 : 2) | (composer.e(contractorId) ? 32 : 16)
                | (composer.g(userId) ? 256 : 128) | (composer.i(this) ? 2048 : 1024);
        // 1170 under mask 0x493 means no input changed; only then, and only if the composer allows
        // skipping, is the body skipped.
        if (($dirty & 0x493) != 1170 || !composer.G()) {
            composer.c0(-1296074942);
            Object titleSlot = composer.R();
            String emptyText = "";
            s0_2 empty = m_2.a;
            // Every form field below is remembered in its own slot and initialised once; later
            // recompositions read the stored state instead of resetting it.
            if (titleSlot == empty) {
                titleSlot = v0.c_2.x("");
                composer.n0(titleSlot);
            }
            w0_2 title$delegate = (w0_2) titleSlot;
            composer.u();
            composer.c0(-1296073043);
            Object imageUrlSlot = composer.R();
            if (imageUrlSlot == empty) {
                // The image URL starts null, so no image is drawn until loading supplies one.
                imageUrlSlot = v0.c_2.x(null);
                composer.n0(imageUrlSlot);
            }
            w0_2 imageUrl$delegate = (w0_2) imageUrlSlot;
            composer.u();
            composer.c0(-1296070886);
            Object strengthsSlot = composer.R();
            t_2 emptyList = t_2.l;
            if (strengthsSlot == empty) {
                // Strengths and weaknesses start as the same empty list and are filled by the load
                // effect.
                strengthsSlot = v0.c_2.x(emptyList);
                composer.n0(strengthsSlot);
            }
            w0_2 strengths$delegate = (w0_2) strengthsSlot;
            composer.u();
            composer.c0(-1296068454);
            Object weaknessesSlot = composer.R();
            if (weaknessesSlot == empty) {
                weaknessesSlot = v0.c_2.x(emptyList);
                composer.n0(weaknessesSlot);
            }
            w0_2 weaknesses$delegate = (w0_2) weaknessesSlot;
            composer.u();
            composer.c0(-1296065887);
            Object ratingSlot = composer.R();
            if (ratingSlot == empty) {
                // Rating starts at 0, which highlights no star and has no label.
                ratingSlot = v0.c_2.x(0);
                composer.n0(ratingSlot);
            }
            w0_2 rating$delegate = (w0_2) ratingSlot;
            composer.u();
            composer.c0(-1296063988);
            Object selectedStrengthsSlot = composer.R();
            na.v_2 emptySet = na.v_2.l;
            if (selectedStrengthsSlot == empty) {
                // Selected ids start as empty sets, so no checkbox is ticked initially.
                selectedStrengthsSlot = v0.c_2.x(emptySet);
                composer.n0(selectedStrengthsSlot);
            }
            w0_2 selectedStrengths$delegate = (w0_2) selectedStrengthsSlot;
            composer.u();
            composer.c0(-1296061876);
            Object selectedWeaknessesSlot = composer.R();
            if (selectedWeaknessesSlot == empty) {
                selectedWeaknessesSlot = v0.c_2.x(emptySet);
                composer.n0(selectedWeaknessesSlot);
            }
            w0_2 selectedWeaknesses$delegate = (w0_2) selectedWeaknessesSlot;
            composer.u();
            composer.c0(-1296059836);
            Object entryHourSlot = composer.R();
            if (entryHourSlot == empty) {
                // Entry and exit hours default to "07" and minutes to "00", matching the first
                // option of each picker list.
                entryHourSlot = v0.c_2.x("07");
                composer.n0(entryHourSlot);
            }
            w0_2 entryHour$delegate = (w0_2) entryHourSlot;
            composer.u();
            composer.c0(-1296058108);
            Object entryMinuteSlot = composer.R();
            if (entryMinuteSlot == empty) {
                entryMinuteSlot = v0.c_2.x("00");
                composer.n0(entryMinuteSlot);
            }
            w0_2 entryMinute$delegate = (w0_2) entryMinuteSlot;
            composer.u();
            composer.c0(-1296056380);
            Object exitHourSlot = composer.R();
            if (exitHourSlot == empty) {
                exitHourSlot = v0.c_2.x("07");
                composer.n0(exitHourSlot);
            }
            w0_2 exitHour$delegate = (w0_2) exitHourSlot;
            composer.u();
            composer.c0(-1296054684);
            Object exitMinuteSlot = composer.R();
            if (exitMinuteSlot == empty) {
                exitMinuteSlot = v0.c_2.x("00");
                composer.n0(exitMinuteSlot);
            }
            w0_2 exitMinute$delegate = (w0_2) exitMinuteSlot;
            composer.u();
            composer.c0(-1296053054);
            Object amountSlot = composer.R();
            if (amountSlot == empty) {
                amountSlot = v0.c_2.x("");
                composer.n0(amountSlot);
            }
            w0_2 amount$delegate = (w0_2) amountSlot;
            composer.u();
            composer.c0(-1296051294);
            Object descSlot = composer.R();
            if (descSlot == empty) {
                descSlot = v0.c_2.x("");
                composer.n0(descSlot);
            }
            w0_2 desc$delegate = (w0_2) descSlot;
            composer.u();
            // بارگذاری اطلاعات و فهرست نقاط قوت و ضعف
            composer.c0(-1296048978);
            // The load effect is rebuilt only when the activity, orderId or userId change;
            // contractorId is not part of its key, so changing it alone does not reload.
            boolean thisChanged = composer.i(this);
            int orderIdBits = $dirty & 0xe;
            int userIdBits = $dirty & 0x380;
            // orderIdBits == 4 and userIdBits == 256 test the "changed" pattern of their groups.
            boolean loadInvalid = thisChanged | orderIdBits == 4 | userIdBits == 256;
            Object loadSlot = composer.R();
            w0_2 titleRef;
            w0_2 imageUrlRef;
            Object loadEffect;
            j2_2 weaknessesRef;
            j2_2 strengthsRef;
            if (!loadInvalid && loadSlot != empty) {
                titleRef = title$delegate;
                imageUrlRef = imageUrl$delegate;
                loadEffect = loadSlot;
                weaknessesRef = weaknesses$delegate;
                strengthsRef = strengths$delegate;
            } else {
                w0_2 weaknessesTemp;
                w0_2 strengthsTemp;
                // The effect receives the title, image and list states so it can fill them after
                // loading.
                loadEffect = new g3_2(this, orderId, userId, titleRef = title$delegate, imageUrlRef = imageUrl$delegate,
                        strengthsTemp = strengths$delegate, weaknessesTemp = weaknesses$delegate, null);
                strengthsRef = strengthsTemp;
                weaknessesRef = weaknessesTemp;
                composer.n0(loadEffect);
            }
            za.e_2 loadBlock = (za.e_2) loadEffect;
            composer.u();
            // Launched with a constant key, so the remembered effect runs once per entry into the
            // composition; a rebuilt block is still tied to that constant key.
            v0.c_2.i(ma.o_2.a, composer, loadBlock);
            o_2 modifier = o_2.a;
            h1.r_2 fillModifier = androidx.compose.foundation.layout.c_2.b(modifier);
            float padding = 16;
            h1.r_2 paddedModifier = androidx.compose.foundation.layout.b_2.g(fillModifier, padding);
            c0.b_2 columnArrangement = c0.i.c;
            c0.t_2 mainPolicy = c0.r_2.a(columnArrangement, columnAlignment, composer, 0);
            int mainKey = v0.c_2.t(composer);
            i1_2 mainLocals = composer.B();
            h1.r_2 mainModifier = a_2.c(paddedModifier, composer);
            j_2.i_2.getClass();
            g2.n_2 mainFactory = i.a();
            // Composition must run on the expected applier; otherwise this throws before any node
            // is emitted.
            if (!h1_2.C(composer.A())) {
                v0.c_2.v();
                throw null;
            }
            composer.g0();
            if (composer.F()) {
                composer.l(mainFactory);
            } else {
                composer.q0();
            }
            v0.c_2.B(mainPolicy, composer, i.c());
            v0.c_2.B(mainLocals, composer, i.e());
            h_2 mainSetKey = i.b();
            if (composer.F() || !k_2.a(composer.R(), mainKey)) {
                h1_2.A(mainKey, composer, mainKey, mainSetKey);
            }
            v0.c_2.B(mainModifier, composer, i.d());
            String imageUrl = getImageUrl(imageUrlRef);
            composer.c0(1691806912);
            // The image is drawn only when a URL has been loaded; a null URL skips it entirely.
            if (imageUrl != null) {
                u6.g_2.d(imageUrl,
                        d1_2.p(androidx.compose.foundation.layout.c_2.j(modifier, 100)
                                .b(new HorizontalAlignElement(centerAlignment)), e_2.a(padding)), composer);
            }
            composer.u();
            String titleText = getTitle(titleRef);
            long titleSize = h3_2.x(20);
            y4_2.b(titleText, new HorizontalAlignElement(centerAlignment), 0L, titleSize, null, u2.i.m, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 3072, 0, 130996);
            c0.c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, padding), composer);
            h1.r_2 ratingColumnModifier = androidx.compose.foundation.layout.c_2.d(modifier);
            c0.t_2 ratingPolicy = c0.r_2.a(columnArrangement, centerAlignment, composer, 48);
            int ratingKey = v0.c_2.t(composer);
            i1_2 ratingLocals = composer.B();
            h1.r_2 ratingModifier = a_2.c(ratingColumnModifier, composer);
            g2.n_2 ratingFactory = i.a();
            if (!h1_2.C(composer.A())) {
                v0.c_2.v();
                throw null;
            }
            composer.g0();
            if (composer.F()) {
                composer.l(ratingFactory);
            } else {
                composer.q0();
            }
            v0.c_2.B(ratingPolicy, composer, i.c());
            v0.c_2.B(ratingLocals, composer, i.e());
            h_2 ratingSetKey = i.b();
            if (composer.F() || !k_2.a(composer.R(), ratingKey)) {
                h1_2.A(ratingKey, composer, ratingKey, ratingSetKey);
            }
            v0.c_2.B(ratingModifier, composer, i.d());
            d_2 starsArrangement = c0.i.e;
            h1.r_2 starsRowModifier = androidx.compose.foundation.layout.c_2.d(modifier);
            t0_2 starsPolicy = r0_2.a(starsArrangement, rowAlignment, composer, 6);
            int starsKey = v0.c_2.t(composer);
            i1_2 starsLocals = composer.B();
            h1.r_2 starsModifier = a_2.c(starsRowModifier, composer);
            g2.n_2 starsFactory = i.a();
            if (!h1_2.C(composer.A())) {
                v0.c_2.v();
                throw null;
            }
            composer.g0();
            if (composer.F()) {
                composer.l(starsFactory);
            } else {
                composer.q0();
            }
            v0.c_2.B(starsPolicy, composer, i.c());
            v0.c_2.B(starsLocals, composer, i.e());
            h_2 starsSetKey = i.b();
            if (composer.F() || !k_2.a(composer.R(), starsKey)) {
                h1_2.A(starsKey, composer, starsKey, starsSetKey);
            }
            v0.c_2.B(starsModifier, composer, i.d());
            composer.c0(-599995093);
            // Draws stars 1 to 5. A star is coloured when its index is at most the rating, so
            // rating 3 colours stars 1, 2 and 3.
            for (int star = 1; star < 6; star++) {
                long starSize = h3_2.x(32);
                long starColor;
                if (star <= ((Number) rating$delegate.getValue()).intValue()) {
                    starColor = m0_2.d(4294951175L);
                } else {
                    int colorCompanion = v_2.l;
                    starColor = m0_2.r();
                }
                composer.c0(-599986732);
                // Each star's click handler is cached per index and rebuilt only when the index
                // differs, setting the rating to that star's number.
                boolean starChanged = composer.e(star);
                Object starClickSlot = composer.R();
                w0_2 ratingRef;
                if (!starChanged && starClickSlot != empty) {
                    ratingRef = rating$delegate;
                } else {
                    starClickSlot = new s9.f_2(star, ratingRef = rating$delegate, 0);
                    composer.n0(starClickSlot);
                }
                za.a_2 onStarClick = (za.a_2) starClickSlot;
                composer.u();
                h1.r_2 starModifier = androidx.compose.foundation.a_2.c(modifier, false, null, onStarClick, 7);
                rating$delegate = ratingRef;
                y4_2.b("\u2605", starModifier, starColor, starSize, null, null, 0L, null, 0L, 0, false, 0, 0, null,
                        composer, 3078, 0, 131056);
            }
            composer.u();
            composer.t();
            // برچسب متنی هر امتیاز
            Integer veryDissatisfiedKey = 1;
            ma.h_2 veryDissatisfied = new ma.h_2(veryDissatisfiedKey,
                    "\u06a9\u0627\u0645\u0644\u0627\u064b \u0646\u0627\u0631\u0627\u0636\u06cc");
            Integer dissatisfiedKey = 2;
            ma.h_2 dissatisfied = new ma.h_2(dissatisfiedKey, "\u0646\u0627\u0631\u0627\u0636\u06cc");
            Integer neutralKey = 3;
            ma.h_2 neutral = new ma.h_2(neutralKey, "\u0645\u062a\u0648\u0633\u0637");
            Integer satisfiedKey = 4;
            ma.h_2 satisfied = new ma.h_2(satisfiedKey, "\u0631\u0627\u0636\u06cc");
            Integer verySatisfiedKey = 5;
            // Maps ratings 1 to 5 to fixed labels. A rating of 0, or any value outside 1 to 5,
            // finds no entry and shows an empty label.
            String ratingLabel = (String) w_2.S(veryDissatisfied, dissatisfied, neutral, satisfied,
                    new ma.h_2(verySatisfiedKey, "\u06a9\u0627\u0645\u0644\u0627\u064b \u0631\u0627\u0636\u06cc"))
                    .get(((Number) rating$delegate.getValue()).intValue());
            String ratingText = ratingLabel != null ? ratingLabel : emptyText;
            int labelColorCompanion = v_2.l;
            y4_2.b(ratingText, null, m0_2.p(), h3_2.x(16), null, null, 0L, null, 0L, 0, false, 0, 0, null, composer,
                    3456, 0, 131058);
            composer.t();
            c0.c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, padding), composer);
            h1.r_2 formColumnModifier = cc.m_2.F(a2.b_2.R(), cc.m_2.x(composer));
            c0.t_2 formPolicy = c0.r_2.a(c0.i.c, columnAlignment, composer, 0);
            int formKey = v0.c_2.t(composer);
            i1_2 formLocals = composer.B();
            h1.r_2 formModifier = a_2.c(formColumnModifier, composer);
            j_2.i_2.getClass();
            g2.n_2 formFactory = i.a();
            if (!h1_2.C(composer.A())) {
                v0.c_2.v();
                throw null;
            }
            composer.g0();
            if (composer.F()) {
                composer.l(formFactory);
            } else {
                composer.q0();
            }
            v0.c_2.B(formPolicy, composer, i.c());
            v0.c_2.B(formLocals, composer, i.e());
            h_2 formSetKey = i.b();
            if (composer.F() || !k_2.a(composer.R(), formKey)) {
                h1_2.A(formKey, composer, formKey, formSetKey);
            }
            v0.c_2.B(formModifier, composer, i.d());
            // Ratings 0 to 2 show only the weakness checklist, 3 shows weaknesses then strengths,
            // and 4 or 5 show only strengths. Selections in a hidden list stay in their sets and
            // are still passed to submit.
            if (((Number) rating$delegate.getValue()).intValue() <= 2) {
                composer.c0(-788981718);
                s_2 headerWeight = s_2.m;
                y4_2.b("\u0646\u0642\u0627\u0637 \u0636\u0639\u0641", null, 0L, 0L, o7.b_2.s(), null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 196614, 0, 131038);
                for (ma.h_2 point : (List<ma.h_2>) weaknessesRef.getValue()) {
                    int pointId = ((Number) point.l).intValue();
                    String pointText = (String) point.m;
                    t0_2 pointPolicy = r0_2.a(c0.i.a, checkRowAlignment, composer, 48);
                    int pointKey = v0.c_2.t(composer);
                    i1_2 pointLocals = composer.B();
                    h1.r_2 pointModifier = a_2.c(modifier, composer);
                    j_2.i_2.getClass();
                    g2.n_2 pointFactory = i.a();
                    if (!h1_2.C(composer.A())) {
                        v0.c_2.v();
                        throw null;
                    }
                    composer.g0();
                    if (composer.F()) {
                        composer.l(pointFactory);
                    } else {
                        composer.q0();
                    }
                    v0.c_2.B(pointPolicy, composer, i.c());
                    v0.c_2.B(pointLocals, composer, i.e());
                    h_2 pointSetKey = i.b();
                    if (composer.F() || !k_2.a(composer.R(), pointKey)) {
                        h1_2.A(pointKey, composer, pointKey, pointSetKey);
                    }
                    v0.c_2.B(pointModifier, composer, i.d());
                    // Checkbox state comes from set membership of the point's id, so duplicate ids
                    // in the list toggle together.
                    boolean contains = ((Set) selectedWeaknesses$delegate.getValue()).contains(pointId);
                    composer.c0(-1588094850);
                    boolean pointChanged = composer.e(pointId);
                    Object checkSlot = composer.R();
                    w0_2 selectedRef;
                    if (!pointChanged && checkSlot != empty) {
                        selectedRef = selectedWeaknesses$delegate;
                    } else {
                        // The integer passed with the id distinguishes the four checklist
                        // handlers; the weakness ones update the selected-weakness set.
                        checkSlot = new s9.i(pointId, 0, selectedRef = selectedWeaknesses$delegate);
                        composer.n0(checkSlot);
                    }
                    c_2 onCheckedChange = (c_2) checkSlot;
                    composer.u();
                    s0.m0_2.a(contains, onCheckedChange, null, true, null, composer, 0);
                    selectedWeaknesses$delegate = selectedRef;
                    y4_2.b(pointText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            131070);
                    composer.t();
                }
                composer.u();
            } else if (((Number) rating$delegate.getValue()).intValue() == 3) {
                composer.c0(-788338251);
                s_2 headerWeight = s_2.m;
                y4_2.b("\u0646\u0642\u0627\u0637 \u0636\u0639\u0641", null, 0L, 0L, o7.b_2.s(), null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 196614, 0, 131038);
                composer.c0(-856711214);
                for (ma.h_2 point : (List<ma.h_2>) weaknessesRef.getValue()) {
                    int pointId = ((Number) point.l).intValue();
                    String pointText = (String) point.m;
                    t0_2 pointPolicy = r0_2.a(c0.i.a, checkRowAlignment, composer, 48);
                    int pointKey = v0.c_2.t(composer);
                    i1_2 pointLocals = composer.B();
                    h1.r_2 pointModifier = a_2.c(modifier, composer);
                    j_2.i_2.getClass();
                    g2.n_2 pointFactory = i.a();
                    if (!h1_2.C(composer.A())) {
                        v0.c_2.v();
                        throw null;
                    }
                    composer.g0();
                    if (composer.F()) {
                        composer.l(pointFactory);
                    } else {
                        composer.q0();
                    }
                    v0.c_2.B(pointPolicy, composer, i.c());
                    v0.c_2.B(pointLocals, composer, i.e());
                    h_2 pointSetKey = i.b();
                    if (composer.F() || !k_2.a(composer.R(), pointKey)) {
                        h1_2.A(pointKey, composer, pointKey, pointSetKey);
                    }
                    v0.c_2.B(pointModifier, composer, i.d());
                    boolean contains = ((Set) selectedWeaknesses$delegate.getValue()).contains(pointId);
                    composer.c0(-1588074754);
                    boolean pointChanged = composer.e(pointId);
                    Object checkSlot = composer.R();
                    w0_2 selectedRef;
                    if (!pointChanged && checkSlot != empty) {
                        selectedRef = selectedWeaknesses$delegate;
                    } else {
                        checkSlot = new s9.i(pointId, 1, selectedRef = selectedWeaknesses$delegate);
                        composer.n0(checkSlot);
                    }
                    c_2 onCheckedChange = (c_2) checkSlot;
                    composer.u();
                    s0.m0_2.a(contains, onCheckedChange, null, true, null, composer, 0);
                    selectedWeaknesses$delegate = selectedRef;
                    y4_2.b(pointText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            131070);
                    composer.t();
                }
                composer.u();
                c0.c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, 8), composer);
                s_2 strengthsHeaderWeight = s_2.m;
                y4_2.b("\u0646\u0642\u0627\u0637 \u0642\u0648\u062a", null, 0L, 0L, o7.b_2.s(), null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 196614, 0, 131038);
                for (ma.h_2 point : (List<ma.h_2>) strengthsRef.getValue()) {
                    int pointId = ((Number) point.l).intValue();
                    String pointText = (String) point.m;
                    t0_2 pointPolicy = r0_2.a(c0.i.a, checkRowAlignment, composer, 48);
                    int pointKey = v0.c_2.t(composer);
                    i1_2 pointLocals = composer.B();
                    h1.r_2 pointModifier = a_2.c(modifier, composer);
                    j_2.i_2.getClass();
                    g2.n_2 pointFactory = i.a();
                    if (!h1_2.C(composer.A())) {
                        v0.c_2.v();
                        throw null;
                    }
                    composer.g0();
                    if (composer.F()) {
                        composer.l(pointFactory);
                    } else {
                        composer.q0();
                    }
                    v0.c_2.B(pointPolicy, composer, i.c());
                    v0.c_2.B(pointLocals, composer, i.e());
                    h_2 pointSetKey = i.b();
                    if (composer.F() || !k_2.a(composer.R(), pointKey)) {
                        h1_2.A(pointKey, composer, pointKey, pointSetKey);
                    }
                    v0.c_2.B(pointModifier, composer, i.d());
                    boolean contains = ((Set) selectedStrengths$delegate.getValue()).contains(pointId);
                    composer.c0(-1588053974);
                    boolean pointChanged = composer.e(pointId);
                    Object checkSlot = composer.R();
                    w0_2 selectedRef;
                    if (!pointChanged && checkSlot != empty) {
                        selectedRef = selectedStrengths$delegate;
                    } else {
                        // These handlers update the selected-strength set instead.
                        checkSlot = new s9.i(pointId, 2, selectedRef = selectedStrengths$delegate);
                        composer.n0(checkSlot);
                    }
                    c_2 onCheckedChange = (c_2) checkSlot;
                    composer.u();
                    s0.m0_2.a(contains, onCheckedChange, null, true, null, composer, 0);
                    selectedStrengths$delegate = selectedRef;
                    y4_2.b(pointText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            131070);
                    composer.t();
                }
                composer.u();
            } else {
                composer.c0(-787102250);
                s_2 headerWeight = s_2.m;
                y4_2.b("\u0646\u0642\u0627\u0637 \u0642\u0648\u062a", null, 0L, 0L, o7.b_2.s(), null, 0L, null, 0L,
                        0, false, 0, 0, null, composer, 196614, 0, 131038);
                for (ma.h_2 point : (List<ma.h_2>) strengthsRef.getValue()) {
                    int pointId = ((Number) point.l).intValue();
                    String pointText = (String) point.m;
                    t0_2 pointPolicy = r0_2.a(c0.i.a, checkRowAlignment, composer, 48);
                    int pointKey = v0.c_2.t(composer);
                    i1_2 pointLocals = composer.B();
                    h1.r_2 pointModifier = a_2.c(modifier, composer);
                    j_2.i_2.getClass();
                    g2.n_2 pointFactory = i.a();
                    if (!h1_2.C(composer.A())) {
                        v0.c_2.v();
                        throw null;
                    }
                    composer.g0();
                    if (composer.F()) {
                        composer.l(pointFactory);
                    } else {
                        composer.q0();
                    }
                    v0.c_2.B(pointPolicy, composer, i.c());
                    v0.c_2.B(pointLocals, composer, i.e());
                    h_2 pointSetKey = i.b();
                    if (composer.F() || !k_2.a(composer.R(), pointKey)) {
                        h1_2.A(pointKey, composer, pointKey, pointSetKey);
                    }
                    v0.c_2.B(pointModifier, composer, i.d());
                    boolean contains = ((Set) selectedStrengths$delegate.getValue()).contains(pointId);
                    composer.c0(-1588033974);
                    boolean pointChanged = composer.e(pointId);
                    Object checkSlot = composer.R();
                    w0_2 selectedRef;
                    if (!pointChanged && checkSlot != empty) {
                        selectedRef = selectedStrengths$delegate;
                    } else {
                        checkSlot = new s9.i(pointId, 3, selectedRef = selectedStrengths$delegate);
                        composer.n0(checkSlot);
                    }
                    c_2 onCheckedChange = (c_2) checkSlot;
                    composer.u();
                    s0.m0_2.a(contains, onCheckedChange, null, true, null, composer, 0);
                    selectedStrengths$delegate = selectedRef;
                    y4_2.b(pointText, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0,
                            131070);
                    composer.t();
                }
                composer.u();
            }
            c0.c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, padding), composer);
            t0_2 entryRowPolicy = r0_2.a(c0.i.a, rowAlignment, composer, 0);
            int entryRowKey = v0.c_2.t(composer);
            i1_2 entryRowLocals = composer.B();
            h1.r_2 entryRowModifier = a_2.c(modifier, composer);
            j_2.i_2.getClass();
            g2.n_2 entryRowFactory = i.a();
            if (!h1_2.C(composer.A())) {
                v0.c_2.v();
                throw null;
            }
            composer.g0();
            if (composer.F()) {
                composer.l(entryRowFactory);
            } else {
                composer.q0();
            }
            v0.c_2.B(entryRowPolicy, composer, i.c());
            v0.c_2.B(entryRowLocals, composer, i.e());
            h_2 entryRowSetKey = i.b();
            if (composer.F() || !k_2.a(composer.R(), entryRowKey)) {
                h1_2.A(entryRowKey, composer, entryRowKey, entryRowSetKey);
            }
            v0.c_2.B(entryRowModifier, composer, i.d());
            h1.r_2 entryHourWeight = a2.b_2.S(1.0F);
            c0.t_2 entryHourPolicy = c0.r_2.a(c0.i.c, columnAlignment, composer, 0);
            int entryHourKey = v0.c_2.t(composer);
            i1_2 entryHourLocals = composer.B();
            h1.r_2 entryHourModifier = a_2.c(entryHourWeight, composer);
            g2.n_2 entryHourFactory = i.a();
            if (!h1_2.C(composer.A())) {
                v0.c_2.v();
                throw null;
            }
            composer.g0();
            if (composer.F()) {
                composer.l(entryHourFactory);
            } else {
                composer.q0();
            }
            v0.c_2.B(entryHourPolicy, composer, i.c());
            v0.c_2.B(entryHourLocals, composer, i.e());
            h_2 entryHourSetKey = i.b();
            if (composer.F() || !k_2.a(composer.R(), entryHourKey)) {
                h1_2.A(entryHourKey, composer, entryHourKey, entryHourSetKey);
            }
            v0.c_2.B(entryHourModifier, composer, i.d());
            y4_2.b("\u0633\u0627\u0639\u062a \u0648\u0631\u0648\u062f", null, 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 6, 0, 131070);
            String entryHour = getEntryHour(entryHour$delegate);
            // Hour options cover 7 through 24 inclusive, each padded to two digits, giving "07" up
            // to "24".
            fb.b_2 entryHourRange = new fb.d_2(7, 24);
            ArrayList entryHourOptions = new ArrayList<>(na.n_2.f0(entryHourRange));
            Iterator entryHourIterator = entryHourRange.iterator();
            while (true) {
                fb.c_2 entryHourCursor = (fb.c_2) entryHourIterator;
                if (!entryHourCursor.hasNext()) {
                    break;
                }
                entryHourOptions.add(ib.e_2.u0(2, String.valueOf(entryHourCursor.nextInt())));
            }
            composer.c0(-1588016335);
            Object entryHourSelectSlot = composer.R();
            w0_2 entryHourRef;
            if (entryHourSelectSlot == empty) {
                entryHourSelectSlot = new u9.v_2(entryHourRef = entryHour$delegate, 1);
                composer.n0(entryHourSelectSlot);
            } else {
                entryHourRef = entryHour$delegate;
            }
            c_2 onEntryHourSelect = (c_2) entryHourSelectSlot;
            composer.u();
            // Moves this method's change bits into the picker's layout and marks the first group
            // as static and the onSelect group as stable.
            int pickerChanged = $dirty << 3 & 0xe000 | 0xc06;
            HourMinutePicker("hour", entryHour, entryHourOptions, onEntryHourSelect, composer, pickerChanged);
            composer.t();
            float smallSpace = 8;
            c0.c_2.a(androidx.compose.foundation.layout.c_2.n(modifier, smallSpace), composer);
            h1.r_2 entryMinuteWeight = a2.b_2.S(1.0F);
            c0.t_2 entryMinutePolicy = c0.r_2.a(c0.i.c, columnAlignment, composer, 0);
            int entryMinuteKey = v0.c_2.t(composer);
            i1_2 entryMinuteLocals = composer.B();
            h1.r_2 entryMinuteModifier = a_2.c(entryMinuteWeight, composer);
            j_2.i_2.getClass();
            g2.n_2 entryMinuteFactory = i.a();
            if (!h1_2.C(composer.A())) {
                v0.c_2.v();
                throw null;
            }
            composer.g0();
            if (composer.F()) {
                composer.l(entryMinuteFactory);
            } else {
                composer.q0();
            }
            v0.c_2.B(entryMinutePolicy, composer, i.c());
            v0.c_2.B(entryMinuteLocals, composer, i.e());
            h_2 entryMinuteSetKey = i.b();
            if (composer.F() || !k_2.a(composer.R(), entryMinuteKey)) {
                h1_2.A(entryMinuteKey, composer, entryMinuteKey, entryMinuteSetKey);
            }
            v0.c_2.B(entryMinuteModifier, composer, i.d());
            y4_2.b("\u062f\u0642\u06cc\u0642\u0647 \u0648\u0631\u0648\u062f", null, 0L, 0L, null, null, 0L, null, 0L,
                    0, false, 0, 0, null, composer, 6, 0, 131070);
            String entryMinute = getEntryMinute(entryMinute$delegate);
            // Minute options step by 5 from 0 to 55, twelve values "00", "05", … "55".
            fb.b_2 entryMinuteRange = u6.g_2.z0(new fb.d_2(0, 55), 5);
            ArrayList entryMinuteOptions = new ArrayList<>(na.n_2.f0(entryMinuteRange));
            Iterator entryMinuteIterator = entryMinuteRange.iterator();
            while (true) {
                fb.c_2 entryMinuteCursor = (fb.c_2) entryMinuteIterator;
                if (!entryMinuteCursor.hasNext()) {
                    break;
                }
                entryMinuteOptions.add(ib.e_2.u0(2, String.valueOf(entryMinuteCursor.nextInt())));
            }
            composer.c0(-1588006864);
            Object entryMinuteSelectSlot = composer.R();
            w0_2 entryMinuteRef;
            if (entryMinuteSelectSlot == empty) {
                entryMinuteSelectSlot = new u_2(entryMinuteRef = entryMinute$delegate, 24);
                composer.n0(entryMinuteSelectSlot);
            } else {
                entryMinuteRef = entryMinute$delegate;
            }
            c_2 onEntryMinuteSelect = (c_2) entryMinuteSelectSlot;
            composer.u();
            HourMinutePicker("min", entryMinute, entryMinuteOptions, onEntryMinuteSelect, composer, pickerChanged);
            composer.t();
            composer.t();
            c0.c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, smallSpace), composer);
            t0_2 exitRowPolicy = r0_2.a(c0.i.a, rowAlignment, composer, 0);
            int exitRowKey = v0.c_2.t(composer);
            i1_2 exitRowLocals = composer.B();
            h1.r_2 exitRowModifier = a_2.c(modifier, composer);
            j_2.i_2.getClass();
            g2.n_2 exitRowFactory = i.a();
            if (!h1_2.C(composer.A())) {
                v0.c_2.v();
                throw null;
            }
            composer.g0();
            if (composer.F()) {
                composer.l(exitRowFactory);
            } else {
                composer.q0();
            }
            v0.c_2.B(exitRowPolicy, composer, i.c());
            v0.c_2.B(exitRowLocals, composer, i.e());
            h_2 exitRowSetKey = i.b();
            if (composer.F() || !k_2.a(composer.R(), exitRowKey)) {
                h1_2.A(exitRowKey, composer, exitRowKey, exitRowSetKey);
            }
            v0.c_2.B(exitRowModifier, composer, i.d());
            h1.r_2 exitHourWeight = a2.b_2.S(1.0F);
            c0.t_2 exitHourPolicy = c0.r_2.a(c0.i.c, columnAlignment, composer, 0);
            int exitHourKey = v0.c_2.t(composer);
            i1_2 exitHourLocals = composer.B();
            h1.r_2 exitHourModifier = a_2.c(exitHourWeight, composer);
            g2.n_2 exitHourFactory = i.a();
            if (!h1_2.C(composer.A())) {
                v0.c_2.v();
                throw null;
            }
            composer.g0();
            if (composer.F()) {
                composer.l(exitHourFactory);
            } else {
                composer.q0();
            }
            v0.c_2.B(exitHourPolicy, composer, i.c());
            v0.c_2.B(exitHourLocals, composer, i.e());
            h_2 exitHourSetKey = i.b();
            if (composer.F() || !k_2.a(composer.R(), exitHourKey)) {
                h1_2.A(exitHourKey, composer, exitHourKey, exitHourSetKey);
            }
            v0.c_2.B(exitHourModifier, composer, i.d());
            y4_2.b("\u0633\u0627\u0639\u062a \u062e\u0631\u0648\u062c", null, 0L, 0L, null, null, 0L, null, 0L, 0,
                    false, 0, 0, null, composer, 6, 0, 131070);
            String exitHour = getExitHour(exitHour$delegate);
            fb.b_2 exitHourRange = new fb.d_2(7, 24);
            ArrayList exitHourOptions = new ArrayList<>(na.n_2.f0(exitHourRange));
            Iterator exitHourIterator = exitHourRange.iterator();
            while (true) {
                fb.c_2 exitHourCursor = (fb.c_2) exitHourIterator;
                if (!exitHourCursor.hasNext()) {
                    break;
                }
                exitHourOptions.add(ib.e_2.u0(2, String.valueOf(exitHourCursor.nextInt())));
            }
            composer.c0(-1587996656);
            Object exitHourSelectSlot = composer.R();
            w0_2 exitHourRef;
            if (exitHourSelectSlot == empty) {
                exitHourSelectSlot = new u_2(exitHourRef = exitHour$delegate, 25);
                composer.n0(exitHourSelectSlot);
            } else {
                exitHourRef = exitHour$delegate;
            }
            c_2 onExitHourSelect = (c_2) exitHourSelectSlot;
            composer.u();
            HourMinutePicker("hour", exitHour, exitHourOptions, onExitHourSelect, composer, pickerChanged);
            composer.t();
            c0.c_2.a(androidx.compose.foundation.layout.c_2.n(modifier, smallSpace), composer);
            h1.r_2 exitMinuteWeight = a2.b_2.S(1.0F);
            c0.t_2 exitMinutePolicy = c0.r_2.a(c0.i.c, columnAlignment, composer, 0);
            int exitMinuteKey = v0.c_2.t(composer);
            i1_2 exitMinuteLocals = composer.B();
            h1.r_2 exitMinuteModifier = a_2.c(exitMinuteWeight, composer);
            j_2.i_2.getClass();
            g2.n_2 exitMinuteFactory = i.a();
            if (!h1_2.C(composer.A())) {
                v0.c_2.v();
                throw null;
            }
            composer.g0();
            if (composer.F()) {
                composer.l(exitMinuteFactory);
            } else {
                composer.q0();
            }
            v0.c_2.B(exitMinutePolicy, composer, i.c());
            v0.c_2.B(exitMinuteLocals, composer, i.e());
            h_2 exitMinuteSetKey = i.b();
            if (composer.F() || !k_2.a(composer.R(), exitMinuteKey)) {
                h1_2.A(exitMinuteKey, composer, exitMinuteKey, exitMinuteSetKey);
            }
            v0.c_2.B(exitMinuteModifier, composer, i.d());
            y4_2.b("\u062f\u0642\u06cc\u0642\u0647 \u062e\u0631\u0648\u062c", null, 0L, 0L, null, null, 0L, null, 0L,
                    0, false, 0, 0, null, composer, 6, 0, 131070);
            String exitMinute = getExitMinute(exitMinute$delegate);
            fb.b_2 exitMinuteRange = u6.g_2.z0(new fb.d_2(0, 55), 5);
            ArrayList exitMinuteOptions = new ArrayList<>(na.n_2.f0(exitMinuteRange));
            Iterator exitMinuteIterator = exitMinuteRange.iterator();
            while (true) {
                fb.c_2 exitMinuteCursor = (fb.c_2) exitMinuteIterator;
                if (!exitMinuteCursor.hasNext()) {
                    break;
                }
                exitMinuteOptions.add(ib.e_2.u0(2, String.valueOf(exitMinuteCursor.nextInt())));
            }
            composer.c0(-1587987249);
            Object exitMinuteSelectSlot = composer.R();
            w0_2 exitMinuteRef;
            if (exitMinuteSelectSlot == empty) {
                exitMinuteSelectSlot = new u_2(exitMinuteRef = exitMinute$delegate, 26);
                composer.n0(exitMinuteSelectSlot);
            } else {
                exitMinuteRef = exitMinute$delegate;
            }
            c_2 onExitMinuteSelect = (c_2) exitMinuteSelectSlot;
            composer.u();
            HourMinutePicker("min", exitMinute, exitMinuteOptions, onExitMinuteSelect, composer, pickerChanged);
            composer.t();
            composer.t();
            c0.c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, padding), composer);
            long amountLabelSize = h3_2.x(14);
            y4_2.b("\u0645\u0628\u0644\u063a \u067e\u0631\u062f\u0627\u062e\u062a\u06cc (\u062a\u0648\u0645\u0627\u0646)",
                    androidx.compose.foundation.layout.b_2.k(modifier, 0.0F, 0.0F, 0.0F, 4, 7), 0L, amountLabelSize, null,
                    null, 0L, null, 0L, 0, false, 0, 0, null, composer, 3126, 0, 131060);
            String amount = getAmount(amount$delegate);
            h1.r_2 amountModifier = androidx.compose.foundation.a_2.a(androidx.compose.foundation.layout.c_2.d(modifier),
                    v_2.f, e_2.a(smallSpace));
            composer.c0(-856607729);
            Object amountChangeSlot = composer.R();
            w0_2 amountRef;
            if (amountChangeSlot == empty) {
                amountChangeSlot = new u_2(amountRef = amount$delegate, 27);
                composer.n0(amountChangeSlot);
            } else {
                amountRef = amount$delegate;
            }
            c_2 onAmountChange = (c_2) amountChangeSlot;
            composer.u();
            t4_2.a(amount, onAmountChange, amountModifier, false, false, null, null, s9.d_2.a, null, null, null, null,
                    true, 0, 0, null, null, composer, 12582960, 12582912, 8257400);
            c0.c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, smallSpace), composer);
            String desc = getDesc(desc$delegate);
            h1.r_2 descModifier = androidx.compose.foundation.layout.c_2.e(
                    androidx.compose.foundation.layout.c_2.d(modifier), 120);
            composer.c0(-856595115);
            Object descChangeSlot = composer.R();
            w0_2 descRef;
            if (descChangeSlot == empty) {
                descChangeSlot = new u_2(descRef = desc$delegate, 28);
                composer.n0(descChangeSlot);
            } else {
                descRef = desc$delegate;
            }
            c_2 onDescChange = (c_2) descChangeSlot;
            composer.u();
            y2_2.a(desc, onDescChange, descModifier, false, null, s9.d_2.b, null, null, null, null, false, 5, 0, null,
                    null, composer, 1573296, 100663296, 8126392);
            composer.t();
            c0.c_2.a(androidx.compose.foundation.layout.c_2.e(modifier, smallSpace), composer);
            // ثبت امتیاز
            composer.c0(1692010547);
            // The submit action is rebuilt when the activity, orderId, contractorId or userId
            // change; form values are passed as state holders, so the action reads them at click
            // time rather than capturing stale text.
            boolean submitInvalid = composer.i(this) | orderIdBits == 4 | ($dirty & 0x70) == 32 | userIdBits == 256;
            Object submitSlot = composer.R();
            if (submitInvalid || submitSlot == empty) {
                s9.g_2 submit = new s9.g_2(this, orderId, contractorId, userId, rating$delegate,
                        selectedStrengths$delegate, selectedWeaknesses$delegate, amountRef, descRef, entryHourRef,
                        entryMinuteRef, exitHourRef, exitMinuteRef);
                composer.n0(submit);
                submitSlot = submit;
            }
            za.a_2 onSubmit = (za.a_2) submitSlot;
            composer.u();
            i3_2.b(onSubmit, androidx.compose.foundation.layout.c_2.d(modifier), false, null, null, null, null, null,
                    s9.d_2.c, composer, 805306416, 508);
            composer.t();
        } else {
            composer.X();
        }
        n1_2 scope = composer.v();
        if (scope != null) {
            // Restart lambda for recomposing this form alone with the same ids and change bits.
            scope.d = new s9.h_2(this, orderId, contractorId, userId, changed);
        }
    }
}
