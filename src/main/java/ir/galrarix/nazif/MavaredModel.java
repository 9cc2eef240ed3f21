package ir.galrarix.nazif;

/**
 * One rating question ("mavared"). type "1" is a strength, anything else a weakness; check is
 * whether the user has ticked it, false at first.
 */
public class MavaredModel {
    /**
     * id and type stay strings, so compare type with "1" as text, not as a number.
     */
    public String id;
    public String question;
    public String type;
    public boolean check;

    /**
     * check starts false, and only setCheck changes it.
     */
    public MavaredModel(String id, String question, String type) {
        this.id = id;
        this.question = question;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getType() {
        return type;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
