/*
 * Shows the contractors suggested for one order by chaining three asynchronous requests. onCreate
 * reads the order id, binds the views and builds the API service, then asks for group percentages.
 * A successful answer stores percentModel and starts the suggested-contractor request. A
 * successful answer to that fills the list and then fetches the order detail for the title. A
 * failure in either of the first two requests shows an error and closes the screen, while a failed
 * detail request is ignored.
 */
package ir.galrarix.nazif.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ir.galrarix.nazif.Adapter.suggestedContractorAdapter;
import ir.galrarix.nazif.App;
import ir.galrarix.nazif.Model.contractorGroupPercentModel;
import ir.galrarix.nazif.Model.orderDetaiModel;
import ir.galrarix.nazif.Model.suggestContractorInfo;
import ir.galrarix.nazif.Model.suggestedContractor;
import ir.galrarix.nazif.Model.suggestedContractorModel;
import ir.galrarix.nazif.R;
import ir.galrarix.nazif.helper.CommonHelper;
import ir.galrarix.nazif.network.APIClient;
import ir.galrarix.nazif.network.APIService;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SuggestedContractorActivity extends AppCompatActivity {

    /**
     * Holds the most recent successful suggested-contractor response body.
     */
    suggestedContractorModel suggestedContractor;
    RecyclerView recyclerView;

    Integer order_id;
    TextView order_title;
    private APIService serviceapi;
    /**
     * Set by the first request and passed to the adapter, which is only built after that request
     * succeeds.
     */
    contractorGroupPercentModel.DataGroupPercentModel percentModel;
    ImageView close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggested__contractor);
        // Defaults to 0 when the intent has no extra, so no entry matches unless the server
        // returns an entry with order id 0.
        order_id=getIntent().getIntExtra("Order_Id",0);
        // Must run before onClick and the first request, because those use the close view and
        // serviceapi that initView assigns.
        initView();
        onClick();
        getContractor_group_percent();

    }

    private void getContractor_group_percent() {
        Call<contractorGroupPercentModel> call=serviceapi.contractor_group_percent();
        call.enqueue(new Callback<contractorGroupPercentModel>() {
            @Override
            public void onResponse(Call<contractorGroupPercentModel> call, Response<contractorGroupPercentModel> response) {
                // If the response is unsuccessful, has no body or has a false status, nothing
                // happens: no error is shown and the empty screen stays open.
                if(response.isSuccessful() && response.body()!=null && response.body().getStatus()){
                    percentModel=response.body().getGroupPercent();
                    // Starting the second request only from here ensures percentModel has been
                    // assigned before any adapter receives it.
                    getSuggestContracted();

                }
            }

            @Override
            public void onFailure(Call<contractorGroupPercentModel> call, Throwable t) {
                CommonHelper.error("خطا در دریافت اطلاعات");
                finish();
            }
        });
    }

    private void getSuggestContracted() {
        // The user id comes from preferences and defaults to 0 when it was never stored.
        Call <suggestedContractorModel> call=serviceapi.getSuggestedContractor(App.preferences.getInt("id",0));
        call.enqueue(new Callback<suggestedContractorModel>() {
            @Override
            public void onResponse(Call<suggestedContractorModel> call, Response<suggestedContractorModel> response) {
                if(response.isSuccessful() && response.body().getStatus()){
                    suggestedContractor=response.body();

                    // Each entry with a matching order id replaces the adapter, so if two entries
                    // match, the later one is shown. If none match, the list stays empty and the
                    // detail request still runs.
                    for (suggestContractorInfo s:response.body().getData()) {
                        if(order_id.equals(s.getOrderId())){
                            List<suggestedContractor> suggestedContractorList=s.getSuggestedContractors();
                            suggestedContractorAdapter nAdapter = new suggestedContractorAdapter(suggestedContractorList,SuggestedContractorActivity.this,order_id,percentModel,s.getReduce_percent_good_level());
                            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(App.context, LinearLayoutManager.VERTICAL, false);
                            recyclerView.setLayoutManager(mLayoutManager);
                            recyclerView.setItemAnimator(new DefaultItemAnimator());
                            recyclerView.setAdapter(nAdapter);
                        }
                    }

                    getOrderDetail(order_id);
                }

            }

            @Override
            public void onFailure(Call<suggestedContractorModel> call, Throwable t) {
                CommonHelper.error("خطا در دریافت اطلاعات");
                finish();

            }
        });
    }

    private void getOrderDetail(int id) {
        Call<orderDetaiModel> call=serviceapi.getOrderDetail(id);
        call.enqueue(new Callback<orderDetaiModel>() {
            @Override
            public void onResponse(Call<orderDetaiModel> call, Response<orderDetaiModel> response) {
                // Only the first detail's service name becomes the title. A missing or empty
                // detail list leaves the title as laid out.
                if(response.body()!=null && response.body().getDetails()!=null && response.body().getDetails().size()>0){
                    order_title.setText(response.body().getDetails().get(0).getServiceName());
                }
            }

            @Override
            public void onFailure(Call<orderDetaiModel> call, Throwable t) {

            }
        });
    }

    /**
     * Has the same effect as tapping the close icon that onClick wires up.
     */
    public void close() {
        finish();
    }

    private void initView() {
        order_title=(TextView)findViewById(R.id.order_title);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        serviceapi = APIClient.getClient(SuggestedContractorActivity.this).create(APIService.class);
        close=(ImageView)findViewById(R.id.close);
    }

    private void onClick() {
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
