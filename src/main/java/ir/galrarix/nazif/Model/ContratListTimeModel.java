package ir.galrarix.nazif.Model;

/**
 * One contract time band from api/contrat/time/list, built by hand from the JSON row. Prices and
 * hour stay strings; GeneralUtil parses them.
 */
public class ContratListTimeModel {

    private int id;
    private int levelid;
    private String price_from;
    private String price_to;
    private String hour;

    /**
     * Nothing is checked here, so a bad price or hour only shows up when it is parsed.
     */
    public ContratListTimeModel(int id, int levelid, String price_from, String price_to, String hour) {
        this.id = id;
        this.levelid = levelid;
        this.price_from = price_from;
        this.price_to = price_to;
        this.hour = hour;
    }

    public int getLevelid() {
        return levelid;
    }

    public String getPrice_from() {
        return price_from;
    }

    public String getPrice_to() {
        return price_to;
    }

    public String getHour() {
        return hour;
    }
}
