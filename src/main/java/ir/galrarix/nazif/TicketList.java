/*
 * Lists the current user's tickets and lets them open one or start a new one. onCreate wires the
 * empty ticketList into a TicketAdapter, then prepareTicketData fetches tickets on a worker thread
 * and appends them on the UI thread. Tapping a row copies that ticket's id, dep_id and subject
 * into GlobalData fields and opens TicketAnswer. The new-ticket button opens NewTicket and
 * finishes this screen.
 */
package ir.galrarix.nazif;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TicketList extends AppCompatActivity {

    /**
     * Shared by reference with tAdapter and indexed by row position in the click listener, so it
     * is only mutated on the UI thread.
     */
    private List<TicketModel> ticketList = new ArrayList<>();
    private TicketAdapter tAdapter;
    private Button new_ticket;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_list);
        // Runs after setContentView so the inflated text views exist to receive their fonts.
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());

        RecyclerView rcy_ticketList = (RecyclerView) findViewById(R.id.rcy_ticket_list);
        new_ticket = (Button) findViewById(R.id.btn_new_ticket);

        new_ticket.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent New = new Intent(App.context, NewTicket.class);
                startActivity(New);
                // finish() drops this screen from the back stack, so leaving NewTicket does not
                // return to this instance.
                finish();
            }
        });

        tAdapter = new TicketAdapter(ticketList);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rcy_ticketList.setLayoutManager(mLayoutManager);
        rcy_ticketList.setItemAnimator(new DefaultItemAnimator());
        rcy_ticketList.setAdapter(tAdapter);
        // Called after the adapter is attached; the list is still empty at this point and fills in
        // later, when the request completes.
        prepareTicketData();

        rcy_ticketList.addOnItemTouchListener(new RecyclerTouchListener(App.context, rcy_ticketList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {


                // position indexes ticketList directly, which matches the adapter rows because
                // both read the same list.
                GlobalData.ticketId = ticketList.get(position).getTicket_id();
                GlobalData.depID = ticketList.get(position).getDep_id();
                GlobalData.ticketsub = ticketList.get(position).getSubject();

                Intent Ans = new Intent(App.context, TicketAnswer.class);
                startActivity(Ans);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

    }

    /**
     * Loads the user's tickets from the server into the list
     */
    private void prepareTicketData() {
        new Thread(new Runnable() {
            @Override
            public void run() {

                OkHttpClient client = new OkHttpClient();

                // The user id comes from preferences key "id", defaulting to 0 when none is
                // stored; execute() below blocks, which is why this runs off the main thread.
                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/ticketsList.php?user_id=" + App.preferences.getInt("id", 0))
                        .get()
                        .build();

                try {
                    Response response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    try {
                        JSONObject object = new JSONObject(jsonData);

                        // A false Status leaves the list untouched, as do the JSON and IO failures
                        // below, which are only printed; the screen then stays empty with no
                        // message.
                        if (object.getBoolean("Status")) {

                            JSONArray data = object.getJSONArray("Data");
                            // Rows are gathered into a local list first so the shared ticketList
                            // is never touched from this worker thread.
                            final List<TicketModel> loaded = new ArrayList<>();

                            for (int i = 0; i < data.length(); i++) {
                                JSONObject obj = data.getJSONObject(i);
                                // Arguments go in ticket_id, dep_id, subject order; a missing key
                                // makes getInt or getString throw, and because loaded is only
                                // posted after the loop, one bad row discards all rows.
                                TicketModel ticket = new TicketModel(
                                        obj.getInt("ticket_id"),
                                        obj.getInt("dep_id"),
                                        obj.getString("subject")

                                );

                                loaded.add(ticket);
                            }

                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                    // addAll appends rather than replaces, so running the load
                                    // twice would show each ticket twice; here it runs once per
                                    // onCreate.
                                    ticketList.addAll(loaded);
                                    tAdapter.notifyDataSetChanged();

                                }
                            });


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
