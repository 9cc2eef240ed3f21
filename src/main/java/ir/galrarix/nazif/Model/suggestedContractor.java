/*
 * Gson-mapped record for a single suggested contractor: identity, names, code, image, rating,
 * hours, prices, message, customer comments, level strings and the order's level. Every getter
 * returns its field unchanged except getService_original_price, which parses its stored string
 * into an int on each call.
 */
package ir.galrarix.nazif.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class suggestedContractor {
    @SerializedName("contractor_id")
    @Expose
    private Integer contractorId;
    @SerializedName("f_name")
    @Expose
    private String fName;
    @SerializedName("l_name")
    @Expose
    private String lName;
    @SerializedName("nazif_code")
    @Expose
    private String nazifCode;
    @SerializedName("image")
    @Expose
    private String image;
    /**
     * Boxed types here and below stay null when the key is absent, and unboxing such a null rate
     * or hour count into a primitive throws NullPointerException.
     */
    @SerializedName("rate")
    @Expose
    private Double rate;
    @SerializedName("nazif_activity_hours")
    @Expose
    private Integer nazifActivityHours;
    /**
     * Kept as the raw JSON string; unlike the original price, no getter parses it.
     */
    @SerializedName("service_price")
    @Expose
    private String servicePrice;
    @SerializedName("contractor_message")
    @Expose
    private String contractorMessage;
    @SerializedName("customers_comments")
    @Expose
    private List<customersComment> customersComments = null;
    @SerializedName("contractor_levels")
    @Expose
    private List<String> contractor_levels=null;
    @SerializedName("order_level")
    @Expose
    private String order_level;
    /**
     * Stored as a string, but the getter below exposes it as an int while the setter still takes a
     * string.
     */
    @SerializedName("service_original_price")
    @Expose
    private String service_original_price;

    /**
     * Parses on every call: "45000" gives 45000, while null, an empty string, a decimal such as
     * "45000.5" or a value beyond int range throws NumberFormatException.
     */
    public int getService_original_price() {
        return Integer.parseInt(service_original_price);
    }

    public void setService_original_price(String service_original_price) {
        this.service_original_price = service_original_price;
    }

    public List<String> getContractor_levels() {
        return contractor_levels;
    }

    public void setContractor_levels(List<String> contractor_levels) {
        this.contractor_levels = contractor_levels;
    }

    public String getOrder_level() {
        return order_level;
    }

    public void setOrder_level(String order_level) {
        this.order_level = order_level;
    }

    public Integer getContractorId() {
        return contractorId;
    }

    public void setContractorId(Integer contractorId) {
        this.contractorId = contractorId;
    }

    public String getFName() {
        return fName;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public String getLName() {
        return lName;
    }

    public void setLName(String lName) {
        this.lName = lName;
    }

    public String getNazifCode() {
        return nazifCode;
    }

    public void setNazifCode(String nazifCode) {
        this.nazifCode = nazifCode;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Double getRate() {
        return rate;
    }

    public void setRate(Double rate) {
        this.rate = rate;
    }

    public Integer getNazifActivityHours() {
        return nazifActivityHours;
    }

    public void setNazifActivityHours(Integer nazifActivityHours) {
        this.nazifActivityHours = nazifActivityHours;
    }

    public String getContractorMessage() {
        return contractorMessage;
    }

    public void setContractorMessage(String contractorMessage) {
        this.contractorMessage = contractorMessage;
    }

    public List<customersComment> getCustomersComments() {
        return customersComments;
    }

    public void setCustomersComments(List<customersComment> customersComments) {
        this.customersComments = customersComments;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }
}
