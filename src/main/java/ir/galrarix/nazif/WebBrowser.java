/*
 * Shows one of four kinds of content, picked by the "web_type" intent extra. With no type it shows
 * a remote page in a WebView. "conditions" fills a RecyclerView from the API, "aboutus" puts HTML
 * text into a TextView, and "faq" fills an ExpandableListView. onCreate finds the views, makes the
 * one being used visible and hides the rest, then starts that type's load. The three API loads run
 * through Retrofit's enqueue and fill their view from the callback.
 */
package ir.galrarix.nazif;

import android.app.ProgressDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.galrarix.nazif.Adapter.faqExpandAdapter;
import ir.galrarix.nazif.Adapter.web_conditionAdapter;
import ir.galrarix.nazif.Model.aboutusModel;
import ir.galrarix.nazif.Model.conditionsModel;
import ir.galrarix.nazif.Model.faqModel;
import ir.galrarix.nazif.network.APIClient;
import ir.galrarix.nazif.network.APIService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WebBrowser extends AppCompatActivity {
    private WebView browser;
    private Button btn_close;
    TextView text_browser;
    private APIService serviceapi;

    RecyclerView web_rec;
    web_conditionAdapter conditionAdapter;
    faqExpandAdapter expandAdapter;
    ExpandableListView listview1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_browser);
        // Only the three named values are handled; any other non-empty value leaves all four views
        // at their layout visibility and starts no load.
        final String type = getIntent().getStringExtra("web_type");
        // persianizer runs on the decor view before includeViews; includeViews must come before
        // the branch below, because every branch touches the views and the API loads need
        // serviceapi, which is built there.
        persianizer();
        includeViews();
        // Without a type the page at GlobalData.SubURL is shown; otherwise the content comes from the API
        if (type == null || type.isEmpty()) {
            browser.setVisibility(View.VISIBLE);
            web_rec.setVisibility(View.GONE);
            text_browser.setVisibility(View.GONE);
            listview1.setVisibility(View.GONE);
            loadPage();
        } else {
            if (type.equals("conditions")) {
                browser.setVisibility(View.GONE);
                web_rec.setVisibility(View.VISIBLE);
                text_browser.setVisibility(View.GONE);
                listview1.setVisibility(View.GONE);
                loadConditionsPage();
            } else if (type.equals("aboutus")) {
                browser.setVisibility(View.GONE);
                web_rec.setVisibility(View.GONE);
                text_browser.setVisibility(View.VISIBLE);
                listview1.setVisibility(View.GONE);
                getAboutus();
            } else if (type.equals("faq")) {
                browser.setVisibility(View.GONE);
                web_rec.setVisibility(View.GONE);
                text_browser.setVisibility(View.GONE);
                listview1.setVisibility(View.VISIBLE);
                getFaq();
            }
        }


        // Only the close button is wired; it finishes the activity in every mode.
        click();
    }

    private void click() {
        btn_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void persianizer() {
        UIHelper.persianizer((ViewGroup) getWindow().getDecorView());
    }

    private void loadPage() {
        // Returning true from shouldOverrideUrlLoading after loadUrl keeps each followed link
        // inside this WebView rather than handing it to another app.
        browser.setWebViewClient(new WebViewClient() {
            ProgressDialog progressDialog;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onLoadResource(WebView view, String url) {
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // clearCache(true) also removes files cached on disk, so each finished page leaves
                // no cache for the next load.
                view.clearCache(true);
            }
        });
        // JavaScript is off by default in a WebView and must be enabled before loadUrl for
        // scripted pages to work.
        browser.getSettings().setJavaScriptEnabled(true);
        // SubURL is a shared static that the caller sets before starting this activity; catering's
        // about, questions and law entries set it and pass no "web_type" extra, so they arrive in
        // this branch.
        browser.loadUrl(GlobalData.BaseURL + GlobalData.SubURL);
    }

    private void getFaq() {
        Call<faqModel> call = serviceapi.getFaq();
        // The callback runs after the response arrives; response.body() is null on a non-2xx
        // response, which leaves the list empty as a failure does.
        call.enqueue(new Callback<faqModel>() {
            @Override
            public void onResponse(Call<faqModel> call, Response<faqModel> response) {
                if (response.body() == null) return;
                // The adapter is given the list view itself as well as the data list from the
                // response body.
                expandAdapter = new faqExpandAdapter(getBaseContext(), listview1, response.body().getData());
                listview1.setHeaderDividersEnabled(false);
                listview1.setAdapter(expandAdapter);
                listview1.setClickable(true);
            }

            @Override
            public void onFailure(Call<faqModel> call, Throwable t) {

            }
        });
    }

    private void loadConditionsPage() {
        Call<conditionsModel> call = serviceapi.getCondition();
        call.enqueue(new Callback<conditionsModel>() {
            @Override
            public void onResponse(Call<conditionsModel> call, Response<conditionsModel> response) {
                // Unlike the FAQ load, a missing body or a network failure here closes the
                // activity instead of leaving an empty screen.
                if (response.body() == null) { finish(); return; }
                conditionAdapter = new web_conditionAdapter(response.body().getConditionsDataList(), getBaseContext());
                web_rec.setAdapter(conditionAdapter);
            }

            @Override
            public void onFailure(Call<conditionsModel> call, Throwable t) {
                finish();
            }
        });
    }

    private void getAboutus() {
        Call<aboutusModel> call = serviceapi.getAboutus();
        call.enqueue(new Callback<aboutusModel>() {
            @Override
            public void onResponse(Call<aboutusModel> call, Response<aboutusModel> response) {
                if (response.body() == null) { finish(); return; }
                // The fromHtml overload with a flags argument exists from API 24 (N); older
                // devices use the single-argument form.
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    text_browser.setText(Html.fromHtml(response.body().getAboutusData().getAbout_us(), Html.FROM_HTML_MODE_COMPACT));
                } else {
                    text_browser.setText(Html.fromHtml(response.body().getAboutusData().getAbout_us()));
                }
            }

            @Override
            public void onFailure(Call<aboutusModel> call, Throwable t) {
                finish();
            }
        });
    }

    private void includeViews() {
        browser = (WebView) findViewById(R.id.web_browser);
        btn_close = (Button) findViewById(R.id.web_browse_btn_close);
        text_browser = (TextView) findViewById(R.id.txt_browser);
        text_browser.setTypeface(App.ISans_Light);
        // ScrollingMovementMethod lets long about-us text scroll inside the TextView itself.
        text_browser.setMovementMethod(new ScrollingMovementMethod());
        web_rec = (RecyclerView) findViewById(R.id.web_rec);
        // A RecyclerView lays out nothing without a layout manager, so one is set here before any
        // adapter arrives from the conditions callback.
        web_rec.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        web_rec.setItemAnimator(new DefaultItemAnimator());
        serviceapi = APIClient.getClient(this).create(APIService.class);

        listview1 = (ExpandableListView) findViewById(R.id.listview1);
    }
}
