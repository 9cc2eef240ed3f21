package ir.galrarix.nazif;

/**
 * One order in the user's order list. order_status is the server's status code as text
 * (0 new ... 5 cancelled, may be empty); order_date is already Jalali; order_time is the work
 * shift ("HH:mm..." or empty).
 */
public class OrdersListModel {
    public int order_id;
    /**
     * Text, so compare it with equals; handle an empty value before any Integer.parseInt, which
     * throws on "".
     */
    public String order_status;
    public String order_name;
    /**
     * Already Jalali as received; converting it again with g2j would corrupt it.
     */
    public String order_date;
    /**
     * Empty when no shift is set; check the length before taking the "HH:mm" part.
     */
    public String order_time;
    public String order_address;
    /**
     * price, work_time and pay_status have no getters; read the public fields.
     */
    public String price;
    public String work_time;
    public String pay_type;
    public String pay_status;

    public OrdersListModel(int order_id, String order_status, String order_name, String order_date, String order_time, String order_address, String price, String work_time, String pay_type, String pay_status) {
        this.order_id = order_id;
        this.order_status = order_status;
        this.order_name = order_name;
        this.order_date = order_date;
        this.order_time = order_time;
        this.order_address = order_address;
        this.price = price;
        this.work_time = work_time;
        this.pay_type = pay_type;
        this.pay_status = pay_status;
    }

    public int getOrder_id() {
        return order_id;
    }

    public String getOrder_status() {
        return order_status;
    }

    public String getOrder_name() {
        return order_name;
    }

    public String getOrder_date() {
        return order_date;
    }

    public String getOrder_time() {
        return order_time;
    }

    public String getOrder_address() {
        return order_address;
    }

    public String getPay_type() {
        return pay_type;
    }
}
