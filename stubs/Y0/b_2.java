// Stand-in for Kotlin's Pair: b first, c second.
package Y0;

public final class b_2 {
    public final Object b;
    public final Object c;

    public b_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }
}
