/*
 * Binds TransActionModel rows to the transaction_list_adapter layout for TransActionActivity. Each
 * bind applies fonts and fills in the type, the price with a currency word, the date through
 * HelperCalendar.g2j, the time and the description, and it shows a tracking-code line only for
 * transaction type id "3". The adapter reads the list reference it was given, so rows the activity
 * appends appear after notifyDataSetChanged.
 */
package ir.galrarix.nazif;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TransActionAdapter extends RecyclerView.Adapter<TransActionAdapter.MyViewHolder> {

    private List<TransActionModel> transactionList;


    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * Six text views looked up once per inflated row and reused across binds.
         */
        public TextView viewer_type, viewer_price, transaction_viewer_time, transaction_viewer_date, transaction_viewer_description, transaction_viewer_peygiri;


        public MyViewHolder(View view) {
            super(view);
            viewer_type = (TextView) view.findViewById(R.id.transaction_viewer_type);
            viewer_price = (TextView) view.findViewById(R.id.transaction_viewer_price);
            transaction_viewer_time = (TextView) view.findViewById(R.id.transaction_viewer_time);
            transaction_viewer_date = (TextView) view.findViewById(R.id.transaction_viewer_date);
            transaction_viewer_description = (TextView) view.findViewById(R.id.transaction_viewer_description);
            transaction_viewer_peygiri = (TextView) view.findViewById(R.id.transaction_viewer_peygiri);
        }
    }


    public TransActionAdapter(List<TransActionModel> transactionList) {
        this.transactionList = transactionList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.transaction_list_adapter, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TransActionModel transactionData = transactionList.get(position);
        // Fonts are set on every bind rather than in the holder constructor, so each recycled row
        // gets them again; the description and tracking views use the light face too.
        holder.viewer_type.setTypeface(App.ISans_Light);
        holder.viewer_price.setTypeface(App.ISans_Light);
        holder.transaction_viewer_date.setTypeface(App.ISans_Light);
        holder.transaction_viewer_time.setTypeface(App.ISans_Light);
        holder.viewer_type.setText(transactionData.getType());
        // The price string was already formatted before it reached the model, so only the suffix
        // is added here.
        holder.viewer_price.setText(transactionData.getPrice() + " تومان");
        holder.transaction_viewer_date.setText(HelperCalendar.g2j(transactionData.transaction_date));
        holder.transaction_viewer_time.setText(transactionData.transaction_time);
        holder.transaction_viewer_description.setTypeface(App.ISans_Light);
        holder.transaction_viewer_peygiri.setTypeface(App.ISans_Light);
        holder.viewer_type.setText(transactionData.getType());
        holder.viewer_price.setText(transactionData.getPrice() + " تومان");
        holder.transaction_viewer_date.setText(HelperCalendar.g2j(transactionData.transaction_date));
        holder.transaction_viewer_time.setText(transactionData.transaction_time);
        holder.transaction_viewer_description.setText(transactionData.getDescription());
        // Compared as a string: "3" matches but "03" or " 3" would not; for a row with id "3" and
        // peygiri_num 12345, the view shows the label followed by 12345.
        if (transactionData.getTransaction_type_id().equals("3")) {
            holder.transaction_viewer_peygiri.setText("کد پیگیری: " + transactionData.peygiri_num);
        } else {
            // recycled holders may still show a previous row's tracking code
            holder.transaction_viewer_peygiri.setText("");
        }


    }

    @Override
    public int getItemCount() {
        // Follows the shared list, so the count is zero until the activity's load appends rows.
        return transactionList.size();
    }
}
