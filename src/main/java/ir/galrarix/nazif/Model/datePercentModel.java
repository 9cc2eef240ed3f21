package ir.galrarix.nazif.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Date-range surcharges from the "Data" list; callers use only the first row.
 */
public class datePercentModel extends baseModel {

    /**
     * Null when "Data" is absent, and it can be an empty list; check both before taking the first
     * row.
     */
    @SerializedName("Data")
    @Expose
    private List<additional_percent_date_detail> data;

    public List<additional_percent_date_detail> getData() {
        return data;
    }

    /**
     * Dates are yyyy-MM-dd; the percent is an integer used in int price arithmetic.
     */
    public static class additional_percent_date_detail {
        @SerializedName("date_from")
        @Expose
        private String date_from;

        @SerializedName("date_to")
        @Expose
        private String date_to;

        /**
         * A missing key leaves 0, which adds nothing. Example: 20 on a price of 100000 adds 20000.
         */
        @SerializedName("tariff_additional_percent")
        @Expose
        private int tariff_additional_percent;

        public String getDate_from() {
            return date_from;
        }

        public String getDate_to() {
            return date_to;
        }

        public int getTariff_additional_percent() {
            return tariff_additional_percent;
        }
    }
}
