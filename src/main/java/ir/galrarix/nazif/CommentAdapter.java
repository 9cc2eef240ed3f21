/*
 * Binds CommentModelodel items to rows that show the comment text and a date-and-user line. The
 * date is converted with HelperCalendar.g2j. The line is hidden when either the date or the user
 * is an empty string and shown again otherwise, because holders are reused across rows.
 */
package ir.galrarix.nazif;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {

/**
 * Looks up the date/time and message views once and sets both to App.ISans_Medium.
 */
public class MyViewHolder extends RecyclerView.ViewHolder {
  TextView viewer_date_time, viewer_message;

  public MyViewHolder(View view) {
    super(view);
    viewer_date_time = view.findViewById(R.id.viewer_date_time);
    viewer_message = view.findViewById(R.id.viewer_message);
    viewer_date_time.setTypeface(App.ISans_Medium);
    viewer_message.setTypeface(App.ISans_Medium);
  }
}


/**
 * Kept by reference; getItemCount reads its current size.
 */
private List<CommentModelodel> commentList;

public CommentAdapter(List<CommentModelodel> commentList) {
  this.commentList = commentList;
}

@Override
public CommentAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

  View itemView = LayoutInflater.from(parent.getContext())
      .inflate(R.layout.comment_row, parent, false);

  return new CommentAdapter.MyViewHolder(itemView);
}

@Override
public void onBindViewHolder(CommentAdapter.MyViewHolder myViewHolder, int position) {
  CommentModelodel comment = commentList.get(position);

  myViewHolder.viewer_message.setText(comment.getText());
  // Either value being empty hides the whole line rather than showing half of it.
  if (comment.getDate().equals("") || comment.getUser().equals(""))
    myViewHolder.viewer_date_time.setVisibility(View.GONE);
  else {
    // a recycled row may have been hidden for an earlier comment
    myViewHolder.viewer_date_time.setVisibility(View.VISIBLE);
    // Converted date, five spaces, then the user name.
    myViewHolder.viewer_date_time.setText(HelperCalendar.g2j(comment.getDate()) + "     " + comment.getUser());
  }
}


@Override
public int getItemCount() {
  return commentList.size();
}
}
