package ir.galrarix.nazif.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One customer comment on a suggested contractor: {"comment": text}.
 */
public class customersComment {

    /**
     * Null when the object has no "comment" key.
     */
    @SerializedName("comment")
    @Expose
    private String comment;

    public String getComment() {
        return comment;
    }
}
