/*
 * Turns a list of Messageodel records into message_row rows, each with a message text and a
 * date-time line. A text starting with "{" is read as a JSON event whose "action" picks one of
 * several fixed Persian sentences, with "order_id" filled in for four of them. Any other text is
 * shown unchanged. The adapter keeps the caller's list by reference, so the rows follow whatever
 * the owner adds to that list once the owner calls notifyDataSetChanged.
 */
package ir.galrarix.nazif;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.MyViewHolder> {

    /**
     * The list is stored as given and not copied, so getItemCount and onBindViewHolder read the
     * owner's live list.
     */
    private List<Messageodel> messageList;
    /**
     * Shared across every bind, it only holds the sentence built for the row being bound at that
     * moment.
     */
    private String text;

    public MessageAdapter(List<Messageodel > messageList) {
        this.messageList = messageList;
    }

    /**
     * Each holder looks up its two TextViews and sets their typeface once, so a bind only has to
     * set text.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView viewer_date_time,viewer_message;


        public MyViewHolder(View view) {
            super(view);
            viewer_date_time=(TextView)view.findViewById(R.id.viewer_date_time);
            viewer_message=(TextView)view.findViewById(R.id.viewer_message);
            viewer_date_time.setTypeface(App.ISans_Medium);
            viewer_message.setTypeface(App.ISans_Medium);

        }
    }


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent to get its layout params, with attachToRoot false
        // because RecyclerView attaches the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.message_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int position) {
        Messageodel message = messageList.get(position);
        // Holders are recycled, so the text is cleared first; if JSON parsing fails below, the row
        // stays blank instead of showing a previous row's message.
        myViewHolder.viewer_message.setText("");
        // An empty text skips the "{" test, which would otherwise throw
        // StringIndexOutOfBoundsException on substring(0, 1).
        if (!message.getText().equals("")) {
            // Only a leading "{" sends the text to the JSON branch; for example
            // {"action":"start_go","order_id":7} gives actionCode 2 and a sentence containing 7.
            if (message.getText().substring(0, 1).equals("{")) {
                try {
                    JSONObject event = new JSONObject(message.getText());
                    // -1->Unknown
                    // 0->accept_order
                    // 1->create_order
                    // 2->start_go
                    // 3->start_work
                    // 4->end_work
                    byte actionCode;
                    // A missing "action" key makes getString throw JSONException, so the row is
                    // left blank.
                    switch (event.getString("action")) {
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
                    // Only code 0 builds its sentence without "order_id"; codes 1 to 4 throw
                    // JSONException if it is missing, and an unknown action gives an empty text.
                    if (actionCode == 0)
                        text = "سفارش شما پذیرفته شد ";
                    else if (actionCode == 1)
                        text = " سفارش با شماره " + event.getInt("order_id") + " لغو گردید";
                    else if (actionCode == 2)
                        text = "پیمانکار برای سفارش با شماره " + event.getInt("order_id") + " در حال حرکت به سمت شماست";
                    else if (actionCode == 3)
                        text = "پیمانکار برای سفارش با شماره " + event.getInt("order_id") + " در حال انجام کار است";
                    else if (actionCode == 4)
                        text = "پیمانکار برای سفارش با شماره " + event.getInt("order_id") + " اعلام پایان کار نموده است";
                    else
                        text = "";

                    myViewHolder.viewer_message.setText(text);
                } catch (JSONException e) {
                    // The exception is only printed, and the message view keeps the empty text set
                    // before parsing.
                    e.printStackTrace();
                }
            } else
                myViewHolder.viewer_message.setText(message.getText());
        } else {
            myViewHolder.viewer_message.setText(message.getText());
        }
        // This runs for every row, including rows whose JSON failed, so the date-time line is
        // filled even when the message is blank.
        myViewHolder.viewer_date_time.setText(HelperCalendar.g2j(message.getDate()) + " " + message.getTime());
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, which is why the owner must notify after changing it.
        return messageList.size();
    }

}
