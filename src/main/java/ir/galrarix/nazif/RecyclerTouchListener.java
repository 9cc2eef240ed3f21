package ir.galrarix.nazif;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns taps on a RecyclerView's rows into onClick and long presses into onLongClick, with the
 * row view and its adapter position. Touches that hit no row are ignored.
 */
public class RecyclerTouchListener implements RecyclerView.OnItemTouchListener {

    public interface ClickListener {
        void onClick(View view, int position);

        void onLongClick(View view, int position);
    }

    private final GestureDetector gestureDetector;
    private final ClickListener clickListener;

    public RecyclerTouchListener(Context context, final RecyclerView recyclerView, final ClickListener clickListener) {
        this.clickListener = clickListener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes onTouchEvent report the tap on finger-up, which
                // onInterceptTouchEvent turns into onClick.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Long presses come only through this callback, not through onTouchEvent's return
                // value, so the row is looked up here.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null && clickListener != null) {
                    int position = recyclerView.getChildAdapterPosition(child);
                    // NO_POSITION while a row is being removed or the adapter is updating; such
                    // presses are dropped.
                    if (position != RecyclerView.NO_POSITION) {
                        clickListener.onLongClick(child, position);
                    }
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // Every event goes to the detector so it sees whole gestures; it answers true on the
        // finger-up of a single tap.
        if (gestureDetector.onTouchEvent(e)) {
            // Looked up at the finger-up point of the tap.
            View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null) {
                int position = rv.getChildAdapterPosition(child);
                if (position != RecyclerView.NO_POSITION) {
                    clickListener.onClick(child, position);
                }
            }
        }
        // never steals the touch, so the rows' own views still get it
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
