// Stand-in for a Kotlin lazy value source: a() gives the value.
package U0;

public interface f_2 {
    Object a();
}
