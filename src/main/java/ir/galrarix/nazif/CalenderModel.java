package ir.galrarix.nazif;

/**
 * One day cell of the calendar dialog; date is yyyy-MM-dd.
 */
public class CalenderModel {
    public String date;

    /**
     * The date is stored as given, with no check of its format.
     */
    public CalenderModel(String date) {
        this.date = date;
    }

    public String getDate() {
        return date;
    }
}
