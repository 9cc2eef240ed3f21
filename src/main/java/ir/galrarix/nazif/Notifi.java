package ir.galrarix.nazif;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

/**
 * System notifications for order events pushed by the server.
 */
public class Notifi {

    private static final String CHANNEL_ID = "nazif_orders";

    /**
     * Shows text as a notification titled with the app's name; tapping it opens the app from its
     * launcher screen. id is the notification id: a new notification with the same id replaces the
     * one shown before (the push handlers always pass 1, so only the latest order event stays).
     */
    public static void notify(Context context, String text, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a manager nothing is shown and the call returns quietly.
        if (manager == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Re-creating an existing channel is allowed, so doing it on every call is cheap;
            // raising the importance later for the same id has no effect.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "سفارش ها", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }

        // NEW_TASK is needed because context may be a service or receiver rather than an activity.
        Intent open = new Intent(context, SplashActivity.class);
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Lets a later notification with the same id replace this intent's contents.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From Android 12 a PendingIntent must state its mutability; this one needs no filling
            // in by the system.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // id is also the request code, so each notification id gets its own PendingIntent.
        PendingIntent contentIntent = PendingIntent.getActivity(context, id, open, flags);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle("نظیف")
                .setContentText(text)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(text))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(contentIntent)
                .setAutoCancel(true);
        manager.notify(id, builder.build());
    }
}
