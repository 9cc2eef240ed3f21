/*
 * A Gson-mapped reply listing the customer's extra addresses. "Data" becomes a list of
 * additionalAddressDetail, which offers only getters, so its values are fixed once parsed. A reply
 * without "Data" leaves the list null, so it must be checked before iterating.
 */
package ir.galrarix.nazif.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The customer's additional addresses from the "Data" list; the list may be null.
 */
public class additionalAddressModel extends baseModel {

    @SerializedName("Data")
    @Expose
    private List<additionalAddressDetail> addressDetailList;

    public List<additionalAddressDetail> getAddressDetailList() {
        return addressDetailList;
    }

    /**
     * latitude and longitude are strings that callers pass to Double.parseDouble.
     */
    public static class additionalAddressDetail {
        /**
         * Because id is a primitive int, a missing id reads as 0.
         */
        @SerializedName("id")
        @Expose
        private int id;

        @SerializedName("short_address")
        @Expose
        private String short_address;

        @SerializedName("full_address")
        @Expose
        private String full_address;

        /**
         * Coordinates are held as strings. Gson reads a JSON number into a String field as its
         * text, so either form arrives here.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;

        @SerializedName("longitude")
        @Expose
        private String longitude;

        /**
         * telephone and nearby_station stay null when the row omits them.
         */
        @SerializedName("telephone")
        @Expose
        private String telephone;

        @SerializedName("nearby_station")
        @Expose
        private String nearby_station;

        public int getId() {
            return id;
        }

        public String getShort_address() {
            return short_address;
        }

        public String getFull_address() {
            return full_address;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getTelephone() {
            return telephone;
        }

        public String getNearby_station() {
            return nearby_station;
        }
    }
}
