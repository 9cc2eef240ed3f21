/*
 * Looks up a service duration string for a price and level in the shared
 * GlobalData.contratListTimeList.
 */
package ir.galrarix.nazif.Util;

import ir.galrarix.nazif.GlobalData;
import ir.galrarix.nazif.Model.ContratListTimeModel;

public class GeneralUtil {
    /**
     * Returns the hour of the first entry whose level matches and whose range holds the price,
     * lower bound inclusive and upper exclusive. With from "100" and to "200", price 199 matches
     * and 200 does not; if nothing matches, it returns "2".
     */
    public static String ContoratServiceTime(int price, int level) {
        for (ContratListTimeModel list : GlobalData.contratListTimeList) {
            if (price >= Integer.parseInt(list.getPrice_from())
                    && price < Integer.parseInt(list.getPrice_to()) && level == list.getLevelid()) {
                return list.getHour();
            }
        }
        return "2";
    }
}
