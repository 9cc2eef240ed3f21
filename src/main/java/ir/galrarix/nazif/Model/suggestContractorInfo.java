/*
 * Gson-mapped holder for one order's contractor suggestions: the order id, a base URL string, the
 * list of suggested contractors and an int read from reduce_percent_good_level. Instances arrive
 * inside the Data list of suggestedContractorModel, and Gson fills them through the SerializedName
 * keys.
 */
package ir.galrarix.nazif.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class suggestContractorInfo {
    @SerializedName("order_id")
    @Expose
    private Integer orderId;
    @SerializedName("contractor_image_base_url")
    @Expose
    private String contractorImageBaseUrl;
    @SerializedName("suggested_contractors")
    @Expose
    private List<suggestedContractor> suggestedContractors = null;
    @SerializedName("reduce_percent_good_level")
    @Expose
    private int reduce_percent_good_level;

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getContractorImageBaseUrl() {
        return contractorImageBaseUrl;
    }

    public void setContractorImageBaseUrl(String contractorImageBaseUrl) {
        this.contractorImageBaseUrl = contractorImageBaseUrl;
    }

    public List<suggestedContractor> getSuggestedContractors() {
        return suggestedContractors;
    }

    public void setSuggestedContractors(List<suggestedContractor> suggestedContractors) {
        this.suggestedContractors = suggestedContractors;
    }

    public int getReduce_percent_good_level() {
        return reduce_percent_good_level;
    }

    public void setReduce_percent_good_level(int reduce_percent_good_level) {
        this.reduce_percent_good_level = reduce_percent_good_level;
    }
}
