package ir.galrarix.nazif.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Holds the contractor group's reduce and add percentages from the "Data" object.
 */
public class contractorGroupPercentModel extends baseModel {

    @Expose
    @SerializedName("Data")
    DataGroupPercentModel groupPercent;

    public DataGroupPercentModel getGroupPercent() {
        return groupPercent;
    }

    public void setGroupPercent(DataGroupPercentModel groupPercent) {
        this.groupPercent = groupPercent;
    }

    /**
     * This is a non-static inner class, so every instance is tied to an enclosing
     * contractorGroupPercentModel. Gson can still fill it when deserialising the outer object.
     */
    public class DataGroupPercentModel {
        /**
         * The percentages are kept as raw strings, and callers have to parse them.
         */
        private String reduce_percent;
        private String add_percent;

        public String getReduce_percent() {
            return reduce_percent;
        }

        public void setReduce_percent(String reduce_percent) {
            this.reduce_percent = reduce_percent;
        }

        public String getAdd_percent() {
            return add_percent;
        }

        public void setAdd_percent(String add_percent) {
            this.add_percent = add_percent;
        }
    }

}
