// Stand-in for a pending AndroidX call whose result b is completed with a value.
package u0;

public final class c_2 {
    public final io.flutter.plugin.common.MethodChannel.Result b;

    public c_2(io.flutter.plugin.common.MethodChannel.Result b) {
        this.b = b;
    }
}
