// Stand-in for the loader's application info (loader.e): b is the Flutter assets folder.
package I0;

public final class FlutterAssets {
    public final String b = "flutter_assets";
}
