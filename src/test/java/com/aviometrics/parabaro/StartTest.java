/*
 * Builds MainActivity under Robolectric and checks the result: the channel names on the engine's
 * messenger, the picker launcher's key in the activity result registry, and two calls on the net
 * and usb channels.
 */
package com.aviometrics.parabaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start: Android starts MainActivity, which registers its channels and its picker launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void mainActivityRegistersItsChannelsAndAnswersTheDartSide() {
        // setup() runs onCreate, which calls configureFlutterEngine, before any check.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Registered channels: " + activity.engine.getDartExecutor().getBinaryMessenger().handlers.keySet());

        // The handlers map keeps insertion order, so this also fixes the registration order.
        assertEquals("[com.aviometrics.parabaro/usb, com.aviometrics.parabaro/share, com.aviometrics.parabaro/voice, "
                + "com.aviometrics.parabaro/net, com.aviometrics.parabaro/leg2]", activity.engine.getDartExecutor().getBinaryMessenger().handlers.keySet().toString());
        assertTrue(activity.registry.keyToRc.containsKey(activity.pickerLauncher.key));
        assertTrue(Dart.call(activity.engine, "net", "kind", null).value instanceof String);
        assertTrue(Dart.call(activity.engine, "usb", "unknown", null).notImplemented);
    }
}
