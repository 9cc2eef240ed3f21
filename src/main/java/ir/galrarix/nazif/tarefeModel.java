/*
 * Holds one tariff row as strings. service_name has no getter and is read through its public
 * field, and hours and price stay text, so callers must convert them before any arithmetic.
 */
package ir.galrarix.nazif;

/**
 * One tariff row: the price of a service for a number of hours.
 */
public class tarefeModel {
    public String service_id;
    public String service_name;
    public String service_time;
    public String service_price;

    public tarefeModel(String service_id, String service_name, String service_time, String service_price) {
        this.service_id = service_id;
        this.service_name = service_name;
        this.service_time = service_time;
        this.service_price = service_price;
    }

    public String getService_id() {
        return service_id;
    }

    public String getService_time() {
        return service_time;
    }

    public String getService_price() {
        return service_price;
    }
}
