/*
 * Handles Firebase Cloud Messaging callbacks for the app. A new token is sent to the server on a
 * background thread, but only when the "login" preference is 1. A data message is dispatched on
 * its "action" value: most actions raise a Notifi.notify call, and some also save order ids and
 * flags through App.editor. For "accept_order", the contractor's profile is fetched first so the
 * notification can name the contractor. Notification-only payloads are just logged.
 */
package ir.galrarix.nazif;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    public static String TAG = "MyFirebaseMsgService";

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
         // This value is only logged; the token passed to this callback is the one sent to the
         // server.
         String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
        Log.d(TAG, "onNewToken: " + token);
        sendRegistrationToServer(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        // Only a non-empty data map drives handleNotification; the notification part is logged and
        // nothing more.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            handleNotification(remoteMessage.getData());
        }
        if (remoteMessage.getNotification() != null) {
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * The map must contain "action": switching on a null String throws NullPointerException. An
     * unrecognised action maps to -1, which matches no case below, so nothing happens.
     */
    public void handleNotification(final Map<String, String> data) {
        byte actionCode;
        // -1->Unknown
        // 0->accept_order
        // 1->create_order
        // 2->start_go
        // 3->start_work
        // 4->end_work
        switch (data.get("action")) {
            case "accept_order":
                actionCode = 0;
                break;
            case "create_order":
                actionCode = 1;
                break;
            case "start_go":
                actionCode = 2;
                break;
            case "start_work":
                actionCode = 3;
                break;
            case "end_work":
                actionCode = 4;
                break;
            default:
                actionCode = -1;
                break;
        }
        switch (actionCode) {
            case 0:
                //درخواست های تایئد شده توسط نظیف کار
                //user_id : کد پیمانکار
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        OkHttpClient client = new OkHttpClient();
                        Request request = new Request.Builder().url(GlobalData.BaseURL + "api/contractor/profile.php?user_id=" + data.get("contractor_id")).get().build();
                        try {
                            Response response = client.newCall(request).execute();
                            final String jsonData = response.body().string();
                            Log.i("AppInfo", "Response : " + jsonData);
                            JSONObject object;
                            try {
                                object = new JSONObject(jsonData);
                                if (object.getBoolean("Status")) {
                                    JSONArray data = object.getJSONArray("Data");
                                    // The name is built from "fname" and "lname" of the first
                                    // element of "Data"; an empty array throws JSONException and
                                    // ends the handling.
                                    String name = data.getJSONObject(0).getString("fname") + " " + data.getJSONObject(0).getString("lname");
                                    Notifi.notify(App.context, "سفارش شما توسط آقای " + name + " پذیرفته شد", 1);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                break;
            case 1:
                // create_order stores the order id under "created_order" and shows no
                // notification. A missing or non-numeric "order_id" makes parseInt throw
                // NumberFormatException.
                App.editor.putInt("created_order", Integer.parseInt(data.get("order_id")));
                // commit writes the preferences synchronously before the switch continues.
                App.editor.commit();
                break;
            case 2:
                Notifi.notify(App.context, "پیمانکار برای سفارش با شماره " + data.get("order_id") + " در حال حرکت به سمت شماست", 1);
                // start_go notifies first and then records the order under "order_id".
                App.editor.putInt("order_id", Integer.parseInt(data.get("order_id")));
                App.editor.commit();
                break;
            case 3:
                Notifi.notify(App.context, "پیمانکار برای سفارش با شماره " + data.get("order_id") + " در حال انجام کار است", 1);
                break;
            case 4:
                Notifi.notify(App.context, "پیمانکار برای سفارش با شماره " + data.get("order_id") + " اعلام پایان کار نموده است", 1);
                // end_work stores the finished order, its contractor and a "comment" flag of 1 in
                // one commit. A missing or non-numeric id makes parseInt throw before commit, so
                // none of the three values is saved.
                App.editor.putInt("finished_order_id", Integer.parseInt(data.get("order_id")));
                App.editor.putInt("contractor_id", Integer.parseInt(data.get("contractor_id")));
                App.editor.putInt("comment", 1);
                App.editor.commit();
                break;
        }
    }

    /**
     * The token is sent with the stored user id and platform=1 on a background thread. The
     * response is only logged, and nothing is retried on IOException.
     */
    public void sendRegistrationToServer(final String token) {
        Log.v("FirebaseService", "Token " + token);
        if (App.preferences.getInt("login", 0) == 1) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    OkHttpClient client = new OkHttpClient();
                    Request request = new Request.Builder().url(GlobalData.BaseURL + "api/set_token.php?user_id=" + App.preferences.getInt("id", 0) + "&device_token=" + token+"&platform=1").get().build();
                    try {
                        Response response = client.newCall(request).execute();
                        final String jsonData = response.body().string();
                        Log.i("AppInfo", "Response : " + jsonData);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }
}
