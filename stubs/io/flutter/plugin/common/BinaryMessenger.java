// Stand-in for the engine's binary messenger: passes method calls between the platform's channel
// handlers and the Dart side's, by channel name. Whoever plays the Dart side registers its
// handlers in dartHandlers and calls platform channels with call().
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

public final class BinaryMessenger {
    public final Map<String, MethodCallHandler> handlers = new LinkedHashMap<>();
    public final Map<String, MethodCallHandler> dartHandlers = new HashMap<>();

    /** A call from the Dart side to the platform channel of that name. */
    public void call(String channel, String method, Object arguments, Result result) {
        deliver(handlers.get(channel), method, arguments, result);
    }

    /** A call from the platform to the Dart side; a null callback drops the reply. */
    public void toDart(String channel, String method, Object arguments, Result callback) {
        deliver(dartHandlers.get(channel), method, arguments, callback != null ? callback : new Result() {
            public void a() {}
            public void b(String code, String message, Object details) {}
            public void c(Object value) {}
        });
    }

    private static void deliver(MethodCallHandler handler, String method, Object arguments, Result result) {
        // A channel that nobody handles answers "not implemented", as Flutter does.
        if (handler == null) {
            result.a();
        } else {
            handler.onMethodCall(new MethodCall(method, arguments), result);
        }
    }
}
