// Stand-in for Kotlin's ArrayDeque, handed on to the JDK's.
package Z0;

import java.util.ArrayDeque;

public final class g_2 extends ArrayDeque<Object> {
}
