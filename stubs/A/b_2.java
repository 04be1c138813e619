// Stand-in for Flutter's method call: e is the method and f the arguments. The localization
// channel keeps its method channel in e and its handler in f.
package A;

import java.util.Map;

public final class b_2 {
    public Object e;
    public Object f;

    public b_2(Object e, Object f) {
        this.e = e;
        this.f = f;
    }

    /** The argument under key when the arguments are a map, else null. */
    public Object x(String key) {
        return f instanceof Map ? ((Map<?, ?>) f).get(key) : null;
    }
}
