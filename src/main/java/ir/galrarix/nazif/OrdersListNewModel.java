/*
 * Plain holder for one order's id, name, date, time, address and integer pay type. Every field is
 * public and also has a getter and setter. Nothing is parsed or checked, so nulls are stored as
 * given.
 */
package ir.galrarix.nazif;

public class OrdersListNewModel {

    public int order_id;
    public String order_name, order_date, order_time, order_address;
    public int pay_type;

    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    /**
     * Arguments are positional. The four strings share a type, so swapping name, date, time or
     * address still compiles and stores them in the wrong fields.
     */
    public OrdersListNewModel(int order_id, String order_name, String order_date, String order_time, String order_address, int pay_type) {
        this.order_id = order_id;
        this.order_name = order_name;
        this.order_date = order_date;
        this.order_time = order_time;
        this.order_address = order_address;
        this.pay_type = pay_type;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_address() {
        return order_address;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getOrder_name() {
        return order_name;
    }

    public String getOrder_time() {
        return order_time;
    }

    public void setOrder_address(String order_address) {
        this.order_address = order_address;
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public void setOrder_time(String order_time) {
        this.order_time = order_time;
    }
}
