// Stand-in for Flutter's Dart entrypoint: the assets path and the function name.
package F0;

public final class a_2 {
    public final String path;
    public final String name;

    public a_2(String path, String name) {
        this.path = path;
        this.name = name;
    }
}
