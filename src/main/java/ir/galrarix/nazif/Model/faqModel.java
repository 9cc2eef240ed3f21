/*
 * Maps the FAQ reply with Gson. The envelope fields come from baseModel, and each list element
 * nests its answer text one level down, so readers reach it through getAnswer().getAnswer().
 */
package ir.galrarix.nazif.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * FAQ entries from "Data": [{"question": html, "answer": {"answer": html}}]. The answer is a
 * nested object, not a string.
 */
public class faqModel extends baseModel {

    /**
     * Gson leaves this null when the reply has no "Data" key, so callers must check it before
     * iterating.
     */
    @SerializedName("Data")
    @Expose
    private List<faqData> data;

    public List<faqData> getData() {
        return data;
    }

    public static class faqData {
        @SerializedName("question")
        @Expose
        private String question;

        @SerializedName("answer")
        @Expose
        private faqAnswer answer;

        public String getQuestion() {
            return question;
        }

        public faqAnswer getAnswer() {
            return answer;
        }
    }

    public static class faqAnswer {
        @SerializedName("answer")
        @Expose
        private String answer;

        public String getAnswer() {
            return answer;
        }
    }
}
