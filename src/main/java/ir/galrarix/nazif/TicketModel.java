/*
 * Holds one ticket's ticket_id, dep_id and subject as parsed from the ticket list response;
 * TicketList reads them through the getters when a row is tapped.
 */
package ir.galrarix.nazif;

public class TicketModel {


    public int dep_id;
    public int ticket_id;
    public String subject;

    /**
     * Parameter order is ticket_id then dep_id, unlike the field order above; TicketList passes
     * its values in this order.
     */
    public TicketModel(int ticket_id, int dep_id, String subject) {
        this.ticket_id = ticket_id;
        this.dep_id = dep_id;
        this.subject = subject;
    }

    public int getDep_id() {
        return dep_id;
    }

    public int getTicket_id() {
        return ticket_id;
    }

    public String getSubject() {
        return subject;
    }


    public void setDep_id(int dep_id) {
        this.dep_id = dep_id;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setTicket_id(int ticket_id) {
        this.ticket_id = ticket_id;
    }
}
