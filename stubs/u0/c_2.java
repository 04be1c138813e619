// Stand-in for a pending AndroidX call whose result b is completed with a value.
package u0;

public final class c_2 {
    public final N0.k_2 b;

    public c_2(N0.k_2 b) {
        this.b = b;
    }
}
