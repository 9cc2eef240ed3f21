/*
 * Holds one ticket reply as four strings: who replied, the reply text, and the registration date
 * and time kept as separate values. TicketAnswerAdapter reads them through the getters, passing
 * regdate through HelperCalendar.g2j and printing regtme as it is.
 */
package ir.galrarix.nazif;

public class TicketAnswerModel {
    public String replyername;
    public String answer;
    public String regdate;
    public String regtme;


    /**
     * Arguments are stored exactly as given, null included.
     */
    public TicketAnswerModel(String replyername, String answer, String regdate, String regtme) {
        this.replyername = replyername;
        this.answer = answer;
        this.regdate = regdate;
        this.regtme = regtme;
    }

    public String getAnswer() {
        return answer;
    }

    public String getRegdate() {
        return regdate;
    }

    public String getRegtme() {
        return regtme;
    }

    public String getReplyername() {
        return replyername;
    }


    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setRegdate(String regdate) {
        this.regdate = regdate;
    }

    public void setRegtme(String regtme) {
        this.regtme = regtme;
    }

    public void setReplyername(String replyername) {
        this.replyername = replyername;
    }
}
