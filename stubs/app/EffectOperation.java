// Stand-in for AndroidX's fragment operation: it waits for its pending view effects.
package app;

import java.util.HashSet;
import java.util.Set;

public final class EffectOperation {
    public final Set<ViewEffect> pending = new HashSet<>();

    public void completeEffect(ViewEffect effect) {
        pending.remove(effect);
    }
}
