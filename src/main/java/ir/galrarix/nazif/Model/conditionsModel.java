/*
 * Maps the "Data" list of a terms response. Each item carries an id and a term_condition string,
 * which web_conditionAdapter renders as HTML.
 */
package ir.galrarix.nazif.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class conditionsModel extends baseModel {

    @Expose
    @SerializedName("Data")
    List<conditionsData> conditionsDataList;

    /**
     * This is null when the response has no "Data" key; an adapter built on a null list shows no
     * rows.
     */
    public List<conditionsData> getConditionsDataList() {
        return conditionsDataList;
    }

    public void setConditionsDataList(List<conditionsData> conditionsDataList) {
        this.conditionsDataList = conditionsDataList;
    }

    public static class conditionsData {
        @SerializedName("id")

        private int id;


        @SerializedName("term_condition")
        private String term_condition;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTerm_condition() {
            return term_condition;
        }

        public void setTerm_condition(String term_condition) {
            this.term_condition = term_condition;
        }
    }
}
