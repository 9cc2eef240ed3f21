/*
 * Renders a list of MavaredModel items in a RecyclerView. Each row shows the item's getQuestion
 * text on a grey background when isCheck is true and on white otherwise. The list is kept by
 * reference and its size is read live, so callers that change it must notify the adapter.
 */
package ir.galrarix.nazif;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class MavaredAdapter extends RecyclerView.Adapter<MavaredAdapter.MyViewHolder> {
    private List<MavaredModel> questionList;

    public MavaredAdapter(List<MavaredModel> questionList) {
        this.questionList = questionList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.mavared_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        // For example, an item with isCheck true at position 2 gets its text and a #cccccc
        // background. Because both branches set the colour, a recycled row never keeps the
        // previous item's shade.
        MavaredModel question = questionList.get(i);
        myViewHolder.viewer_date_time.setText(question.getQuestion());
        if (question.isCheck()) {
            myViewHolder.root.setBackgroundColor(Color.parseColor("#cccccc"));
        } else {
            myViewHolder.root.setBackgroundColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public int getItemCount() {
        return questionList.size();
    }

    /**
     * Looks up the row's views once per holder and sets the typeface there, so binding only
     * updates the text and the background.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView viewer_date_time;
        LinearLayout root;

        public MyViewHolder(View view) {
            super(view);
            viewer_date_time = (TextView) view.findViewById(R.id.viewer_date_time);
            root = (LinearLayout) view.findViewById(R.id.lyt_root);
            viewer_date_time.setTypeface(App.ISans_Medium);
        }
    }

}
