// Stand-in for Kotlin's mapOf: the pairs in order, in a LinkedHashMap.
package Z0;

import java.util.LinkedHashMap;
import java.util.Map;

public final class u_2 {
    public static Map<Object, Object> h0(Y0.b_2... pairs) {
        Map<Object, Object> map = new LinkedHashMap<>();
        for (Y0.b_2 pair : pairs) {
            map.put(pair.b, pair.c);
        }
        return map;
    }
}
