package app.usb;

import android.content.Context;

import b.r_2;

import com.aviometrics.parabaro.Leg2JobService;

import java.io.FileNotFoundException;
import java.io.IOException;

import jobs.Leg2Scheduler;

import runtime.ValueRef;

import N0.k_2;

import w.u_2;

/**
 * One Runnable shared by many posted jobs. kind picks the branch and fixes the types that target
 * and arg must have, and a mismatched pair fails with ClassCastException only when the job runs.
 */
public final class TaskRunner implements Runnable {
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
                I0.e_2 loader = (I0.e_2) this.arg;
                // The engine is stored on the service before any channel or entrypoint work, so
                // later steps and the service can reach it.
                E0.c_2 engine = new E0.c_2(leg2JobService.getApplicationContext(), null, new io.flutter.plugin.platform.i_2(), true, false);
                leg2JobService.engine = engine;
                Context applicationContext = leg2JobService.getApplicationContext();
                Context applicationContext2 = applicationContext.getApplicationContext();
                // Both channels are registered before Dart starts, so calls made during Dart
                // startup find a handler.
                new O0.i_2(engine.c.h, "com.aviometrics.parabaro/net", 1).b(new NetworkChannelHandler(applicationContext2, 1));
                Context applicationContext3 = leg2JobService.getApplicationContext();
                Context applicationContext4 = applicationContext3.getApplicationContext();
                new O0.i_2(engine.c.h, "com.aviometrics.parabaro/leg2", 1).b(new NetworkChannelHandler(applicationContext4, 0));
                // Set before Dart starts, because the Dart side's "ready" call reads it.
                Leg2Scheduler.onEngineReady = new EngineStartCallback(leg2JobService, engine);
                // Done last, after the channels and the ready callback are in place.
                engine.c.b(new F0.a_2(loader.e.b, "leg2BackgroundMain"), null);
                return;
            case 1:
                Leg2JobService leg2JobService2 = (Leg2JobService) this.target;
                E0.c_2 engine2 = (E0.c_2) this.arg;
                // The Dart reply, success or error, reaches finishRun through JobCallback.
                new O0.i_2(engine2.c.h, "com.aviometrics.parabaro/leg2", 1).a("runNow", (Object) null, new JobCallback(leg2JobService2));
                return;
            // Kinds 2 to 5 answer "not_ready" with the exception message. Kind 6 answers "io", and
            // kind 7 answers "io" using toString, which keeps the exception class even when the
            // message is null.
            case 2:
                ((k_2) this.target).b("not_ready", ((FileNotFoundException) this.arg).getMessage(), (Object) null);
                return;
            case 3:
                ((k_2) this.target).b("not_ready", ((SecurityException) this.arg).getMessage(), (Object) null);
                return;
            case 4:
                ((k_2) this.target).b("not_ready", ((IllegalArgumentException) this.arg).getMessage(), (Object) null);
                return;
            case 5:
                ((k_2) this.target).b("not_ready", ((IllegalStateException) this.arg).getMessage(), (Object) null);
                return;
            case 6:
                ((k_2) this.target).b("io", ((IOException) this.arg).getMessage(), (Object) null);
                return;
            case 7:
                ((k_2) this.target).b("io", ((Exception) this.arg).toString(), (Object) null);
                return;
            case 8:
                ((k_2) this.target).c(((ValueRef) this.arg).value);
                return;
            case 9:
                ((k_2) this.target).c(this.arg);
                return;
            case 10:
                ((k_2) this.target).b("short", ((SizeMismatchException) this.arg).getMessage(), (Object) null);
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
