/*
 * Response wrapper for the suggested-contractors endpoint: it inherits whatever baseModel declares
 * and adds the Data list, one suggestContractorInfo per entry.
 */
package ir.galrarix.nazif.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class suggestedContractorModel extends  baseModel{
    @SerializedName("Data")
    @Expose
    private List<suggestContractorInfo> data = null;

    public List<suggestContractorInfo> getData() {
        return data;
    }

    public void setData(List<suggestContractorInfo> data) {
        this.data = data;
    }
}
