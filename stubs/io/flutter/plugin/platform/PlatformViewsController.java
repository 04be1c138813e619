// Stand-in for Flutter's platform views controller, which the engine takes; this app has no
// platform views.
package io.flutter.plugin.platform;

public final class PlatformViewsController {
}
