/*
 * Holds one credit transaction entirely as display strings. Only type, price, description and the
 * type id have getters, so transaction_date, transaction_time and peygiri_num are read through the
 * public fields.
 */
package ir.galrarix.nazif;

/**
 * One credit transaction. price is already formatted with FormatHelper.slicePrice;
 * transaction_date is yyyy-MM-dd; peygiri_num (tracking code) is shown for type id "3".
 */
public class TransActionModel {
    public String type;
    public String price;
    public String transaction_date;
    public String transaction_time;
    public String description;
    public String peygiri_num;
    /**
     * This value is compared as text. "3" is the type for which peygiri_num is shown, so the value
     * must arrive as exactly "3", not as "3.0" or with padding.
     */
    public String transaction_type_id;

    public TransActionModel(String type, String price, String transaction_date, String transaction_time, String description, String peygiri_num, String transaction_type_id) {
        this.type = type;
        this.price = price;
        this.transaction_date = transaction_date;
        this.transaction_time = transaction_time;
        this.description = description;
        this.peygiri_num = peygiri_num;
        this.transaction_type_id = transaction_type_id;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public String getDescription() {
        return description;
    }

    public String getTransaction_type_id() {
        return transaction_type_id;
    }
}
