/*
 * Lists OrderParametersModel entries in a RecyclerView, one row per entry, inflated from
 * order_parameters_adapter and showing only its name in the ISans_Light typeface. The adapter
 * keeps the caller's list itself, so the caller must change that list and then notify the adapter
 * for rows to update.
 */
package ir.galrarix.nazif;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class OrdesParametersAdapter extends RecyclerView.Adapter<OrdesParametersAdapter.MyViewHolder> {

    private List<OrderParametersModel> paramsList;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView viewer_name;

        public MyViewHolder(View View) {
            super(View);

            viewer_name = (TextView) View.findViewById(R.id.order_parameters_viewer_name);
            viewer_name.setTypeface(App.ISans_Light);
        }
    }

    public OrdesParametersAdapter(List<OrderParametersModel> paramsList) {
        this.paramsList = paramsList;
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.order_parameters_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Binding only sets text, so a recycled row always shows the name at its current position.
        final OrderParametersModel order = paramsList.get(position);
        holder.viewer_name.setText(order.getParam_name());
    }

    @Override
    public int getItemCount() {
        return paramsList.size();
    }
}
