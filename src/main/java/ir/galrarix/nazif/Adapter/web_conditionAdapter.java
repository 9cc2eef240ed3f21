/*
 * Turns a list of terms records into RecyclerView rows, each a TextView that shows the record's
 * HTML text as styled text. onCreateViewHolder inflates the row layout, and the holder finds the
 * TextView and sets its font once. onBindViewHolder then only swaps in the text for the row's
 * position. The list comes through the constructor and is read on every bind; a null list gives an
 * empty view.
 */
package ir.galrarix.nazif.Adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ir.galrarix.nazif.App;
import ir.galrarix.nazif.Model.conditionsModel;
import ir.galrarix.nazif.R;

import java.util.List;

public class web_conditionAdapter extends RecyclerView.Adapter<web_conditionAdapter.condition_holder> {
    Context context;
    List<conditionsModel.conditionsData> conditionsDataList;


    @NonNull
    @Override
    public condition_holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.web_condition_row, parent, false);
        return new condition_holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull condition_holder holder, int position) {
        conditionsModel.conditionsData data = conditionsDataList.get(position);
        // FROM_HTML_MODE_COMPACT needs API 24 (N), so older devices fall back to the one-argument
        // fromHtml and block elements may be spaced differently there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            holder.condition_text.setText(Html.fromHtml(data.getTerm_condition(), Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.condition_text.setText(Html.fromHtml(data.getTerm_condition()));
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so onBindViewHolder is never asked for a position and
        // get() is never reached without a list.
        return (conditionsDataList != null) ? conditionsDataList.size() : 0;
    }

    public web_conditionAdapter(List<conditionsModel.conditionsData> conditionsDataList, Context context) {
        // The caller's list is kept by reference, not copied; after changing it the caller must
        // notify the adapter before the rows update.
        this.conditionsDataList = conditionsDataList;
        this.context = context;
    }

    public class condition_holder extends RecyclerView.ViewHolder {
        TextView condition_text;

        public condition_holder(@NonNull View itemView) {
            super(itemView);
            condition_text = itemView.findViewById(R.id.condition_text);

            //Fonts --------------------------------------
            condition_text.setTypeface(App.ISans_Light);
        }
    }
}
