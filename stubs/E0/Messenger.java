// Stand-in for the engine's binary messenger (engine.c.h): passes method calls between the
// platform's channel handlers and the Dart side's, by channel name. Whoever plays the Dart side
// registers its handlers in dartHandlers and calls platform channels with call().
package E0;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import N0.k_2;
import O0.n_2;

public final class Messenger {
    public final Map<String, n_2> handlers = new LinkedHashMap<>();
    public final Map<String, n_2> dartHandlers = new HashMap<>();

    /** A call from the Dart side to the platform channel of that name. */
    public void call(String channel, String method, Object arguments, k_2 result) {
        deliver(handlers.get(channel), method, arguments, result);
    }

    /** A call from the platform to the Dart side; a null callback drops the reply. */
    public void toDart(String channel, String method, Object arguments, k_2 callback) {
        deliver(dartHandlers.get(channel), method, arguments, callback != null ? callback : new k_2() {
            public void a() {}
            public void b(String code, String message, Object details) {}
            public void c(Object value) {}
        });
    }

    private static void deliver(n_2 handler, String method, Object arguments, k_2 result) {
        // A channel that nobody handles answers "not implemented", as Flutter does.
        if (handler == null) {
            result.a();
        } else {
            handler.s(new A.b_2(method, arguments), result);
        }
    }
}
