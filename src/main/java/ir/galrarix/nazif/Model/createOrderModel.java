package ir.galrarix.nazif.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response of the create_*_order endpoints: {"Status": true, "Message": "...", "Data": {"order_id": N}}.
 */
public class createOrderModel extends baseModel {

    /**
     * Null when the reply carries no "Data" object, so check it before calling getOrder_id.
     */
    @SerializedName("Data")
    @Expose
    private GetOrderData getOrderData;

    public GetOrderData getGetOrderData() {
        return getOrderData;
    }

    public static class GetOrderData {
        /**
         * Primitive int, so a missing key reads as 0.
         */
        @SerializedName("order_id")
        @Expose
        private int order_id;

        /**
         * 0 when the key is missing; OrderSubmitSuccess hides the order code for values not above
         * 0.
         */
        public int getOrder_id() {
            return order_id;
        }
    }
}
