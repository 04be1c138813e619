// Stand-in for the AndroidX object made for a component.
package b;

public final class p_2 {
    public final r_2 component;

    public p_2(r_2 component) {
        this.component = component;
    }
}
