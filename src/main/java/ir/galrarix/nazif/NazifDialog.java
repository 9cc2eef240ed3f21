/*
 * Builds a dialog that lists the start hours a job of GlobalData.OrderSuggestedTime hours can take
 * on one day, and lets the user move that day to within about a month of the day the dialog
 * opened. When GlobalData.Nazifkar_id is 0, every hour from 07:00 to 24:00 counts as free.
 * Otherwise getDatesNew downloads per-day hour flags on a worker thread into timeListNew, and
 * setDateToDialog filters them on the UI thread. The day buttons and a Persian date picker move
 * GlobalData.choosed_date3, track dayOffset and the static indec, and call preparetimes. The list
 * builders refill the one timeList object that setup gave the adapter.
 */
package ir.galrarix.nazif;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.golovin.fluentstackbar.FluentSnackbar;
import com.mohamadamin.persianmaterialdatetimepicker.date.DatePickerDialog;
import com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar;

import ir.galrarix.nazif.Model.timingContractModel;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the picker's OnDateSetListener, so onDateSet receives the day chosen in the picker
 * opened from the day label. Views and the adapter are created in onCreate, so no view field may
 * be used before the dialog is first shown.
 */
public class NazifDialog extends Dialog implements DatePickerDialog.OnDateSetListener {

    /**
     * Host activity. Its UI thread runs every list rebuild, its getFragmentManager() hosts the
     * date picker, and it is what the shared snackbar is created from.
     */
    public Activity activity;
    public Dialog d;
    private RecyclerView recyclerView;
    private NazifTimeListAdapter nAdapter;
    private TextView viewer_day;
    private Button btn_next_day, btn_previous_day;
    /**
     * Passed to the adapter in setup, which runs from onCreate, so a caller must assign it before
     * the dialog is first shown for the adapter to receive it.
     */
    public timingContractModel tiCoModel;
    /**
     * Instance field, so unlike the static indec it starts at 0 for every new NazifDialog; this
     * matches setup, which sets the shown day to today.
     */
    int dayOffset = 0;
    /**
     * The list the adapter displays. Each builder clears and refills this same object in place and
     * then calls notifyDataSetChanged; assigning a new list here would leave the adapter holding
     * the old one. It is only changed inside runOnUiThread actions.
     */
    private List<NazifTimeModel> timeList = new ArrayList<>();
    /**
     * Raw per-day rows from the freeTime reply. getDatesNew appends to it on a worker thread and
     * setDateToDialog reads it on the UI thread. Nothing in this class clears it, so each fetch
     * adds rows to those already held.
     */
    private List<nazifFreeTimeModel> timeListNew = new ArrayList<>();
    /**
     * Handed to the adapter once in setup; no method in this class changes it afterwards.
     */
    Integer timeLength = 0;
    public static Integer indec = 0;

    /**
     * Static, so the static showSnackError can reach it without an instance; each includeViews
     * call replaces it with one created from the newest dialog's activity.
     */
    private static FluentSnackbar mFluentSnackbar;

    /**
     * Only stores the activity; the layout, views and adapter are built later in onCreate, which
     * Android calls on the first show().
     */
    public NazifDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * The order matters: requestWindowFeature must come before setContentView, persianizer needs
     * the inflated layout in the decor view, includeViews must find the views before setup uses
     * them, and setup must create the adapter before any builder calls
     * nAdapter.notifyDataSetChanged. The list is filled either straight away (id 0) or when the
     * network reply has been handled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.nazif_dialog);
        persianizer();
        // Stores 0 under the "cancel" key each time the dialog is created.
        App.editor.putInt("cancel", 0);
        App.editor.commit();
        includeViews();
        setup();
        click();

        // indec is static, so its value is shared with every other use of this class. It is reset
        // to 1 on each creation and moves with the day shown (by the day buttons when the day moved,
        // and to the picked day), as dayOffset does.
        indec = 1;
        // With id 0 there is nothing to download, so the full default day is built at once;
        // otherwise the list stays empty until getDatesNew's reply is handled.
        if (GlobalData.Nazifkar_id == 0) {
            setEmptyTime(GlobalData.choosed_date3, GlobalData.OrderSuggestedTime);
        } else {
            getDatesNew();
        }

    }


    /**
     * Resets the shown day to today and wires up the horizontal list. choosed_date2 keeps that
     * starting day for the dialog's whole life: the day buttons and onDateSet measure their
     * allowed range from it, and the builders drop past hours only while choosed_date3 equals it.
     */
    private void setup() {
        GlobalData.choosed_date3 = today();
        GlobalData.choosed_date2 = GlobalData.choosed_date3;
        viewer_day.setText(HelperCalendar.getDayOfWeek(GlobalData.choosed_date3, "yyyy-MM-dd") + "  " + HelperCalendar.g2j(today()));
        // The adapter keeps this timeList reference, which is why the builders change the list's
        // contents instead of replacing it.
        nAdapter = new NazifTimeListAdapter(timeList, timeLength, tiCoModel);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(App.context, RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(nAdapter);
    }

    /**
     * Rebuilds the list for choosed_date3 and the job length in OrderSuggestedTime. If the
     * download has not finished, has failed, or holds no row for that day, setDateToDialog finds
     * no match and falls back to setEmptyTime, so every hour is treated as free.
     */
    private void preparetimes() {
        if (GlobalData.Nazifkar_id == 0) {
            setEmptyTime(GlobalData.choosed_date3, GlobalData.OrderSuggestedTime);
        } else {
            setDateToDialog(GlobalData.choosed_date3, GlobalData.OrderSuggestedTime);
        }
    }

    /**
     * Returns the device's current date as yyyy-MM-dd. As a side effect it copies today's day,
     * month and year into the shared GlobalData.cal2 and leaves that calendar's time fields as
     * they were.
     */
    private String today() {
        Calendar c = Calendar.getInstance();
        GlobalData.cal2.set(Calendar.DATE, c.get(Calendar.DATE));
        GlobalData.cal2.set(Calendar.MONTH, c.get(Calendar.MONTH));
        GlobalData.cal2.set(Calendar.YEAR, c.get(Calendar.YEAR));
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.format(c.getTime());
    }

    /**
     * Has the same side effect on GlobalData.cal2 as today(), but returns the current time as
     * 24-hour HH:mm; the builders use only the part before the colon.
     */
    private String todayTime() {
        Calendar c = Calendar.getInstance();
        GlobalData.cal2.set(Calendar.DATE, c.get(Calendar.DATE));
        GlobalData.cal2.set(Calendar.MONTH, c.get(Calendar.MONTH));
        GlobalData.cal2.set(Calendar.YEAR, c.get(Calendar.YEAR));
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        return df.format(c.getTime());
    }

    /**
     * Downloads the free-time table for the current Nazifkar_id. The blocking OkHttp call runs on
     * a new thread, because Android does not allow network access on the main thread. Parsing also
     * runs there, and only the list rebuild is posted to the UI thread, through preparetimes. On
     * an I/O or JSON error the stack trace is printed, and when Status is false nothing happens;
     * in both cases the list keeps what it holds.
     */
    private void getDatesNew() {
        //Async
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {

                MediaType.parse("application/json; charset=utf-8");
                // A new OkHttpClient is created for each call.
                OkHttpClient client = new OkHttpClient();

                Request request = new Request.Builder()
                        .url(GlobalData.BaseURL + "api/contractor/freeTime?nazif_code=" + GlobalData.Nazifkar_id + "&contractor_id=")
                        .get()
                        .build();
                Response response = null;
                try {
                    // execute() blocks this worker thread until the reply arrives or an
                    // IOException is thrown.
                    response = client.newCall(request).execute();
                    String jsonData = response.body().string();
                    Log.i("AppInfo", "Response : " + jsonData);
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(jsonData);
                        // Each element of Data must hold a date string and string flags h7 to h24.
                        // A missing key makes getString throw JSONException, and because the catch
                        // is outside the loop, that row and every later row are skipped and
                        // preparetimes is not reached; rows added before it stay in timeListNew.
                        if (jsonObject.getBoolean("Status")) {
                            JSONArray arr = jsonObject.getJSONArray("Data");

                            for (int index = 0; index < arr.length(); index++) {
                                JSONObject mainObj = arr.getJSONObject(index);

                                nazifFreeTimeModel freeTimeModel = new nazifFreeTimeModel(mainObj.getString("date"),
                                        mainObj.getString("h7"),
                                        mainObj.getString("h8"),
                                        mainObj.getString("h9"),
                                        mainObj.getString("h10"),
                                        mainObj.getString("h11"),
                                        mainObj.getString("h12"),
                                        mainObj.getString("h13"),
                                        mainObj.getString("h14"),
                                        mainObj.getString("h15"),
                                        mainObj.getString("h16"),
                                        mainObj.getString("h17"),
                                        mainObj.getString("h18"),
                                        mainObj.getString("h19"),
                                        mainObj.getString("h20"),
                                        mainObj.getString("h21"),
                                        mainObj.getString("h22"),
                                        mainObj.getString("h23"),
                                        mainObj.getString("h24"));

                                timeListNew.add(freeTimeModel);
                            }
                            // Runs only after the whole array is stored, so setDateToDialog sees
                            // every row; it then posts the rebuild to the UI thread itself.
                            preparetimes();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        thread.start();
    }

    /**
     * Builds the shown list from the downloaded rows for one day. date is a yyyy-MM-dd string that
     * HelperCalendar.g2jNew turns into the form used by the rows' date field, and value is the job
     * length in hours. Both arguments are captured when the method is called, but the work runs
     * later on the UI thread.
     */
    private void setDateToDialog(String date, Double value) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Cleared first so that hours from an earlier day never mix with this day's hours.
                timeList.clear();
                List<NazifTimeModel> tempList = new ArrayList<>();
                // Each matching row adds 18 slots, index 0 for 07:00 up to index 17 for 24:00, and
                // each slot carries the row's flag string for that hour.
                for (int i = 0; i < timeListNew.size(); i++) {
                    if (timeListNew.get(i).getDate().equals(HelperCalendar.g2jNew(date))) {
                        NazifTimeModel times = new NazifTimeModel("07:00", timeListNew.get(i).getH7());
                        tempList.add(times);
                        times = new NazifTimeModel("08:00", timeListNew.get(i).getH8());
                        tempList.add(times);
                        times = new NazifTimeModel("09:00", timeListNew.get(i).getH9());
                        tempList.add(times);
                        times = new NazifTimeModel("10:00", timeListNew.get(i).getH10());
                        tempList.add(times);
                        times = new NazifTimeModel("11:00", timeListNew.get(i).getH11());
                        tempList.add(times);
                        times = new NazifTimeModel("12:00", timeListNew.get(i).getH12());
                        tempList.add(times);
                        times = new NazifTimeModel("13:00", timeListNew.get(i).getH13());
                        tempList.add(times);
                        times = new NazifTimeModel("14:00", timeListNew.get(i).getH14());
                        tempList.add(times);
                        times = new NazifTimeModel("15:00", timeListNew.get(i).getH15());
                        tempList.add(times);
                        times = new NazifTimeModel("16:00", timeListNew.get(i).getH16());
                        tempList.add(times);
                        times = new NazifTimeModel("17:00", timeListNew.get(i).getH17());
                        tempList.add(times);
                        times = new NazifTimeModel("18:00", timeListNew.get(i).getH18());
                        tempList.add(times);
                        times = new NazifTimeModel("19:00", timeListNew.get(i).getH19());
                        tempList.add(times);
                        times = new NazifTimeModel("20:00", timeListNew.get(i).getH20());
                        tempList.add(times);
                        times = new NazifTimeModel("21:00", timeListNew.get(i).getH21());
                        tempList.add(times);
                        times = new NazifTimeModel("22:00", timeListNew.get(i).getH22());
                        tempList.add(times);
                        times = new NazifTimeModel("23:00", timeListNew.get(i).getH23());
                        tempList.add(times);
                        times = new NazifTimeModel("24:00", timeListNew.get(i).getH24());
                        tempList.add(times);
                    }

                }

                // An empty tempList means no row has this day's date, so the day is shown as fully
                // free through setEmptyTime.
                if (tempList.size() > 0) {
                    for (int j = 0; j < tempList.size(); j++) {

                        Boolean status = true;
                        // A start slot j qualifies only if the job fits before the end of the
                        // list, that is j <= size - value. With 18 slots and a value of 3.0 the
                        // last start is index 15 (22:00). value is unboxed here, so it must not be
                        // null.
                        if (j <= tempList.size() - value) {
                            // A slot whose own flag is "false" can never be a start; any other
                            // string, not only "true", counts as free.
                            if (!tempList.get(j).getStatus().equals("false")) {
                                // Checks every hour the job covers. The bound is compared as a
                                // double, so a fractional length rounds up: a value of 2.5 checks
                                // slots j, j+1 and j+2.
                                for (int i = j; i < j + value; i++) {
                                    if (tempList.get(i).getStatus().equals("false")) {
                                        status = false;
                                    }
                                }
                                // Also requires the hour right after the job to be free when such
                                // an hour exists. Worked example with a value of 3 and only 10:00
                                // flagged "false": 07:00 fails on the slot after its window, 08:00
                                // and 09:00 fail inside their windows, 10:00 is skipped, and 11:00
                                // is the earliest start listed. With a fractional value the int
                                // cast truncates, so this index lands on the window's last slot
                                // and adds nothing.
                                if (j + value < tempList.size()) {
                                    if (tempList.get(( (int)(j + value))).getStatus().equals("false")) {
                                        status = false;
                                    }
                                }
                            } else {
                                continue;
                            }
                            if (status) {
                                // The stored model carries only the time string, not the status
                                // flag.
                                timeList.add(new NazifTimeModel(tempList.get(j).getTime()));
                            }
                        }

                    }

                    try {
                        // Past hours are dropped only when the shown day is the dialog's starting
                        // day. Both strings are parsed as yyyy-MM-dd, so the same calendar day
                        // compares equal as a Date.
                        if (new SimpleDateFormat("yyyy-MM-dd").parse(GlobalData.choosed_date2).equals(new SimpleDateFormat("yyyy-MM-dd").parse(GlobalData.choosed_date3))) {
                            Iterator<NazifTimeModel> iterator = timeList.iterator();
                            while (iterator.hasNext()) {
                                NazifTimeModel timeModel = iterator.next();
                                // Removal goes through the iterator, which lets items be deleted
                                // during the loop without a ConcurrentModificationException. An
                                // hour is dropped when it is at or before the current hour: at
                                // 14:35 the current hour is 14, so 07:00 to 14:00 go and 15:00
                                // stays.
                                if (Integer.valueOf(timeModel.getTime().split(":")[0]) <= Integer.valueOf(todayTime().split(":")[0])) {
                                    iterator.remove();
                                }
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    nAdapter.notifyDataSetChanged();
                } else {
                    setEmptyTime(GlobalData.choosed_date3, GlobalData.OrderSuggestedTime);
                }
            }
        });
    }

    /**
     * Builds the list for a day with no downloaded data, and is the only builder used when
     * Nazifkar_id is 0. Every hour from 07:00 to 24:00 is marked "true". The same window and
     * past-hour rules apply as in setDateToDialog, but without the check on the hour after the
     * job, so with a value of 3.0 the starts run from 07:00 through 22:00. It is also reached from
     * the worker thread through preparetimes, which is why it posts to the UI thread.
     */
    private void setEmptyTime(String date, Double value) {

        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Cleared before refilling, as in setDateToDialog.
                timeList.clear();
                List<NazifTimeModel> tempList = new ArrayList<>();
                NazifTimeModel times = new NazifTimeModel("07:00","true");
                        tempList.add(times);
                times = new NazifTimeModel("08:00","true");
                tempList.add(times);
                times = new NazifTimeModel("09:00","true");
                tempList.add(times);
                times = new NazifTimeModel("10:00","true");
                tempList.add(times);
                times = new NazifTimeModel("11:00","true");
                tempList.add(times);
                times = new NazifTimeModel("12:00","true");
                tempList.add(times);
                times = new NazifTimeModel("13:00","true");
                tempList.add(times);
                times = new NazifTimeModel("14:00","true");
                tempList.add(times);
                times = new NazifTimeModel("15:00","true");
                tempList.add(times);
                times = new NazifTimeModel("16:00","true");
                tempList.add(times);
                times = new NazifTimeModel("17:00","true");
                tempList.add(times);
                times = new NazifTimeModel("18:00","true");
                tempList.add(times);
                times = new NazifTimeModel("19:00","true");
                tempList.add(times);
                times = new NazifTimeModel("20:00","true");
                tempList.add(times);
                times = new NazifTimeModel("21:00","true");
                tempList.add(times);
                times = new NazifTimeModel("22:00","true");
                tempList.add(times);
                times = new NazifTimeModel("23:00","true");
                tempList.add(times);
                times = new NazifTimeModel("24:00","true");
                tempList.add(times);

                if (tempList.size() > 0) {
                    for (int j = 0; j < tempList.size(); j++) {

                        Boolean status = true;
                        // Because every slot is free, this bound alone decides the last start,
                        // index 18 - value. A value of 0 lists all 18 hours, a value above 18
                        // lists none, and 2.5 gives the same last start as 3.0 (22:00).
                        if (j <= tempList.size() - value) {
                            if (!tempList.get(j).getStatus().equals("false")) {
                                // Every slot here is "true", so this loop never clears status.
                                for (int i = j; i < j + value; i++) {
                                    if (tempList.get(i).getStatus().equals("false")) {
                                        status = false;
                                    }
                                }
                            } else {
                                continue;
                            }
                            if (status) {
                                timeList.add(new NazifTimeModel(tempList.get(j).getTime()));
                            }
                        }

                    }

                    try {
                        if (new SimpleDateFormat("yyyy-MM-dd").parse(GlobalData.choosed_date2).equals(new SimpleDateFormat("yyyy-MM-dd").parse(GlobalData.choosed_date3))) {
                            Iterator<NazifTimeModel> iterator = timeList.iterator();
                            while (iterator.hasNext()) {
                                NazifTimeModel timeModel = iterator.next();
                                if (Integer.valueOf(timeModel.getTime().split(":")[0]) <= Integer.valueOf(todayTime().split(":")[0])) {
                                    iterator.remove();
                                }
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    nAdapter.notifyDataSetChanged();
                } else {
                    setEmptyTime(GlobalData.choosed_date3, GlobalData.OrderSuggestedTime);
                }
            }
        });
    }

    /**
     * Builds the list from one day's flags, falling back to a default built from the GlobalData
     * shift settings. With Nazifkar_id 0 it goes straight to that default. Otherwise it downloads
     * freeTime without the contractor_id parameter on a worker thread and lists every hour whose
     * flag is exactly "true", with no job-length window and no past-hour filter. It also writes
     * GlobalData.da and GlobalData.shifts.
     */
    private void getDates(String date) {
        // Default path: turns all six shifts on and rebuilds GlobalData.shifts in order, so that
        // indexes 0 to 5 match shift_one to shift_six.
        if (GlobalData.Nazifkar_id == 0) {
            //IF Times null Means have not been items yet so we added all time purpose :)
            GlobalData.da = true;
            GlobalData.shift_one = true;
            GlobalData.shift_two = true;
            GlobalData.shift_three = true;
            GlobalData.shift_four = true;
            GlobalData.shift_five = true;
            GlobalData.shift_six = true;
            GlobalData.shifts.clear();
            GlobalData.shifts.add(GlobalData.shift_one);
            GlobalData.shifts.add(GlobalData.shift_two);
            GlobalData.shifts.add(GlobalData.shift_three);
            GlobalData.shifts.add(GlobalData.shift_four);
            GlobalData.shifts.add(GlobalData.shift_five);
            GlobalData.shifts.add(GlobalData.shift_six);
            Log.i("Have Lost", GlobalData.da + "");
            if (GlobalData.da) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The default day lists each hour from 07:00 up to the latest one that
                        // still leaves OrderSuggestedTime hours before 24. With 3.0, last is 21
                        // and dest is 14, which gives 15 hours from 07:00 to 21:00. The int cast
                        // truncates, so 2.5 also gives 21.
                        int last = (int) (24 - GlobalData.OrderSuggestedTime);
                        int dest = last - 7;
                        timeList.clear();
                        for (int i = 0; i <= dest; i++) {
                            NazifTimeModel times;
                            if (i < 2)
                                times = new NazifTimeModel("0" + (i + 7) + ":00");
                            else
                                times = new NazifTimeModel((i + 7) + ":00");
                            timeList.add(times);
                        }
                        nAdapter.notifyDataSetChanged();
                    }
                });
            } else {
                //_____SHIFT_CONDITIONS______
                ArrayList<Integer> starttimes = new ArrayList<>();
                // Merges runs of consecutive enabled shifts. The shifts start at 7, 10, 13, 16, 19
                // and 22; each lasts 3 hours except the last, which lasts 2. A run's start is the
                // hour of its first shift and its duration is the sum of its shifts. Example:
                // shifts 0 and 1 on, 2 and 3 off, 4 and 5 on gives starttimes [7, 19] and
                // durations [6, 5].
                ArrayList<Integer> durations = new ArrayList<>();
                int addstart = 0;
                int addduration = 0;
                int duration = 0;
                for (int i = 0; i < 6; i++) {
                    if (GlobalData.shifts.get(i)) {
                        addduration = 1;
                        if (addstart == 0) {
                            switch (i) {
                                case 0:
                                    starttimes.add(7);
                                    break;
                                case 1:
                                    starttimes.add(10);
                                    break;
                                case 2:
                                    starttimes.add(13);
                                    break;
                                case 3:
                                    starttimes.add(16);
                                    break;
                                case 4:
                                    starttimes.add(19);
                                    break;
                                case 5:
                                    starttimes.add(22);
                                    break;
                            }
                            addstart = 1;
                        }
                        if (i == 5) {
                            duration = duration + 2;
                        } else {
                            duration = duration + 3;
                        }
                    } else {
                        // An off shift closes the open run, and resetting addstart to 0 makes the
                        // next enabled shift start a new run.
                        addstart = 0;
                        if (addduration == 1) {
                            durations.add(duration);
                            duration = 0;
                            addduration = 0;
                        }

                    }
                }
                // Closes a run that reaches the last shift, since no off shift follows it.
                if (addduration == 1) {
                    durations.add(duration);
                }

                Log.i("Timing", "StartFrom" + starttimes);
                Log.i("Timing", "Durations" + durations);
                // The runs are computed on the calling thread and only the rebuild is posted.
                // starttimes and durations get one entry per run, so index j pairs them.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        timeList.clear();

                        for (int j = 0; j < starttimes.size(); j++) {
                            // A run yields starts only if it is strictly longer than the job, and
                            // then covers every hour from its start up to start + duration -
                            // value. For the run starting at 7 with duration 6 and a value of 3,
                            // last is 10, giving 07:00 to 10:00. A run exactly as long as the job
                            // adds nothing.
                            if (durations.get(j) > GlobalData.OrderSuggestedTime) {
                                int last = (int) (starttimes.get(j) + durations.get(j) - GlobalData.OrderSuggestedTime);
                                int dest = last - starttimes.get(j);
                                for (int i = starttimes.get(j); i <= last; i++) {
                                    NazifTimeModel times;
                                    if (i < 10)
                                        times = new NazifTimeModel("0" + i + ":00");
                                    else times = new NazifTimeModel(i + ":00");
                                    timeList.add(times);
                                }
                            }

                        }


                        nAdapter.notifyDataSetChanged();
                    }
                });
            }
        } else {

            //Async
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    MediaType.parse("application/json; charset=utf-8");
                    OkHttpClient client = new OkHttpClient();

                    // Same endpoint as getDatesNew but without the contractor_id parameter.
                    Request request = new Request.Builder()
                            .url(GlobalData.BaseURL + "api/contractor/freeTime?nazif_code=" + GlobalData.Nazifkar_id)
                            .get()
                            .build();
                    Response response = null;
                    try {
                        response = client.newCall(request).execute();
                        String jsonData = response.body().string();
                        Log.i("AppInfo", "Response : " + jsonData);
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(jsonData);

                            if (jsonObject.getBoolean("Status")) {
                                // A null Data means there are no free-time rows at all, so the
                                // shift default is used, just as for Nazifkar_id 0.
                                if (jsonObject.isNull("Data")) {
                                    //IF Times null Means have not been items yet so we added all time purpose :)
                                    GlobalData.da = true;
                                    GlobalData.shift_one = true;
                                    GlobalData.shift_two = true;
                                    GlobalData.shift_three = true;
                                    GlobalData.shift_four = true;
                                    GlobalData.shift_five = true;
                                    GlobalData.shift_six = true;
                                    GlobalData.shifts.clear();
                                    GlobalData.shifts.add(GlobalData.shift_one);
                                    GlobalData.shifts.add(GlobalData.shift_two);
                                    GlobalData.shifts.add(GlobalData.shift_three);
                                    GlobalData.shifts.add(GlobalData.shift_four);
                                    GlobalData.shifts.add(GlobalData.shift_five);
                                    GlobalData.shifts.add(GlobalData.shift_six);
                                    Log.i("Have Lost", GlobalData.da + "");
                                    if (GlobalData.da) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                int last = (int) (24 - GlobalData.OrderSuggestedTime);
                                                int dest = last - 7;
                                                timeList.clear();
                                                for (int i = 0; i <= dest; i++) {
                                                    NazifTimeModel times;
                                                    if (i < 2)
                                                        times = new NazifTimeModel("0" + (i + 7) + ":00");
                                                    else
                                                        times = new NazifTimeModel((i + 7) + ":00");
                                                    timeList.add(times);
                                                }
                                                nAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    } else {
                                        //_____SHIFT_CONDITIONS______
                                        ArrayList<Integer> starttimes = new ArrayList<>();
                                        ArrayList<Integer> durations = new ArrayList<>();
                                        int addstart = 0;
                                        int addduration = 0;
                                        int duration = 0;
                                        for (int i = 0; i < 6; i++) {
                                            if (GlobalData.shifts.get(i)) {
                                                addduration = 1;
                                                if (addstart == 0) {
                                                    switch (i) {
                                                        case 0:
                                                            starttimes.add(7);
                                                            break;
                                                        case 1:
                                                            starttimes.add(10);
                                                            break;
                                                        case 2:
                                                            starttimes.add(13);
                                                            break;
                                                        case 3:
                                                            starttimes.add(16);
                                                            break;
                                                        case 4:
                                                            starttimes.add(19);
                                                            break;
                                                        case 5:
                                                            starttimes.add(22);
                                                            break;
                                                    }
                                                    addstart = 1;
                                                }
                                                if (i == 5) {
                                                    duration = duration + 2;
                                                } else {
                                                    duration = duration + 3;
                                                }
                                            } else {
                                                addstart = 0;
                                                if (addduration == 1) {
                                                    durations.add(duration);
                                                    duration = 0;
                                                    addduration = 0;
                                                }

                                            }
                                        }
                                        if (addduration == 1) {
                                            durations.add(duration);
                                        }

                                        Log.i("Timing", "StartFrom" + starttimes);
                                        Log.i("Timing", "Durations" + durations);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                timeList.clear();

                                                for (int j = 0; j < starttimes.size(); j++) {
                                                    if (durations.get(j) > GlobalData.OrderSuggestedTime) {
                                                        int last = (int) (starttimes.get(j) + durations.get(j) - GlobalData.OrderSuggestedTime);
                                                        int dest = last - starttimes.get(j);
                                                        for (int i = starttimes.get(j); i <= last; i++) {
                                                            NazifTimeModel times;
                                                            if (i < 10)
                                                                times = new NazifTimeModel("0" + i + ":00");
                                                            else times = new NazifTimeModel(i + ":00");
                                                            timeList.add(times);
                                                        }
                                                    }

                                                }


                                                nAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                } else {
                                    // The rows are read inside this UI-thread action, so a
                                    // JSONException here is caught by the inner handler and leaves
                                    // timeList cleared.
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            timeList.clear();
                                            try {
                                                JSONArray jsonArray = jsonObject.getJSONArray("Data");

                                                for (int i = 0; i < jsonArray.length(); i++) {
                                                    HelperCalendar.g2jNew(date);
                                                    // Rows are matched by comparing their date with
                                                    // HelperCalendar.g2jNew of the requested day. Each
                                                    // matched hour whose flag is exactly "true" is
                                                    // listed, in order from 07:00 to 24:00. If several
                                                    // rows match, their hours are appended one after
                                                    // another.
                                                    if (jsonArray.getJSONObject(i).getString("date").equals(HelperCalendar.g2jNew(date))) {
                                                        NazifTimeModel times;
                                                        if (jsonArray.getJSONObject(i).getString("h7").equals("true")) {
                                                            times = new NazifTimeModel("07:00");
                                                            timeList.add(times);
                                                        }
                                                        if (jsonArray.getJSONObject(i).getString("h8").equals("true")) {
                                                            times = new NazifTimeModel("08:00");
                                                            timeList.add(times);
                                                        }
                                                        if (jsonArray.getJSONObject(i).getString("h9").equals("true")) {
                                                            times = new NazifTimeModel("09:00");
                                                            timeList.add(times);
                                                        }
                                                        if (jsonArray.getJSONObject(i).getString("h10").equals("true")) {
                                                            times = new NazifTimeModel("10:00");
                                                            timeList.add(times);
                                                        }
                                                        if (jsonArray.getJSONObject(i).getString("h11").equals("true")) {
                                                            times = new NazifTimeModel("11:00");
                                                            timeList.add(times);
                                                        }
                                                        if (jsonArray.getJSONObject(i).getString("h12").equals("true")) {
                                                            times = new NazifTimeModel("12:00");
                                                            timeList.add(times);
                                                        }
                                                        if (jsonArray.getJSONObject(i).getString("h13").equals("true")) {
                                                            times = new NazifTimeModel("13:00");
                                                            timeList.add(times);
                                                        }
                                                        if (jsonArray.getJSONObject(i).getString("h14").equals("true")) {
                                                            times = new NazifTimeModel("14:00");
                                                            timeList.add(times);
                                                        }
                                                        if (jsonArray.getJSONObject(i).getString("h15").equals("true")) {
                                                            times = new NazifTimeModel("15:00");
                                                            timeList.add(times);
                                                        }
                                                        if (jsonArray.getJSONObject(i).getString("h16").equals("true")) {
                                                            times = new NazifTimeModel("16:00");
                                                            timeList.add(times);
                                                        }
                                                        if (jsonArray.getJSONObject(i).getString("h17").equals("true")) {
                                                            times = new NazifTimeModel("17:00");
                                                            timeList.add(times);
                                                        }
                                                        if (jsonArray.getJSONObject(i).getString("h18").equals("true")) {
                                                            times = new NazifTimeModel("18:00");
                                                            timeList.add(times);
                                                        }
                                                        if (jsonArray.getJSONObject(i).getString("h19").equals("true")) {
                                                            times = new NazifTimeModel("19:00");
                                                            timeList.add(times);
                                                        }
                                                        if (jsonArray.getJSONObject(i).getString("h20").equals("true")) {
                                                            times = new NazifTimeModel("20:00");
                                                            timeList.add(times);
                                                        }
                                                        if (jsonArray.getJSONObject(i).getString("h21").equals("true")) {
                                                            times = new NazifTimeModel("21:00");
                                                            timeList.add(times);
                                                        }
                                                        if (jsonArray.getJSONObject(i).getString("h22").equals("true")) {
                                                            times = new NazifTimeModel("22:00");
                                                            timeList.add(times);
                                                        }
                                                        if (jsonArray.getJSONObject(i).getString("h23").equals("true")) {
                                                            times = new NazifTimeModel("23:00");
                                                            timeList.add(times);
                                                        }
                                                        if (jsonArray.getJSONObject(i).getString("h24").equals("true")) {
                                                            times = new NazifTimeModel("24:00");
                                                            timeList.add(times);
                                                        }
                                                    }

                                                }
                                                // A day with no "true" hour, or with no matching
                                                // row, falls back to the shift default.
                                                if (timeList.size() > 0)
                                                    nAdapter.notifyDataSetChanged();
                                                else {
                                                    timeList.clear();
                                                    //IF Times null Means have not been items yet so we added all time purpose :)
                                                    GlobalData.da = true;
                                                    GlobalData.shift_one = true;
                                                    GlobalData.shift_two = true;
                                                    GlobalData.shift_three = true;
                                                    GlobalData.shift_four = true;
                                                    GlobalData.shift_five = true;
                                                    GlobalData.shift_six = true;
                                                    GlobalData.shifts.clear();
                                                    GlobalData.shifts.add(GlobalData.shift_one);
                                                    GlobalData.shifts.add(GlobalData.shift_two);
                                                    GlobalData.shifts.add(GlobalData.shift_three);
                                                    GlobalData.shifts.add(GlobalData.shift_four);
                                                    GlobalData.shifts.add(GlobalData.shift_five);
                                                    GlobalData.shifts.add(GlobalData.shift_six);
                                                    Log.i("Have Lost", GlobalData.da + "");
                                                    // runOnUiThread called from the UI thread runs the
                                                    // action at once, so this nested call rebuilds the
                                                    // list before the surrounding action returns.
                                                    if (GlobalData.da) {
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                int last = (int) (24 - GlobalData.OrderSuggestedTime);
                                                                int dest = last - 7;
                                                                timeList.clear();
                                                                for (int i = 0; i <= dest; i++) {
                                                                    NazifTimeModel times;
                                                                    if (i < 2)
                                                                        times = new NazifTimeModel("0" + (i + 7) + ":00");
                                                                    else
                                                                        times = new NazifTimeModel((i + 7) + ":00");
                                                                    timeList.add(times);
                                                                }
                                                                nAdapter.notifyDataSetChanged();
                                                            }
                                                        });
                                                    } else {
                                                        //_____SHIFT_CONDITIONS______
                                                        ArrayList<Integer> starttimes = new ArrayList<>();
                                                        ArrayList<Integer> durations = new ArrayList<>();
                                                        int addstart = 0;
                                                        int addduration = 0;
                                                        int duration = 0;
                                                        for (int i = 0; i < 6; i++) {
                                                            if (GlobalData.shifts.get(i)) {
                                                                addduration = 1;
                                                                if (addstart == 0) {
                                                                    switch (i) {
                                                                        case 0:
                                                                            starttimes.add(7);
                                                                            break;
                                                                        case 1:
                                                                            starttimes.add(10);
                                                                            break;
                                                                        case 2:
                                                                            starttimes.add(13);
                                                                            break;
                                                                        case 3:
                                                                            starttimes.add(16);
                                                                            break;
                                                                        case 4:
                                                                            starttimes.add(19);
                                                                            break;
                                                                        case 5:
                                                                            starttimes.add(22);
                                                                            break;
                                                                    }
                                                                    addstart = 1;
                                                                }
                                                                if (i == 5) {
                                                                    duration = duration + 2;
                                                                } else {
                                                                    duration = duration + 3;
                                                                }
                                                            } else {
                                                                addstart = 0;
                                                                if (addduration == 1) {
                                                                    durations.add(duration);
                                                                    duration = 0;
                                                                    addduration = 0;
                                                                }

                                                            }
                                                        }
                                                        if (addduration == 1) {
                                                            durations.add(duration);
                                                        }

                                                        Log.i("Timing", "StartFrom" + starttimes);
                                                        Log.i("Timing", "Durations" + durations);
                                                        activity.runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                timeList.clear();

                                                                for (int j = 0; j < starttimes.size(); j++) {
                                                                    if (durations.get(j) > GlobalData.OrderSuggestedTime) {
                                                                        int last = (int) (starttimes.get(j) + durations.get(j) - GlobalData.OrderSuggestedTime);
                                                                        int dest = last - starttimes.get(j);
                                                                        for (int i = starttimes.get(j); i <= last; i++) {
                                                                            NazifTimeModel times;
                                                                            if (i < 10)
                                                                                times = new NazifTimeModel("0" + i + ":00");
                                                                            else times = new NazifTimeModel(i + ":00");
                                                                            timeList.add(times);
                                                                        }
                                                                    }

                                                                }


                                                                nAdapter.notifyDataSetChanged();
                                                            }
                                                        });
                                                    }
                                                }
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            });

            thread.start();
        }
    }

    /**
     * Wires the two day-step buttons and the day label. Each step moves choosed_date3 by one day
     * through HelperCalendar.dayChanger, with first argument 1 on the next button and 2 on the
     * previous one. It then measures the new distance from choosed_date2 and, if the move left the
     * allowed range, makes the opposite call so that the shown day stays where it was.
     */
    private void click() {

        btn_next_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counted up before the range check and taken back at the end if the step is
                // undone, so a refused step leaves indec unchanged.
                indec++;
                GlobalData.choosed_date3 = HelperCalendar.dayChanger(1, 1);
                Date userDob = null;
                Date today = null;
                try {
                    userDob = new SimpleDateFormat("yyyy-MM-dd").parse(GlobalData.choosed_date3);
                    today = new SimpleDateFormat("yyyy-MM-dd").parse(GlobalData.choosed_date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Whole days between the new day and the starting day: the millisecond difference
                // divided by 86,400,000 (1000 * 60 * 60 * 24, which fits in an int) and truncated
                // toward zero, so one day ahead gives 1. Both strings must parse as yyyy-MM-dd for
                // this subtraction to run.
                long diff = userDob.getTime() - today.getTime();
                int numOfDays = (int) (diff / (1000 * 60 * 60 * 24));
                Log.i("Dst", numOfDays + "");
                int hours = (int) (diff / (1000 * 60 * 60));
                int minutes = (int) (diff / (1000 * 60));
                int seconds = (int) (diff / (1000));
                // The forward step allows 0 to 29 days. Stepping past 29 makes the backward call,
                // so on day 29 the next button leaves the day at 29.
                if (numOfDays < 0) {
                    GlobalData.choosed_date3 = HelperCalendar.dayChanger(2,1);
                } else if (numOfDays > 29) {
                    GlobalData.choosed_date3 = HelperCalendar.dayChanger(2,1);
                }


                viewer_day.setText(HelperCalendar.getDayOfWeek(GlobalData.choosed_date3, "yyyy-MM-dd") + " , " + HelperCalendar.g2j(GlobalData.choosed_date3));


                // Called even when the step was undone, so the list is rebuilt for the unchanged
                // day.
                preparetimes();
                // dayOffset is the number of days from the start day, so it moves only when the day did
                // (not when the step was undone). onDateSet uses it to move choosed_date3 by the
                // difference from the picked day.
                if (numOfDays >= 0 && numOfDays <= 29) dayOffset++;
                else indec--;
            }
        });

        btn_previous_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                indec--;
                // The backward step allows 0 to 30 days. From the starting day itself the result
                // is -1, so the forward call puts the day back and neither dayOffset nor indec
                // moves.
                GlobalData.choosed_date3 = HelperCalendar.dayChanger(2, 1);
                Date userDob = null;
                Date today = null;
                try {
                    userDob = new SimpleDateFormat("yyyy-MM-dd").parse(GlobalData.choosed_date3);
                    today = new SimpleDateFormat("yyyy-MM-dd").parse(GlobalData.choosed_date2);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                long diff = userDob.getTime() - today.getTime();
                int numOfDays = (int) (diff / (1000 * 60 * 60 * 24));
                Log.i("Dst", numOfDays + "");
                int hours = (int) (diff / (1000 * 60 * 60));
                int minutes = (int) (diff / (1000 * 60));
                int seconds = (int) (diff / (1000));
                if (numOfDays < 0) {
                    GlobalData.choosed_date3 = HelperCalendar.dayChanger(1,1);
                } else if (numOfDays > 30) {
                    GlobalData.choosed_date3 = HelperCalendar.dayChanger(1,1);
                }


                viewer_day.setText(HelperCalendar.getDayOfWeek(GlobalData.choosed_date3, "yyyy-MM-dd") + " , " + HelperCalendar.g2j(GlobalData.choosed_date3));


                preparetimes();
                if (numOfDays >= 0 && numOfDays <= 30) dayOffset--;
                else indec++;
            }
        });


        // Opens the Persian date picker preset to GlobalData.year, month and day (the day cast to
        // int). It is shown with the activity's getFragmentManager(), and the choice comes back
        // through onDateSet on this dialog.
        viewer_day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PersianCalendar persianCalendar = new PersianCalendar();
                persianCalendar.setPersianDate(GlobalData.year, GlobalData.month, (int) GlobalData.day);
                DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(NazifDialog.this,
                        persianCalendar.getPersianYear(),
                        persianCalendar.getPersianMonth(),
                        persianCalendar.getPersianDay()
                );
                datePickerDialog.show(activity.getFragmentManager(), "Datepickerdialog");
            }
        });
    }


    /**
     * Must run after setContentView, since findViewById searches the dialog's inflated layout.
     */
    private void includeViews() {
        // Replaces the shared static snackbar with one created from this dialog's activity.
        mFluentSnackbar = FluentSnackbar.create(activity);
        recyclerView = (RecyclerView) findViewById(R.id.nazif_dialog_rcy_houurs);
        viewer_day = (TextView) findViewById(R.id.search_result_viewer_day);
        btn_next_day = (Button) findViewById(R.id.search_result_btn_next);
        btn_previous_day = (Button) findViewById(R.id.search_result_btn_previus);
    }

    /**
     * Hands the whole decor view tree to UIHelper.persianizer, so it must run after setContentView
     * for the layout's views to be in that tree.
     */
    private void persianizer() {
        ViewGroup vch = (ViewGroup) this.getWindow().getDecorView();
        UIHelper.persianizer(vch);
    }

    /**
     * Turns the picked Persian date into a yyyy-MM-dd string, measures it against choosed_date2 in
     * whole days as the day buttons do, and either shows an error or jumps the shown day there.
     * Picks from 0 to 29 days ahead are accepted; a negative distance and one of 30 or more get
     * different error messages.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is incremented only for this log text; monthOfYear - 1 below passes back the
        // value the picker gave to setPersianDate.
        String date = "You picked the following date: " + year + "/" + (++monthOfYear) + "/" + dayOfMonth;
        Log.i("Dst", date);
        com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar persianCalendar =
                new com.mohamadamin.persianmaterialdatetimepicker.utils.PersianCalendar();
        persianCalendar.setPersianDate(year, monthOfYear - 1, dayOfMonth);
        long milis = persianCalendar.getTimeInMillis();
        // The fixed millisecond offset is added before formatting, so the string parsed below
        // comes from the shifted instant, not from getTimeInMillis as returned.
        milis = milis + 28461056;
        Log.i("Dst", persianCalendar.getPersianLongDate());
        Log.i("Dst", DateFormat.format("yyyy-MM-dd", milis).toString());


        Date userDob = null;
        Date today = null;
        try {
            userDob = new SimpleDateFormat("yyyy-MM-dd").parse(DateFormat.format("yyyy-MM-dd", milis).toString());
            today = new SimpleDateFormat("yyyy-MM-dd").parse(GlobalData.choosed_date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }


        long diff = userDob.getTime() - today.getTime();
        int numOfDays = (int) (diff / (1000 * 60 * 60 * 24));
        Log.i("Dst", numOfDays + "");
        int hours = (int) (diff / (1000 * 60 * 60));
        int minutes = (int) (diff / (1000 * 60));
        int seconds = (int) (diff / (1000));
        // A day before the starting day is refused with the first error message and leaves the
        // shown day, dayOffset and indec untouched.
        if (numOfDays < 0) {
            showSnackError("\u062a\u0627\u0631\u06cc\u062e \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0645\u0631\u0628\u0648\u0637 \u0628\u0647 \u06af\u0630\u0634\u062a\u0647 \u0627\u0633\u062a");
        } else if (numOfDays < 30) {

            // choosed_date3 is moved by the change in dayOffset, not by numOfDays itself,
            // because the day changer works relative to the current date. Example: with dayOffset 3
            // and a pick 5 days ahead, the date moves forward 2 days and dayOffset becomes 5.
            if (dayOffset < numOfDays) {
                GlobalData.choosed_date3 = HelperCalendar.dayChanger(1, numOfDays - dayOffset);
                dayOffset = numOfDays;
            } else {
                GlobalData.choosed_date3 = HelperCalendar.dayChanger(2, dayOffset - numOfDays);
                dayOffset = numOfDays;
            }
            // Keeps indec at dayOffset + 1, the same relation that onCreate and the day buttons
            // keep: a pick 4 days ahead gives dayOffset 4 and indec 5.
            indec = numOfDays + 1;


            // The label and the list are refreshed only for an accepted pick.
            viewer_day.setText(HelperCalendar.getDayOfWeek(GlobalData.choosed_date3, "yyyy-MM-dd") + " , " + HelperCalendar.g2j(GlobalData.choosed_date3));
            preparetimes();
        } else {
            // A distance of 30 days or more is refused with the second message, and nothing else
            // changes.
            showSnackError("\u0641\u0627\u0635\u0644\u0647 \u062a\u0627\u0631\u06cc\u062e \u0627\u0646\u062a\u062e\u0627\u0628 \u0634\u062f\u0647 \u0628\u06cc\u0634\u062a\u0631 \u0627\u0632 \u062d\u062f \u0645\u062c\u0627\u0632 \u0627\u0633\u062a");
        }
    }

    /**
     * Static, so it uses whichever snackbar the latest includeViews created; at least one dialog
     * must have reached onCreate before this is called.
     */
    public static void showSnackError(String txt) {
        // Builds a two-line snackbar with the alarm_red background, white text and a white action
        // label, passing duration(0) and important() to FluentSnackbar, then shows it.
        mFluentSnackbar
                .create(txt)
                .maxLines(2)
                .backgroundColorRes(R.color.alarm_red)
                .textColorRes(R.color.white)
                .duration(0)
                .actionText("Action text")
                .actionTextColorRes(R.color.white)
                .important()
                .show();
    }
}
