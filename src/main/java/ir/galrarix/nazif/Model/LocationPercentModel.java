/*
 * Holds a response whose "Data" list gives, for each id, a percent and a minimum and maximum
 * amount. The values arrive as strings, and each getter converts its string to an int on every
 * call.
 */
package ir.galrarix.nazif.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocationPercentModel extends baseModel {
    @SerializedName("Data")
    @Expose
    private List<LocationPercentDetail> data;

    public List<LocationPercentDetail> getData() {
        return data;
    }

    public void setData(List<LocationPercentDetail> data) {
        this.data = data;
    }

    public static class LocationPercentDetail {

        @SerializedName("id")
        private int id;
        @SerializedName("percent")
        private String percent;
        @SerializedName("min_amount")
        private String min_amount;
        @SerializedName("max_amount")
        private String max_amount;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Integer.parseInt throws NumberFormatException for null, for a decimal such as "12.5" or
         * for a value beyond int range; "15" gives 15.
         */
        public int getPercent() {
            return Integer.parseInt(percent);
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }

        public int getMin_amount() {
            return Integer.parseInt(min_amount);
        }

        public void setMin_amount(String min_amount) {
            this.min_amount = min_amount;
        }

        public int getMax_amount() {
            // This uses the same conversion as getPercent, so a stored "2500000" returns 2500000.
            return Integer.parseInt(max_amount);
        }

        public void setMax_amount(String max_amount) {
            this.max_amount = max_amount;
        }
    }
}
