// Stand-in for Flutter's method channel: a name on an engine's messenger.
package io.flutter.plugin.common;

public final class MethodChannel {
    public final BinaryMessenger messenger;
    public final String name;

    public MethodChannel(BinaryMessenger messenger, String name) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Registers the platform side's handler of this channel. */
    public void setMethodCallHandler(MethodCallHandler handler) {
        messenger.handlers.put(name, handler);
    }

    /** Calls method on the Dart side of this channel. */
    public void invokeMethod(String method, Object arguments, Result callback) {
        messenger.toDart(name, method, arguments, callback);
    }

    /** The answer to a method call: a() not implemented, b() error, c() success. */
    public interface Result {
        void a();

        void b(String code, String message, Object details);

        void c(Object value);
    }

    public interface MethodCallHandler {
        void onMethodCall(MethodCall call, Result result);
    }
}
