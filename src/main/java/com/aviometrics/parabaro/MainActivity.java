package com.aviometrics.parabaro;

import app.HostActivity;
import app.usb.NetworkChannelHandler;
import app.usb.ShareVoiceHandler;
import drive.DriveBridge;

/** The Flutter host screen; registers the platform channels that the Dart side calls. */
public class MainActivity extends HostActivity {
    public d.f_2 pickerLauncher;
    public DriveBridge bridgeDrive;

    @Override
    public void configureFlutterEngine(E0.c_2 engine) {
        O0.i_2 usb = new O0.i_2(engine.c.h, "com.aviometrics.parabaro/usb", 1);
        bridgeDrive = new DriveBridge(this, usb);
        usb.b(bridgeDrive);
        new O0.i_2(engine.c.h, "com.aviometrics.parabaro/share", 1).b(new ShareVoiceHandler(this, 0));
        new O0.i_2(engine.c.h, "com.aviometrics.parabaro/voice", 1).b(new ShareVoiceHandler(this, 1));
        new O0.i_2(engine.c.h, "com.aviometrics.parabaro/net", 1).b(new NetworkChannelHandler(getApplicationContext(), 1));
        new O0.i_2(engine.c.h, "com.aviometrics.parabaro/leg2", 1).b(new NetworkChannelHandler(getApplicationContext(), 0));
        // The tree picker's result comes back to ShareVoiceHandler.a.
        pickerLauncher = registry.register("usb_tree", new e.g_2(), new ShareVoiceHandler(this, 0));
    }
}
