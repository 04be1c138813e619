// Stand-in for Kotlin's AbstractCollection, handed on to the JDK's.
package Z0;

import java.util.AbstractCollection;

public abstract class d_2<E> extends AbstractCollection<E> {
}
