// Stand-in for AndroidX's activity result launcher: its registry a, key b and contract c.
package d;

public final class f_2 {
    public final b.j_2 a;
    public final String b;
    public final e.g_2 c;

    public f_2(b.j_2 a, String b, e.g_2 c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
