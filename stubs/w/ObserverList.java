// Stand-in for a lifecycle owner's observer list (owner.a_3).
package w;

import java.util.ArrayList;

public final class ObserverList extends ArrayList<Object> {
    public void a(Object observer) {
        add(observer);
    }
}
