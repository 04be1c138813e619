// Stand-in for the engine's Dart executor (engine.c): holds the messenger h and records the
// entrypoint it was asked to run. Runs no Dart.
package E0;

import java.util.List;

public final class DartRunner {
    public final Messenger h = new Messenger();
    public F0.a_2 entrypoint;

    public void b(F0.a_2 entrypoint, List<String> args) {
        this.entrypoint = entrypoint;
    }
}
