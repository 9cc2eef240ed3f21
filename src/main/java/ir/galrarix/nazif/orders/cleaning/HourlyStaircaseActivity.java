/*
 * Prepares hourly staircase cleaning by reading the same three service extras as the other
 * cleaning activities. Absent values get the same defaults, and the results go with this activity
 * into HourlyStaircaseScreen as the Compose content.
 */
package ir.galrarix.nazif.orders.cleaning;

import android.os.Bundle;

import androidx.activity.ComponentActivity;
import androidx.activity.compose.ComponentActivityKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import ca.HourlyStaircaseScreen;

import w9.SessionStore;

public final class HourlyStaircaseActivity extends ComponentActivity {

    public SessionStore sessionStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sessionStore = new SessionStore(getApplicationContext());
        String serviceId = getIntent().getStringExtra("service_id");
        // The int fallback covers callers that put service_id as a number; with no key at all the
        // default 1 is used, so serviceId is "1".
        if (serviceId == null) serviceId = String.valueOf(getIntent().getIntExtra("service_id", 1));
        String serviceName = getIntent().getStringExtra("service_name");
        if (serviceName == null) serviceName = "سایر خدمات";
        String groupServiceId = getIntent().getStringExtra("group_service_id");
        // group_service_id defaults to Persian text, not a numeric id, so the screen must accept
        // either form.
        if (groupServiceId == null) groupServiceId = "نظافت";
        ComponentActivityKt.setContent(this, new ComposableLambdaImpl(668152809, true, new HourlyStaircaseScreen(serviceId, serviceName, groupServiceId, this, 1)));
    }
}
