package ir.galrarix.nazif;

import java.io.Serializable;

/**
 * One comment about a contractor. Serializable because lists of it are passed to Comments as the
 * "messageList" extra. Empty date and user are allowed; the row then shows only the text.
 */
public class CommentModelodel implements Serializable {
    /**
     * All fields are Strings, so a list of these stays serializable as the extra.
     */
    public String text;
    public String date;
    public String user;

    public CommentModelodel(String text, String date, String user) {
        this.text = text;
        this.date = date;
        this.user = user;
    }

    public String getText() {
        return text;
    }

    public String getDate() {
        return date;
    }

    public String getUser() {
        return user;
    }
}
