/*
 * Fills a grid with CalenderModel items, one cell per model, whose text is the model's date passed
 * through MyCalender.GtoJ with option 5. The list is kept by reference, so the owning dialog fills
 * it and then notifies this adapter.
 */
package ir.galrarix.nazif;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CalenderAdapter extends RecyclerView.Adapter<CalenderAdapter.MyViewHolder> {


  private List<CalenderModel> calenderList;

  /**
   * Looks up the single day TextView and sets it to App.ISans_Medium.
   */
  public class MyViewHolder extends RecyclerView.ViewHolder {
    private TextView viewer_day;

    public MyViewHolder(View view) {
      super(view);
      viewer_day = (TextView) view.findViewById(R.id.calender_viewer_day);
      viewer_day.setTypeface(App.ISans_Medium);
    }
  }


  public CalenderAdapter(List<CalenderModel> calenderList) {
    this.calenderList = calenderList;
  }

  @Override
  public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.calender_item, parent, false);


    return new MyViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(MyViewHolder holder, int position) {
    CalenderModel calender = calenderList.get(position);

        // The cell text is whatever GtoJ returns for option 5; changing that argument changes the
        // shape of every cell.
        holder.viewer_day.setText(MyCalender.GtoJ(calender.getDate(),5));


  }

  @Override
  public int getItemCount() {
    // Reads the shared list's current size, so rows added by the dialog appear after its notify
    // call.
    return calenderList.size();
  }
}
