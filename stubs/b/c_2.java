// Stand-in for the AndroidX observer that ties a component to its lifecycle owner.
package b;

public final class c_2 {
    public final r_2 component;
    public final w.u_2 owner;

    public c_2(r_2 component, w.u_2 owner) {
        this.component = component;
        this.owner = owner;
    }
}
