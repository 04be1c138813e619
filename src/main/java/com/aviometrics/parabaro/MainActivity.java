/*
 * Wires the Dart side's platform channels when Flutter configures the engine. The usb channel goes
 * to one DriveBridge, kept in bridgeDrive. Share and voice go to ShareVoiceHandler instances, and
 * net and leg2 go to NetworkChannelHandler instances; in each pair the instances differ by their
 * second argument. The tree picker's launcher is registered last, under the usb_tree key.
 */
package com.aviometrics.parabaro;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import app.HostActivity;
import app.usb.NetworkChannelHandler;
import app.usb.ShareVoiceHandler;
import drive.DriveBridge;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodChannel;

/** The Flutter host screen; registers the platform channels that the Dart side calls. */
public class MainActivity extends HostActivity {
    public ActivityResultLauncher pickerLauncher;
    public DriveBridge bridgeDrive;

    @Override
    public void configureFlutterEngine(FlutterEngine engine) {
        BinaryMessenger messenger = engine.getDartExecutor().getBinaryMessenger();
        MethodChannel usb = new MethodChannel(messenger, "com.aviometrics.parabaro/usb");
        // DriveBridge gets the channel as well as the handler slot because it also sends calls
        // back to Dart on it; the copy test collects progress from this same channel.
        bridgeDrive = new DriveBridge(this, usb);
        usb.setMethodCallHandler(bridgeDrive);
        new MethodChannel(messenger, "com.aviometrics.parabaro/share").setMethodCallHandler(new ShareVoiceHandler(this, 0));
        new MethodChannel(messenger, "com.aviometrics.parabaro/voice").setMethodCallHandler(new ShareVoiceHandler(this, 1));
        new MethodChannel(messenger, "com.aviometrics.parabaro/net").setMethodCallHandler(new NetworkChannelHandler(getApplicationContext(), 1));
        new MethodChannel(messenger, "com.aviometrics.parabaro/leg2").setMethodCallHandler(new NetworkChannelHandler(getApplicationContext(), 0));
        // The tree picker's result comes back to ShareVoiceHandler.onActivityResult.
        pickerLauncher = registry.register("usb_tree", new ActivityResultContracts.StartActivityForResult(), new ShareVoiceHandler(this, 0));
    }
}
