// Stand-in for the Flutter engine: its Dart executor c and its localization channel. Runs no Dart.
package E0;

import android.content.Context;

import locale.LocaleChannelHandler;

public final class c_2 {
    public final DartRunner c = new DartRunner();
    public final LocaleChannelHandler localization;

    public c_2(Context context, String[] dartVmArgs, io.flutter.plugin.platform.i_2 platformViews,
            boolean registerPlugins, boolean waitForRestorationData) {
        localization = new LocaleChannelHandler(context,
                new A.b_2(new O0.i_2(c.h, "flutter/localization", 1), null));
    }
}
