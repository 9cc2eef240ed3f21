// Stand-in for kotlin.collections.MapsKt.mapOf(vararg Pair) (R8 name na.w_2.S), over the stand-in Pair ma.h_2.
package na;

import java.util.LinkedHashMap;
import java.util.Map;

import ma.h_2;

public final class w_2 {
    public static Map<Object, Object> S(h_2... pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (h_2 pair : pairs) map.put(pair.l, pair.m);
        return map;
    }
}
