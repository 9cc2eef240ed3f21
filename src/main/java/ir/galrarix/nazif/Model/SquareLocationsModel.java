package ir.galrarix.nazif.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Corners of the service-area polygon from "Data": [{"latitude": .., "longitude": ..}].
 */
public class SquareLocationsModel extends baseModel {

    @SerializedName("Data")
    @Expose
    private List<SquareLocationsList> data;

    /**
     * Null when the reply has no Data.
     */
    public List<SquareLocationsList> getData() {
        return data;
    }

    /**
     * Kept as strings (a JSON number is read as its text); callers use Double.parseDouble.
     */
    public static class SquareLocationsList {
        /**
         * Strings keep the coordinates exactly as sent. A blank or missing value fails only at
         * Double.parseDouble.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;

        @SerializedName("longitude")
        @Expose
        private String longitude;

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
