package ir.galrarix.nazif;

/**
 * One message: either an admin text or an order event as a JSON string, with its date and time.
 */
public class Messageodel {
    /**
     * text can hold plain admin text or a JSON string, so readers must tell the two apart
     * themselves.
     */
    public String text;
    public String date;
    public String time;

    public Messageodel(String text, String date, String time) {
        this.text = text;
        this.date = date;
        this.time = time;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }
}
