/*
 * Exercises the rest of MainActivity's platform side on Robolectric. It covers the voice channel
 * starting and stopping BridgeVoiceService and the share channel's file and text choosers. It also
 * checks locales sent on flutter/localization, the content-sensitivity controller, and
 * picture-in-picture state with window insets. Several library callback classes are run directly.
 * BridgeVoiceService's static running flag is reset after each test so a service left started does
 * not leak into the next test.
 */
package com.aviometrics.parabaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.PictureInPictureUiState;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.LocaleList;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import app.EffectInfo;
import app.EffectOperation;
import app.ViewEffect;
import app.usb.ActivityLaunchFunction;
import app.usb.DispatchRunnable;
import app.usb.DriveScanTask;
import app.usb.TaskRunner;
import app.view.ContentSensitivityController;
import locale.LocaleChannelHandler;
import plugin.ChannelOwner;
import window.WindowInsetsReader;

/** Voice, sharing, locales, content sensitivity, PiP, insets and the library callbacks. */
@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    @After
    public void reset() {
        BridgeVoiceService.running = false;
    }

    private static MainActivity started() {
        // setup takes the activity through create, start and resume, so its engine and channels
        // are ready for calls.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static Intent sharedIntent(MainActivity activity) {
        // Sharing goes through a chooser, so the actual send intent is the chooser's EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    @Test
    public void voiceStartsAForegroundServiceWithTheTitleAndText() {
        MainActivity activity = started();
        // start only asks for the service. The test builds the service from the started intent and
        // runs startCommand so the notification exists.
        assertEquals(true, Dart.call(activity.engine, "voice", "start", Map.of("title", "Leg 2", "text", "Climbing")).value);
        Intent start = shadowOf(activity.getApplication()).getNextStartedService();
        ServiceController<BridgeVoiceService> service = Robolectric.buildService(BridgeVoiceService.class, start).create().startCommand(0, 1);
        Notification notification = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("Leg 2", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Climbing", notification.extras.getString(Notification.EXTRA_TEXT));
        // isRunning answers true once onStartCommand has set the service's running flag.
        assertEquals(true, Dart.call(activity.engine, "voice", "isRunning", null).value);

        assertEquals(true, Dart.call(activity.engine, "voice", "stop", null).value);
        assertEquals(BridgeVoiceService.class.getName(), shadowOf(activity.getApplication()).getNextStoppedService().getComponent().getClassName());
        // stop only requests the stop, and running turns false only in onDestroy, so destroy must
        // come before the false check.
        service.destroy();
        assertEquals(false, Dart.call(activity.engine, "voice", "isRunning", null).value);
    }

    @Test
    public void shareFileSharesAContentUriOfTheProvider() throws Exception {
        MainActivity activity = started();
        File file = new File(activity.getFilesDir(), "flights/leg 1.csv");
        file.getParentFile().mkdirs();
        file.createNewFile();
        assertEquals(true, Dart.call(activity.engine, "share", "shareFile", Map.of("path", file.getPath(), "mime", "text/csv")).value);
        Intent send = sharedIntent(activity);
        assertEquals("text/csv", send.getType());
        // A file under filesDir maps to the provider's files root, with the space in its name
        // percent-encoded as %20.
        assertEquals(Uri.parse("content://com.aviometrics.parabaro.fileprovider/files/flights/leg%201.csv"),
                send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class));
    }

    @Test
    public void shareFileAnswersFalseForNoPathAMissingFileOrAFileOutsideThePaths() throws Exception {
        MainActivity activity = started();
        File outside = File.createTempFile("outside", ".csv");
        outside.deleteOnExit();
        // No path, a missing file and a file outside the provider's paths each answer false and
        // start no activity.
        assertEquals(false, Dart.call(activity.engine, "share", "shareFile", Map.of()).value);
        assertEquals(false, Dart.call(activity.engine, "share", "shareFile", Map.of("path", activity.getCacheDir() + "/none")).value);
        assertEquals(false, Dart.call(activity.engine, "share", "shareFile", Map.of("path", outside.getPath())).value);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void shareTextSharesTheTextAndAnswersFalseWithoutText() {
        MainActivity activity = started();
        assertEquals(true, Dart.call(activity.engine, "share", "shareText", Map.of("text", "METAR", "title", "Wx")).value);
        Intent send = sharedIntent(activity);
        assertEquals("METAR", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals("Wx", send.getStringExtra(Intent.EXTRA_SUBJECT));

        assertEquals(true, Dart.call(activity.engine, "share", "shareText", Map.of("text", "METAR")).value);
        // Without a title no subject extra is set, but text alone is enough to share.
        assertFalse(sharedIntent(activity).hasExtra(Intent.EXTRA_SUBJECT));
        // Text is required, so a title alone answers false.
        assertEquals(false, Dart.call(activity.engine, "share", "shareText", Map.of("title", "Wx")).value);
    }

    @Test
    public void localesReachTheDartSideOnStartAndOnAConfigurationChange() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        List<Object> sent = new ArrayList<>();
        // The handler is put after create but before start, so the one message counted comes from
        // start.
        controller.get().engine.getDartExecutor().getBinaryMessenger().dartHandlers.put("flutter/localization", (call, result) -> sent.add(call.method + " " + call.arguments));
        controller.start();
        assertEquals(1, sent.size());

        Configuration config = new Configuration(controller.get().getResources().getConfiguration());
        config.setLocales(new LocaleList(Locale.forLanguageTag("zh-Hant-TW"), Locale.US));
        controller.configurationChange(config);
        // Each locale is sent as four entries: language, country, script, then an entry that is
        // empty here. So zh-Hant-TW gives zh, TW, Hant and empty, and Locale.US gives en, US and
        // two empties.
        assertEquals("setLocale [zh, TW, Hant, , en, US, , ]", sent.get(1));
    }

    @Test
    public void parseLocaleReadsScriptAndRegion() {
        assertEquals(Locale.forLanguageTag("zh-Hant-TW"), LocaleChannelHandler.parseLocale("zh_Hant_TW"));
        assertEquals(Locale.forLanguageTag("es-419"), LocaleChannelHandler.parseLocale("es-419"));
        // Underscores are accepted like hyphens, and en-toolong-US parses as plain en, dropping
        // both later parts.
        assertEquals(Locale.forLanguageTag("en"), LocaleChannelHandler.parseLocale("en-toolong-US"));
    }

    @Test
    public void contentSensitivityWorksOnTheFlutterView() {
        MainActivity activity = started();
        ContentSensitivityController controller = activity.holder.controller;
        controller.setContentSensitivity(View.CONTENT_SENSITIVITY_SENSITIVE);
        assertEquals(View.CONTENT_SENSITIVITY_SENSITIVE, controller.getContentSensitivity());
        // The controller's setting must reach the FlutterView itself, not only its own state.
        assertEquals(View.CONTENT_SENSITIVITY_SENSITIVE, activity.flutterView.getContentSensitivity());

        shadowOf(activity.flutterView).clearWasInvalidated();
        // Setting the value the view already has must not invalidate the view.
        controller.setContentSensitivity(View.CONTENT_SENSITIVITY_SENSITIVE);
        assertFalse(shadowOf(activity.flutterView).wasInvalidated());
        assertThrows(IllegalArgumentException.class,
                () -> new ContentSensitivityController(-5, activity, activity.holder).getContentSensitivity());
    }

    @Test
    public void pipStateAndInsetsReachTheHelpers() {
        MainActivity activity = started();
        // After a picture-in-picture UI state change, the insets helper must report the window
        // metrics' current insets.
        activity.onPictureInPictureUiStateChanged(new PictureInPictureUiState(true));
        assertEquals(activity.getWindowManager().getCurrentWindowMetrics().getWindowInsets(),
                WindowInsetsReader.instance.currentInsets(activity).insets);
    }

    @Test
    public void libraryCallbacksDoTheirWork() {
        MainActivity activity = started();
        ChannelOwner owner = new ChannelOwner();
        List<Object> sent = new ArrayList<>();
        // Run while owner.channel is still unset, this dispatch sends nothing, so sent ends up
        // holding only the second run's call.
        new DispatchRunnable(owner, "ping", 1, 2).run();
        owner.channel = new io.flutter.plugin.common.MethodChannel(activity.engine.getDartExecutor().getBinaryMessenger(), "plugin");
        activity.engine.getDartExecutor().getBinaryMessenger().dartHandlers.put("plugin", (call, result) -> sent.add(call.method + " " + call.arguments));
        new DispatchRunnable(owner, "ping", 1, 2).run();
        // Of the arguments 1 and 2, only the first reaches Dart, giving "ping 1".
        assertEquals(List.of("ping 1"), sent);

        FrameLayout parent = new FrameLayout(activity);
        View child = new View(activity);
        EffectOperation operation = new EffectOperation();
        ViewEffect effect = new ViewEffect(new EffectInfo(operation));
        operation.pending.add(effect);
        // This form of DispatchRunnable removes the effect from its operation's pending list.
        new DispatchRunnable(parent, child, effect, 3).run();
        assertTrue(operation.pending.isEmpty());

        w.u_2 lifecycleOwner = new w.u_2();
        b.r_2 component = new b.r_2();
        new TaskRunner(11, lifecycleOwner, component).run();
        assertSame(component, ((b.c_2) lifecycleOwner.a_3.get(0)).component);
        Dart pending = new Dart();
        new TaskRunner(12, new u0.c_2(pending), "done").run();
        assertEquals("done", pending.value);

        kotlin.collections.AbstractCollection<Object> collection = new kotlin.collections.AbstractCollection<Object>() {
            public java.util.Iterator<Object> iterator() { return List.of().iterator(); }
            public int getSize() { return 0; }
        };
        // With 1 as its first argument, the function answers "(this Collection)" when given the
        // collection itself and the value's string form otherwise, so 7 gives "7".
        assertEquals("(this Collection)", new ActivityLaunchFunction(1, collection).invoke(collection));
        assertEquals("7", new ActivityLaunchFunction(1, collection).invoke(7));
        assertEquals("value", new ActivityLaunchFunction(2, (U0.f_2) () -> "value").invoke(null));
        assertSame(component, ((b.p_2) new DriveScanTask(2, component).invoke()).component);
    }
}
