/*
 * Gson-mapped row of timing contract data, with number, price and times kept as strings, plus an
 * int gender code and a type string.
 */
package ir.galrarix.nazif.Model;

import com.google.gson.annotations.SerializedName;

public class timingContractDataModel {

    @SerializedName("timing_number")
    private String timing_number;

    @SerializedName("contrat_price")
    private String contrat_price;

    @SerializedName("times")
    private String times;

    /**
     * Primitive, so a missing gender key leaves the value at 0.
     */
    @SerializedName("gender")
    private int gender;

    @SerializedName("type")
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getTiming_number() {
        return timing_number;
    }

    public void setTiming_number(String timing_number) {
        this.timing_number = timing_number;
    }

    public String getContrat_price() {
        return contrat_price;
    }

    public void setContrat_price(String contrat_price) {
        this.contrat_price = contrat_price;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
