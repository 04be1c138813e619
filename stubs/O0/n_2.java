// Stand-in for Flutter's method call handler.
package O0;

public interface n_2 {
    void s(A.b_2 call, N0.k_2 result);
}
