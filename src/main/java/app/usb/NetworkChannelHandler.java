/*
 * Answers Dart method calls on one of two channels, picked by kind. Kind 0 forwards "schedule" to
 * Leg2Scheduler, and on "ready" fires the shared static Leg2Scheduler.onEngineReady callback.
 * Other kinds answer "kind" with "unmetered", "metered" or "none", read from the active network's
 * capabilities. Unrecognised methods are answered with result.a().
 */
package app.usb;

import io.flutter.plugin.common.MethodChannel.MethodCallHandler;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import io.flutter.plugin.common.MethodCall;

import io.flutter.plugin.common.MethodChannel.Result;

import jobs.Leg2Scheduler;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles the leg2 scheduling channel (kind 0) and the network-kind channel (any other kind).
 */
public final class NetworkChannelHandler implements MethodCallHandler {
    public final int kind;
    public final Context context;

    public NetworkChannelHandler(Context context, int kind) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        switch (kind) {
            case 0: {
                String method = call.method;
                if (Intrinsics.areEqual(method, "schedule")) {
                    Number number = call.argument("delayMs");
                    // Missing arguments default to a zero delay and need "none"; the call is
                    // answered true once schedule returns.
                    long delayMs = number == null ? 0L : number.longValue();
                    String need = call.argument("need");
                    Leg2Scheduler.schedule(this.context, need == null ? "none" : need, delayMs);
                    result.c(Boolean.TRUE);
                } else if (Intrinsics.areEqual(method, "ready")) {
                    // The reply goes out before the callback runs; with no callback set, "ready"
                    // still answers true and does nothing else.
                    result.c(Boolean.TRUE);
                    EngineStartCallback callback = Leg2Scheduler.onEngineReady;
                    if (callback != null) {
                        callback.invoke();
                    }
                } else {
                    result.a();
                }
                return;
            }
            default: {
                if (Intrinsics.areEqual(call.method, "kind")) {
                    // The value stays "none" when there is no ConnectivityManager, no active
                    // network, no capabilities, no internet capability, or any exception.
                    String kind = "none";
                    try {
                        ConnectivityManager cm = (ConnectivityManager) this.context.getSystemService(ConnectivityManager.class);
                        if (cm != null) {
                            Network network = cm.getActiveNetwork();
                            if (network != null) {
                                NetworkCapabilities capabilities = cm.getNetworkCapabilities(network);
                                // 12: INTERNET, 11: NOT_METERED; transports 1: Wi-Fi, 3: Ethernet.
                                if (capabilities != null && capabilities.hasCapability(12)) {
                                    // Any one of the three tests is enough, so a Wi-Fi link
                                    // flagged as metered still reports "unmetered".
                                    kind = (capabilities.hasCapability(11) || capabilities.hasTransport(1) || capabilities.hasTransport(3)) ? "unmetered" : "metered";
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    result.c(kind);
                    return;
                }
                result.a();
                return;
            }
        }
    }
}
