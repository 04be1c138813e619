// Stand-in for an AndroidX lifecycle owner: a_3 holds its observers.
package w;

public final class u_2 {
    public final ObserverList a_3 = new ObserverList();
}
