// Stand-in for Flutter's localization channel: its method channel and the handler of the
// Dart side's localization requests.
package io.flutter.embedding.engine.systemchannels;

import io.flutter.plugin.common.MethodChannel;

public final class LocalizationChannel {
    public final MethodChannel channel;
    public Object localizationMessageHandler;

    public LocalizationChannel(MethodChannel channel) {
        this.channel = channel;
    }
}
