/*
 * Untitled dialog that shows today's weekday, Jalali date and Gregorian date as headers, above a
 * seven-column grid of day cells. onCreate sets the layout, persianizes the window, finds views
 * and only then fills the headers and grid, since those steps use the found views. prepareCalender
 * adds 32 models, each holding today's date. today() and todayG() both return the current date as
 * yyyy-MM-dd and, as a side effect, copy its day, month and year into the shared GlobalData.cal.
 */
package ir.galrarix.nazif;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalenderDialog extends Dialog implements View.OnClickListener {

    public Activity activity;
    public Dialog d;
    private TextView viewer_day_of_week, viewer_g_date, viewer_j_date;
    private CalenderAdapter cAdapter;
    private List<CalenderModel> calenderList = new ArrayList<>();
    public RecyclerView rcy_days;

    public CalenderDialog(Activity a) {
        super(a);
        this.activity = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be called before setContentView; Android rejects window feature requests after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.caleder_dialog);
        // Runs after setContentView, so it walks the inflated layout.
        persianizer();
        includeViews();
        setupToDay();
        setupDays();
        click();
    }


    private void setupToDay() {
        // Two getDayOfWeek renderings of today, options 1 and 2, joined by " - ".
        viewer_day_of_week.setText(MyCalender.getDayOfWeek(today(), "yyyy-MM-dd", 1) + " - " + MyCalender.getDayOfWeek(today(), "yyyy-MM-dd", 2));
        viewer_j_date.setText(MyCalender.GtoJ(today(), 2));
        // Cut from the yyyy-MM-dd string: characters 8–10 give the day, 5–7 give the month number
        // passed to returnGMonth for its name, and 0–4 give the year, forming "DD MonthName
        // ,YYYY".
        viewer_g_date.setText(todayG().substring(8, 10) + " " + MyCalender.returnGMonth(Integer.parseInt(today().substring(5, 7))) + " ," + today().substring(0, 4));


    }

    private void setupDays() {
        cAdapter = new CalenderAdapter(calenderList);
        // Span count 7 gives one column per weekday.
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(App.context, 7);
        rcy_days.setLayoutManager(mLayoutManager);
        rcy_days.setItemAnimator(new DefaultItemAnimator());
        rcy_days.setAdapter(cAdapter);
        prepareCalender();
    }

    private void prepareCalender() {
        // The weekday number of the month's first day, logged here.
        int starting_index = getFirstDayOfMonth(today());
        Log.i("Inf", "Day f Week : " + starting_index);
        // Fills the list after setAdapter, so notifyDataSetChanged below is what makes the 32
        // cells appear.
        for (int i = 0; i < 32; i++) {
            CalenderModel calender = new CalenderModel(today());
            calenderList.add(calender);
        }
        cAdapter.notifyDataSetChanged();

    }


    private int getFirstDayOfMonth(String today) {
        // Keeps "yyyy-MM-" (the first 8 characters) and appends "01" to get the first of the
        // month, then parses getDayOfWeek option 3 as an int; a non-numeric result throws
        // NumberFormatException.
        return Integer.parseInt(MyCalender.getDayOfWeek(today.substring(0, 8) + "01", "yyyy-MM-dd", 3));

    }


    private void includeViews() {
        rcy_days = (RecyclerView) findViewById(R.id.calender_rcy_days);
        viewer_day_of_week = (TextView) findViewById(R.id.calender_viewer_day_of_week);
        viewer_g_date = (TextView) findViewById(R.id.calender_viewer_g_date);
        viewer_j_date = (TextView) findViewById(R.id.calender_viewer_j_date);
    }

    /**
     * Each call also overwrites GlobalData.cal's day, month and year with the current date, so any
     * other user of that calendar sees it reset.
     */
    private String today() {
        Calendar c = Calendar.getInstance();
        GlobalData.cal.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));
        GlobalData.cal.set(Calendar.MONTH, c.get(Calendar.MONTH));
        GlobalData.cal.set(Calendar.YEAR, c.get(Calendar.YEAR));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        String formattedDate = df.format(c.getTime());
        return formattedDate;
    }
    private String todayG() {
        Calendar c = Calendar.getInstance();
        GlobalData.cal.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH));
        GlobalData.cal.set(Calendar.MONTH, c.get(Calendar.MONTH));
        GlobalData.cal.set(Calendar.YEAR, c.get(Calendar.YEAR));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(c.getTime());
    }

    private void click() {

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    /**
     * Applies UIHelper.persianizer to the whole window decor view.
     */
    private void persianizer() {
        ViewGroup vg = (ViewGroup) this.getWindow().getDecorView();
        UIHelper.persianizer(vg);
    }


}
