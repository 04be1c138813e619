// Stand-in for Flutter's loader: tells where the app's Flutter assets lie.
package io.flutter.embedding.engine.loader;

public final class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
