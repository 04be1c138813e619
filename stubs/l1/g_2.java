// Stand-in for Kotlin's Intrinsics: a is areEqual.
package l1;

import java.util.Objects;

public final class g_2 {
    public static boolean a(Object first, Object second) {
        return Objects.equals(first, second);
    }
}
