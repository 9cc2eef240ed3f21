package ir.galrarix.nazif.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps the "Data" list of timing/contract rows; callers iterate it without a null check.
 */
public class timingContractModel extends baseModel {

    /**
     * A missing "Data" key leaves this null, and the loops over it then throw
     * NullPointerException.
     */
    @SerializedName("Data")
    @Expose
    private List<timingContractDataModel> data;

    public List<timingContractDataModel> getData() {
        return data;
    }
}
