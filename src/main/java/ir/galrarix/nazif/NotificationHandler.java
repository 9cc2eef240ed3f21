/*
 * Handles incoming OneSignal pushes: each received notification first clears every shown
 * notification and the launcher badge, then the payload's "action" string picks what to do. Order
 * updates become local notifications through Notifi.notify, and order ids are saved through the
 * shared editor App.editor. The "accept_order" case fetches the contractor's name over HTTP on a
 * new thread before notifying. A missing or mistyped payload field throws JSONException, which is
 * printed and ends that case; an unknown action does nothing.
 */
package ir.galrarix.nazif;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import com.onesignal.OSNotification;
import com.onesignal.OneSignal;
import com.onesignal.shortcutbadger.ShortcutBadger;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHandler implements OneSignal.NotificationReceivedHandler {

    @Override
    public void notificationReceived(OSNotification notification) {


        JSONObject data = notification.payload.additionalData;
        NotificationManager nMgr = (NotificationManager) App.context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing runs before the payload is read, so even a payload without a usable action
        // still removes earlier notifications and the badge count.
        nMgr.cancelAll();
        ShortcutBadger.removeCount(App.context);


        try {
            switch (data.getString("action")){
                case "accept_order":{
                    // Fetch the contractor's profile to show their name in the notification
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // execute() below blocks until the server answers, which is why this
                            // work runs on its own thread rather than on the handler's caller.
                            OkHttpClient client = new OkHttpClient();
                            // Declared outside the try so the built request reaches the network
                            // block below; a JSONException returns before it is used.
                            Request request = null;
                            try {
                                // If "contractor_id" is missing, nothing is fetched or shown.
                                request = new Request.Builder()
                                        .url(GlobalData.BaseURL + "api/contractor/profile.php?user_id="+data.getInt("contractor_id"))
                                        .get()
                                        .build();
                            } catch (JSONException e) {
                                e.printStackTrace();
                                return;
                            }
                            try {
                                Response response = client.newCall(request).execute();
                                String json = response.body().string();
                                Log.i("AppInfo" , "Response : " + json);
                                try {
                                    JSONObject object = new JSONObject(json);
                                    boolean status = object.getBoolean("Status");
                                    if (status){
                                        JSONArray contractors = object.getJSONArray("Data");

                                        // Only the first profile in Data is used; an empty array
                                        // or a missing fname or lname throws JSONException, caught
                                        // below, and no notification appears. For example, fname
                                        // "A" and lname "B" give "A B".
                                        String contractor_full_name = contractors.getJSONObject(0).getString("fname") + " " + contractors.getJSONObject(0).getString("lname");

                                        Notifi.notify(App.context , "سفارش شما توسط آقای " + contractor_full_name + " پذیرفته شد" , 1);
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
                }
                case "create_order" : {
                    // commit() writes synchronously, so the id is stored before the handler
                    // returns; this case shows no notification.
                    App.editor.putInt("created_order",data.getInt("order_id"));
                    App.editor.commit();
                    break;
                }
                case "start_go" :{
                    Notifi.notify(App.context,"پیمانکار برای سفارش با شماره " + data.getInt("order_id") + " در حال حرکت به سمت شماست",1);

                    App.editor.putInt("order_id",data.getInt("order_id"));
                    App.editor.commit();

                    break;
                }
                case "start_work" :{
                    Notifi.notify(App.context,"پیمانکار برای سفارش با شماره " + data.getInt("order_id") + " در حال انجام کار است",1);
                    break;
                }

                case "end_work" :{
                    Notifi.notify(App.context,"پیمانکار برای سفارش با شماره " + data.getInt("order_id") + " اعلام پایان کار نموده است",1);
                    // The notification is already shown before these reads, so a payload lacking
                    // contractor_id still notifies but throws on the next line and skips the
                    // commit.
                    App.editor.putInt("finished_order_id" ,data.getInt("order_id"));
                    App.editor.putInt("contractor_id" ,data.getInt("contractor_id"));
                    App.editor.putInt("comment" ,1);
                    App.editor.commit();
                    break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
