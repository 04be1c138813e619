// Stand-in for Flutter's method channel: a name on an engine's messenger.
package O0;

import E0.Messenger;
import N0.k_2;

public final class i_2 {
    public final Messenger messenger;
    public final String name;

    public i_2(Messenger messenger, String name, int codec) {
        this.messenger = messenger;
        this.name = name;
    }

    /** Registers the platform side's handler of this channel. */
    public void b(n_2 handler) {
        messenger.handlers.put(name, handler);
    }

    /** Calls method on the Dart side of this channel. */
    public void a(String method, Object arguments, k_2 callback) {
        messenger.toDart(name, method, arguments, callback);
    }
}
