/*
 * Shows a list of tickets, one row per ticket, each row showing only the ticket's subject text in
 * the app's light font.
 */
package ir.galrarix.nazif;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.MyViewHolder> {

    /**
     * Only the reference is stored, so changes to the caller's list appear after the adapter is
     * notified.
     */
    private List<TicketModel> ticketList;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView btn_tick;

        public MyViewHolder(View view) {
            super(view);
            btn_tick = view.findViewById(R.id.btn_tick);
        }
    }


    public TicketAdapter(List<TicketModel> ticketLists) {
        this.ticketList = ticketLists;
    }

    @Override
    public TicketAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ticket_list_adapter, parent, false);

        return new TicketAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(TicketAdapter.MyViewHolder holder, int position) {
        // Each row shows only the ticket's subject, read with `getSubject()`.
        TicketModel ticketData = ticketList.get(position);
        holder.btn_tick.setText(ticketData.getSubject());
        holder.btn_tick.setTypeface(App.ISans_Light);


    }

    @Override
    public int getItemCount() {
        return ticketList.size();
    }
}
