// Stand-in for the Flutter embedding's handler made with a kind and the object it serves.
package C;

public final class e_2 {
    public final int kind;
    public final Object target;

    public e_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
