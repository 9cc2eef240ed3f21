/*
 * Shows a list of ticket replies in a RecyclerView, one row per TicketAnswerModel, using the
 * ticket_answer_list_adapter layout. The adapter keeps the list reference it was given, so the
 * owner of that list must call a notify method after changing it. Fonts are applied once per
 * holder when the row view is created, and each bind only sets the three texts.
 */
package ir.galrarix.nazif;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class TicketAnswerAdapter extends RecyclerView.Adapter<TicketAnswerAdapter.MyViewHolder> {

    /**
     * Read by position in onBindViewHolder and sized by getItemCount, so it should only change on
     * the main thread, followed by a notify call.
     */
    private List<TicketAnswerModel> answerList;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView viewer_name, viewer_date;
        TextView viewer_msg;

        /**
         * Runs once per inflated row; holders are then reused for other positions, which is why
         * the fonts set here carry over to every later bind.
         */
        public MyViewHolder(View view) {
            super(view);
            viewer_name = (TextView) view.findViewById(R.id.viewer_name);
            viewer_date = (TextView) view.findViewById(R.id.viewer_date_time);
            viewer_msg = (TextView) view.findViewById(R.id.viewer_msg);
            viewer_msg.setTypeface(App.ISans_Normal);
            viewer_name.setTypeface(App.ISans_Light);
            viewer_date.setTypeface(App.ISans_Light);


        }
    }


    public TicketAnswerAdapter(List<TicketAnswerModel> answerList) {
        this.answerList = answerList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.ticket_answer_list_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TicketAnswerModel answer = answerList.get(position);
        // The date shown is the model's regdate passed through HelperCalendar.g2j, then a single
        // space, then regtme unchanged.
        holder.viewer_date.setText(HelperCalendar.g2j(answer.getRegdate())+" "+answer.getRegtme());
        holder.viewer_name.setText(answer.getReplyername());
        holder.viewer_msg.setText(answer.getAnswer());

    }

    @Override
    public int getItemCount() {
        return answerList.size();
    }
}
