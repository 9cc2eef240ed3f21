package viewmodel;

import androidx.lifecycle.ViewModel;

import data.AppClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user's orders for MyOrdersActivity, kept while the activity is made again: those of
 * user_order_history.php, newest first, as OrderListActivity lists them.
 */
public final class MyOrdersViewModel extends ViewModel {
    /** null until loaded */
    public List<JSONObject> orders;

    /** Loads the orders (off the main thread); a reply with a false Status leaves them as they were. */
    public final List<JSONObject> load(AppClient client) throws IOException, JSONException {
        // The request blocks, so this must run off the main thread.
        JSONObject reply = client.orderHistory(client.userId());
        if (reply.getBoolean("Status")) {
            JSONArray data = reply.getJSONArray("Data");
            List<JSONObject> newestFirst = new ArrayList<>();
            // Data is walked from its end, so the reply's last item comes first. orders stays
            // null, and is returned as null, until a reply with a true Status arrives.
            for (int i = data.length() - 1; i >= 0; i--) newestFirst.add(data.getJSONObject(i));
            // A new list replaces the old one, so a caller holding the previous list keeps it
            // unchanged.
            orders = newestFirst;
        }
        return orders;
    }
}
