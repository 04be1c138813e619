// Stand-in for Kotlin's Function0.
package k1;

public interface a_2 {
    Object a();
}
