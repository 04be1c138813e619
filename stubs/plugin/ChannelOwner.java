// Stand-in for a Flutter plugin that owns a method channel while attached (null otherwise).
package plugin;

public final class ChannelOwner {
    public io.flutter.plugin.common.MethodChannel channel;
}
