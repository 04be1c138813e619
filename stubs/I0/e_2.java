// Stand-in for Flutter's loader: e holds where the app's Flutter assets lie.
package I0;

public final class e_2 {
    public final FlutterAssets e = new FlutterAssets();
}
