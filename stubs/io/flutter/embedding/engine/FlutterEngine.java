// Stand-in for the Flutter engine: its Dart executor and its localization plugin. Runs no Dart.
package io.flutter.embedding.engine;

import android.content.Context;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.systemchannels.LocalizationChannel;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.platform.PlatformViewsController;
import locale.LocaleChannelHandler;

public final class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();
    public final LocaleChannelHandler localization;

    /**
     * dartVmArgs, the controller and both flags are ignored, unlike the real engine.
     */
    public FlutterEngine(Context context, String[] dartVmArgs, PlatformViewsController platformViewsController,
            boolean automaticallyRegisterPlugins, boolean waitForRestorationData) {
        localization = new LocaleChannelHandler(context,
                new LocalizationChannel(new MethodChannel(dartExecutor.getBinaryMessenger(), "flutter/localization")));
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
