// Stand-in for Flutter's method call result: a() not implemented, b() error, c() success.
package N0;

public interface k_2 {
    void a();

    void b(String code, String message, Object details);

    void c(Object value);
}
