/*
 * A Gson-mapped reply whose "Data" object becomes aboutusData. The data is null when the reply has
 * no "Data", and about_us is null when that key is absent.
 */
package ir.galrarix.nazif.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The about-us text from the "Data" object: {"about_us": html}.
 */
public class aboutusModel extends baseModel {

    @SerializedName("Data")
    @Expose
    private aboutusData data;

    public aboutusData getAboutusData() {
        return data;
    }

    public static class aboutusData {
        @SerializedName("about_us")
        @Expose
        private String about_us;

        public String getAbout_us() {
            return about_us;
        }
    }
}
