/*
 * Runs one posted step, picked by kind, with target and arg cast to the types that kind expects.
 * Kind 0 builds the job service's own FlutterEngine and starts its Dart entrypoint, and kind 1
 * asks that engine's Dart code to run the job. Kinds 2 to 10 answer a method-channel Result with
 * an error or a value, while kind 11 and the default case hand arg on to target.
 */
package app.usb;

import android.content.Context;

import b.r_2;

import com.aviometrics.parabaro.Leg2JobService;

import java.io.FileNotFoundException;
import java.io.IOException;

import jobs.Leg2Scheduler;

import runtime.ValueRef;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.loader.FlutterLoader;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.Result;
import io.flutter.plugin.platform.PlatformViewsController;

import w.u_2;

public final class TaskRunner implements Runnable {
    /**
     * A kind paired with the wrong target or arg type fails with ClassCastException when run.
     */
    public final int kind;
    public final Object target;
    public final Object arg;

    public TaskRunner(int i, Object obj, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.arg = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Leg2JobService leg2JobService = (Leg2JobService) this.target;
                FlutterLoader loader = (FlutterLoader) this.arg;
                FlutterEngine engine = new FlutterEngine(leg2JobService.getApplicationContext(), null, new PlatformViewsController(), true, false);
                leg2JobService.engine = engine;
                Context applicationContext = leg2JobService.getApplicationContext();
                Context applicationContext2 = applicationContext.getApplicationContext();
                // Both channels are registered, and onEngineReady is set, before the entrypoint
                // runs, so the Dart side's first calls, including "ready", find their handlers in
                // place.
                new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), "com.aviometrics.parabaro/net").setMethodCallHandler(new NetworkChannelHandler(applicationContext2, 1));
                Context applicationContext3 = leg2JobService.getApplicationContext();
                Context applicationContext4 = applicationContext3.getApplicationContext();
                new MethodChannel(engine.getDartExecutor().getBinaryMessenger(), "com.aviometrics.parabaro/leg2").setMethodCallHandler(new NetworkChannelHandler(applicationContext4, 0));
                Leg2Scheduler.onEngineReady = new EngineStartCallback(leg2JobService, engine);
                // Runs the Dart function leg2BackgroundMain from the app bundle instead of main.
                engine.getDartExecutor().executeDartEntrypoint(new DartExecutor.DartEntrypoint(loader.findAppBundlePath(), "leg2BackgroundMain"), null);
                return;
            case 1:
                Leg2JobService leg2JobService2 = (Leg2JobService) this.target;
                FlutterEngine engine2 = (FlutterEngine) this.arg;
                // Calls "runNow" through a new MethodChannel over the same messenger and channel
                // name; JobCallback turns the reply into finishRun.
                new MethodChannel(engine2.getDartExecutor().getBinaryMessenger(), "com.aviometrics.parabaro/leg2").invokeMethod("runNow", null, new JobCallback(leg2JobService2));
                return;
            case 2:
                ((Result) this.target).b("not_ready", ((FileNotFoundException) this.arg).getMessage(), null);
                return;
            case 3:
                ((Result) this.target).b("not_ready", ((SecurityException) this.arg).getMessage(), null);
                return;
            case 4:
                ((Result) this.target).b("not_ready", ((IllegalArgumentException) this.arg).getMessage(), null);
                return;
            case 5:
                ((Result) this.target).b("not_ready", ((IllegalStateException) this.arg).getMessage(), null);
                return;
            case 6:
                ((Result) this.target).b("io", ((IOException) this.arg).getMessage(), null);
                return;
            case 7:
                ((Result) this.target).b("io", ((Exception) this.arg).toString(), null);
                return;
            case 8:
                ((Result) this.target).c(((ValueRef) this.arg).value);
                return;
            case 9:
                ((Result) this.target).c(this.arg);
                return;
            case 10:
                ((Result) this.target).b("short", ((SizeMismatchException) this.arg).getMessage(), null);
                return;
            case 11:
                u_2 owner = (u_2) this.target;
                r_2 component = (r_2) this.arg;
                owner.a_3.a(new b.c_2(component, owner));
                return;
            default:
                u0.c_2 pending = (u0.c_2) this.target;
                Object obj = this.arg;
                pending.b.c(obj);
                return;
        }
    }
}
