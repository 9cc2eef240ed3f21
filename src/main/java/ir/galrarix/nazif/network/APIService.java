/*
 * Retrofit declaration of the app's HTTP endpoints: each method maps a relative path to a GET or
 * POST and names the model type the response body is converted into. POST methods send a
 * JsonObject body, while GET methods fill {user_id} path segments or append query parameters from
 * their int arguments. A returned Call sends nothing until execute or enqueue is invoked on it.
 */
package ir.galrarix.nazif.network;

import com.google.gson.JsonObject;

import ir.galrarix.nazif.Model.LocationPercentModel;
import ir.galrarix.nazif.Model.SquareLocationsModel;
import ir.galrarix.nazif.Model.aboutusModel;
import ir.galrarix.nazif.Model.additionalAddressModel;
import ir.galrarix.nazif.Model.baseModel;
import ir.galrarix.nazif.Model.conditionsModel;
import ir.galrarix.nazif.Model.contractorGroupPercentModel;
import ir.galrarix.nazif.Model.createOrderModel;
import ir.galrarix.nazif.Model.datePercentModel;
import ir.galrarix.nazif.Model.faqModel;
import ir.galrarix.nazif.Model.orderDetaiModel;
import ir.galrarix.nazif.Model.suggestedContractorModel;
import ir.galrarix.nazif.Model.timingContractModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface APIService {
    @POST("api/register/address")
    Call<baseModel> registerAdress(@Body JsonObject body);

    @GET("api/faq")
    Call<faqModel> getFaq();

    @GET("api/square/locations")
    Call<SquareLocationsModel> getSquareLocations();

    @GET("api/timing/contrat/list")
    Call<timingContractModel> getTimingContratList();

    @GET("api/contractor_group_percent.php")
    Call<contractorGroupPercentModel> contractor_group_percent();

    @GET("api/square/location/percents")
    Call<LocationPercentModel> getLocationPercent();

    @GET("api/tariff/additional/percents")
    Call<datePercentModel> getAdditional_Percent_Date();

    @GET("api/customer/additional/addresses/{user_id}")
    Call<additionalAddressModel> getAdditionalAddress(
            @Path("user_id") int user_id
    );

    @GET("api/aboutus")
    Call<aboutusModel> getAboutus();

    @GET("api/terms/conditions")
    Call<conditionsModel> getCondition();

    /**
     * With order_id 12 this requests api/contractor/order_details.php?order_id=12.
     */
    @GET("api/contractor/order_details.php")
    Call<orderDetaiModel> getOrderDetail(
              @Query("order_id") int order_id
    );

    /**
     * The five create methods share one shape, a JsonObject body in and createOrderModel out, and
     * differ only in path.
     */
    @POST("api/create_office_order")
    Call<createOrderModel> create_office_order(
            @Body JsonObject body
    );

    @POST("api/create_home_order")
    Call<createOrderModel> create_home_order(
            @Body JsonObject body
    );

    @POST("api/create_stair_order_contrat")
    Call<createOrderModel> create_stair_order_contrat(
            @Body JsonObject body
    );
    @POST("api/create_stair_order_hour")
    Call<createOrderModel> create_stair_order_hour(
            @Body JsonObject body
    );
    @POST("api/create_order_furnish")
    Call<createOrderModel> create_order_furnish(
            @Body JsonObject body
    );

    @POST("api/update/address")
    Call<baseModel> updateAdress(
            @Body JsonObject body
    );

    @POST("api/update/amount/level")
    Call<baseModel> updateAmountLevel(
            @Body JsonObject body
    );

    /**
     * Assigns through a GET carrying both ids as query parameters: contractor_id 5 and order_id 12
     * give api/suggested/contractor/assign?contractor_id=5&order_id=12, and the reply parses only
     * as a baseModel.
     */
    @GET("api/suggested/contractor/assign")
    Call<baseModel> assignContractor(
            @Query("contractor_id") int contractor_id,
            @Query("order_id") int order_id
    );

    /**
     * The user id fills the path segment, so 7 requests api/suggested/contractors/7, and the body
     * parses into suggestedContractorModel.
     */
    @GET("api/suggested/contractors/{user_id}")
    Call<suggestedContractorModel> getSuggestedContractor(
            @Path("user_id") int user_id
    );


}
