// Stand-in for Kotlin's Function1.
package k1;

public interface l_2 {
    Object h(Object argument);
}
