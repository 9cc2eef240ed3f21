/*
 * Manages the customer's list of contractors: it loads the list from the server into a
 * RecyclerView, looks up one contractor by code, adds that contractor, and removes contractors
 * when the row adapter asks. Every server call has the same shape: show a progress dialog, run a
 * blocking OkHttp GET on a new thread, parse a JSON reply whose boolean Status picks the branch,
 * and hand view and list changes back to the main thread with runOnUiThread. Add and delete finish
 * by calling prepareNazifList again, which replaces the shared list and notifies the adapter. The
 * add request sends the contractor id and code stored by the last successful lookup, so a search
 * has to come first.
 */
package ir.galrarix.nazif;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.golovin.fluentstackbar.FluentSnackbar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.CacheControl;
import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NazifList extends AppCompatActivity {
    private RecyclerView rcy_nazifteam;
    EditText name,code,nazif_code;
    Button search,add;
    /**
     * Static so that showSnacks can be static; it is only set in onCreate, so showSnacks called
     * before any NazifList has been created hits a null reference.
     */
    public static FluentSnackbar mFluentSnackbar;
    /**
     * Shared by reference with the adapter; background threads only build separate lists, and this
     * one is changed on the main thread, followed by notifyDataSetChanged.
     */
    private List<NazifCodeModelTwo> naziifList = new ArrayList<>();
    /**
     * Holds the last model built while parsing the list; each row gets its own instance, and this
     * field just keeps the most recent one.
     */
    NazifCodeModelTwo codes = null;
    private NazifCodeListListAdapterTwo nAdapter;
    /**
     * Filled only by a successful getNazifInfo and cleared at the start of each lookup; add_Nazif
     * sends these two values to the server as they stand.
     */
    private String _contractor_id="";
    private String _nazif_code;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nazif_list);
        rcy_nazifteam=(RecyclerView)findViewById(R.id.rcy_nazif);
        name=(EditText)findViewById(R.id.name);
        code=(EditText)findViewById(R.id.code);
        search=(Button)findViewById(R.id.search);
        add=(Button)findViewById(R.id.add);
        nazif_code=(EditText)findViewById(R.id.nazif_code);
        name.setTypeface(App.ISans_Light);
        code.setTypeface(App.ISans_Light);
        nazif_code.setTypeface(App.ISans_Light);
        mFluentSnackbar = FluentSnackbar.create(this);
        // The activity itself is passed as context because the adapter casts it to NazifList to
        // call del_nazif.
        nAdapter = new NazifCodeListListAdapterTwo(naziifList,NazifList.this);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        rcy_nazifteam.setLayoutManager(mLayoutManager);
        rcy_nazifteam.setItemAnimator(new DefaultItemAnimator());
        rcy_nazifteam.setAdapter(nAdapter);
        // Loads the list once on creation; add and delete call this again to refresh.
        prepareNazifList();
        add.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       // Only checks that the two text fields are filled; the ids
                                       // actually sent come from the stored lookup result, not
                                       // from these fields.
                                       if(name.getText().length()!=0 && code.getText().length()!=0) {
                                           add_Nazif();
                                       }else{
                                           NazifList.showSnacks("فیلد ها باید پر شوند");
                                       }
                                   }
                               }
        );
        search.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       // A lookup is only started for a non-empty code; otherwise
                                       // a snackbar asks for the code.
                                       if(!nazif_code.getText().toString().equals("")){
                                           getNazifInfo();
                                       }
                                       else{
                                           NazifList.showSnacks("کد نظیف کار را وارد کنید.");
                                       }
                                   }
                               }
        );
    }

    private void getNazifInfo() {

        // Clears the fields and the stored ids before the request, so a failed or unmatched lookup
        // leaves nothing from an earlier contractor to add.
        name.setText("");
        code.setText("");
        _contractor_id="";
        _nazif_code="";
        final ProgressDialog pDialog = new ProgressDialog(NazifList.this);
        pDialog.setMessage("لطفا صبر کنید.");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {


                OkHttpClient client = new OkHttpClient();

                okhttp3.Request request = new okhttp3.Request.Builder()
                        .url(GlobalData.BaseURL+"api/check_nazif_code?nazif_code="+nazif_code.getText().toString())
                        .get()
                        .build();

                try {
                    okhttp3.Response response = client.newCall(request).execute();
                    // The dialog is dismissed as soon as a body arrives, before parsing, so a
                    // JSONException below needs no further dismiss.
                    final String mMessage = response.body().string();
                    NazifList.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();

                        }
                    });
                    Log.i("AppInfo", "Response : " + mMessage);

                    try {
                        final org.json.JSONObject object = new org.json.JSONObject(mMessage);
                        final boolean Status = object.getBoolean("Status");
                        // On success the fields show the first and last names, and the contractor
                        // id and code are stored for add_Nazif; this runs on the main thread
                        // because it touches views.
                        if(Status){

                            NazifList.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        JSONObject mainObj= object.getJSONObject("Data");

                                        name.setText(mainObj.getString("fname"));
                                        code.setText(mainObj.getString("lname"));
                                        _contractor_id=mainObj.getString("contractor_id");
                                        _nazif_code=mainObj.getString("nazif_code");

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });

                        }else{
                            // An unmatched code clears the name fields again and reports that no
                            // contractor has this code.
                            NazifList.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    name.setText("");
                                    code.setText("");
                                    NazifList.showSnacks("پیمانکاری با این کد وجود ندارد.");
                                }
                            });

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (final IOException e) {
                    // A network failure dismisses the dialog here, since the normal dismiss above
                    // was never reached.
                    NazifList.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();
                            NazifList.showSnacks("خطا در دریافت اطلاعات");
                        }
                    });
                    e.printStackTrace();
                }


            }
        }).start();
    }

    /**
     * Sends the stored contractor id and code together with the customer id from preferences; a
     * customer id that is missing from preferences is sent as 0.
     */
    public void add_Nazif() {

        final ProgressDialog pDialog = new ProgressDialog(NazifList.this);
        pDialog.setMessage("لطفا صبر کنید.");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {


                OkHttpClient client = new OkHttpClient();

                okhttp3.Request request = new okhttp3.Request.Builder()
                        .cacheControl(new CacheControl.Builder().noCache().build())
                        .url(GlobalData.BaseURL+"api/add_contractor_to_list.php?customer_id="+App.preferences.getInt("id",0)+"&contractor_id="+_contractor_id+"&nazif_code="+_nazif_code)
                        .get()
                        .build();

                try {
                    okhttp3.Response response = client.newCall(request).execute();
                    final String mMessage = response.body().string();
                    NazifList.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();

                        }
                    });
                    Log.i("AppInfo", "Response : " + mMessage);

                    try {
                        final org.json.JSONObject object = new org.json.JSONObject(mMessage);
                        final boolean Status = object.getBoolean("Status");
                        // A false Status shows the server's Message text; a true Status reloads
                        // the list so the new contractor appears.
                        if(!Status){

                            NazifList.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        showSnacks(object.getString("Message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });

                        }else {
                            NazifList.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    prepareNazifList();
                                }
                            });

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (final IOException e) {
                    NazifList.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();
                            showSnacks("خطا در ثبت درخواست");
                        }
                    });
                    e.printStackTrace();
                }


            }
        }).start();

    }
    /**
     * Called from the row adapter's confirmation dialog. It follows the same request and reply
     * pattern as add_Nazif, but on success it shows a confirmation snackbar before reloading the
     * list.
     */
    public void del_nazif(final String contractorid, final String nazifcode) {

        final ProgressDialog pDialog = new ProgressDialog(NazifList.this);
        pDialog.setMessage("حذف نظیف کار لطفا صبر کنید.");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {


                OkHttpClient client = new OkHttpClient();

                okhttp3.Request request = new okhttp3.Request.Builder()
                        .cacheControl(new CacheControl.Builder().noCache().build())
                        .url(GlobalData.BaseURL+"api/del_contractor_from_list.php?contractor_id="+contractorid+"&customer_id="+App.preferences.getInt("id",0)+"&nazif_code="+nazifcode)
                        .get()
                        .build();

                try {
                    okhttp3.Response response = client.newCall(request).execute();
                    final String mMessage = response.body().string();
                    NazifList.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();

                        }
                    });
                    Log.i("AppInfo", "Response : " + mMessage);

                    try {
                        final org.json.JSONObject object = new org.json.JSONObject(mMessage);
                        final boolean Status = object.getBoolean("Status");
                        if(!Status){

                            NazifList.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        showSnacks(object.getString("Message"));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }
                            });

                        }else {
                            // The snackbar is shown before the reload starts; the reload then
                            // shows its own progress dialog.
                            NazifList.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showSnacks("با موفقیت حذف شد.");
                                    prepareNazifList();
                                }
                            });

                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                } catch (final IOException e) {
                    NazifList.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();
                            showSnacks("خطا در ثبت درخواست");
                        }
                    });
                    e.printStackTrace();
                }


            }
        }).start();

    }

    /**
     * Fetches the customer's contractors and replaces the shared list. Parsing runs on the worker
     * thread into a separate list, and the swap and notify happen together on the main thread, so
     * the adapter never sees a half-filled list.
     */
    private void prepareNazifList() {
        // Clears the shared list without notifying the adapter; the main-thread callbacks below
        // clear it again and notify, so the view is brought back in line once the reply arrives.
        naziifList.clear();

        final ProgressDialog pDialog = new ProgressDialog(NazifList.this);
        pDialog.setMessage("در حال دریافت لیست سرویس دهندگان ...");
        pDialog.setCanceledOnTouchOutside(false);
        // This dialog cannot be dismissed with Back, unlike the lookup, add and delete dialogs,
        // which only ignore touches outside.
        pDialog.setCancelable(false);
        pDialog.show();


        new Thread(new Runnable() {
            @Override
            public void run() {

                OkHttpClient client = new OkHttpClient();

                okhttp3.Request request = new okhttp3.Request.Builder()
                        .cacheControl(new CacheControl.Builder().noCache().build())
                        .url(GlobalData.BaseURL+"api/contractors_list.php?customer_id="+App.preferences.getInt("id",0))
                        .get()
                        .build();


                try {
                    okhttp3.Response response = client.newCall(request).execute();
                    final String mMessage = response.body().string();

                    Log.i("AppInfo", "Response : " + mMessage);
                    try {
                        org.json.JSONObject object = new org.json.JSONObject(mMessage);
                        final boolean Status = object.getBoolean("Status");

                        if(Status){
                            JSONArray jsonArray= object.getJSONArray("Data");
                            final List<NazifCodeModelTwo> rows = new ArrayList<>();
                            // An empty Data array clears the list, notifies, and reports an empty
                            // list, so contractors removed elsewhere also disappear from the
                            // screen.
                            if(jsonArray.length() == 0){
                                NazifList.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        naziifList.clear();
                                        nAdapter.notifyDataSetChanged();
                                        pDialog.dismiss();
                                        NazifList.showSnacks("لیست نظیف کار شما خالی است.");
                                    }
                                });

                            }else{
                                for(int i=0; i<jsonArray.length(); i++) {

                                    JSONObject obj = jsonArray.getJSONObject(i);

                                    String img="";
                                    JSONArray jsonArrayimg= obj.getJSONArray("contractor_images");
                                    // Only the first entry of contractor_images is used; a
                                    // contractor with no images gets an empty image name.
                                    if(jsonArrayimg.length()>0){
                                        img= jsonArrayimg.getJSONObject(0).getString("image");

                                    }

                                    // Arguments are code, display name, contractor id, base URL,
                                    // image and rate; the display name is fname and lname joined
                                    // by a space, for example "Ali" and "Rezaei" give "Ali
                                    // Rezaei".
                                    codes= new NazifCodeModelTwo(obj.getString("nazif_code"),obj.getString("fname")+" "+obj.getString("lname"),obj.getString("contractor_id"),obj.getString("base_url"),img,obj.getString("rate"));
                                    rows.add(codes);
                                }
                                // The whole new list is swapped in at once: clear, addAll, then
                                // notify, all on the main thread.
                                NazifList.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        naziifList.clear();
                                        naziifList.addAll(rows);
                                        nAdapter.notifyDataSetChanged();
                                        pDialog.dismiss();
                                    }
                                });
                            }

                        }else{
                            // A false Status dismisses the dialog and shows the empty-list
                            // message, but leaves the displayed rows as they were.
                            NazifList.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    pDialog.dismiss();
                                    NazifList.showSnacks("لیست نظیف کار شما خالی است.");
                                }
                            });
                        }
                    } catch (JSONException e) {
                        // A malformed reply, or any row missing a field read above, aborts the
                        // whole parse; the dialog is dismissed and the same empty-list message is
                        // shown.
                        NazifList.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                pDialog.dismiss();
                                NazifList.showSnacks("لیست نظیف کار شما خالی است.");
                            }
                        });


                        e.printStackTrace();
                    }

                } catch (final IOException e) {
                    // A network failure only dismisses the dialog; no message is shown and the
                    // list stays empty from the clear at the start.
                    NazifList.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            pDialog.dismiss();
                        }
                    });
                    e.printStackTrace();
                }


            }
        }).start();

    }
    /**
     * Static helper used by this screen and the row adapter; it relies on mFluentSnackbar from the
     * latest onCreate.
     */
    public static void showSnacks(String ms) {
        // Shows the text for 4000 ms in at most two lines, with indigo background and
        // accent-colored text.
        mFluentSnackbar
                .create(ms)
                .maxLines(2)
                .backgroundColorRes(R.color.indigo_800)
                .textColorRes(R.color.colorAccent)
                .duration(4000)
                .actionText("Action text")
                .actionTextColorRes(R.color.colorAccent)
                .important()
                .show();
    }
}
