package com.aviometrics.parabaro;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import drive.DriveBridge;

/** Plays the Dart side in tests: calls a platform channel and keeps its answer. */
final class Dart implements io.flutter.plugin.common.MethodChannel.Result {
    Object value;
    String error;
    boolean notImplemented;

    static Dart call(io.flutter.embedding.engine.FlutterEngine engine, String channel, String method, Object arguments) {
        Dart reply = new Dart();
        engine.getDartExecutor().getBinaryMessenger().call("com.aviometrics.parabaro/" + channel, method, arguments, reply);
        return reply;
    }

    /** Waits for the drive's executor, then runs what it posted to the main thread. */
    static void settle(DriveBridge drive) throws Exception {
        drive.executor.submit(() -> { }).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void a() {
        notImplemented = true;
    }

    @Override
    public void b(String code, String message, Object details) {
        error = code;
    }

    @Override
    public void c(Object value) {
        this.value = value;
    }
}
