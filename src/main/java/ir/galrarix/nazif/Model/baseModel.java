package ir.galrarix.nazif.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common envelope of every Retrofit response: {"Status": bool, "Message": string, "Data": ...}.
 * Subclasses add their own "Data" field.
 */
public class baseModel {

    /**
     * Primitive boolean, so a missing "Status" key reads as false.
     */
    @SerializedName("Status")
    @Expose
    private boolean status;

    /**
     * An object field, so a missing "Message" key leaves it null rather than an empty string.
     */
    @SerializedName("Message")
    @Expose
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
