/*
 * Turns the reply to a "runNow" call into exactly one finishRun call on the service. a finishes
 * with "none" and b with "retry", both with no delay, while c reads need and delayMs from the
 * reply.
 */
package app.usb;

import io.flutter.plugin.common.MethodChannel.Result;

import com.aviometrics.parabaro.Leg2JobService;

import java.util.Map;

/**
 * Receives the schedule reported back by the Dart background logic on the JobService's
 * own FlutterEngine.
 */
public final class JobCallback implements Result {
    public final Leg2JobService service;

    public JobCallback(Leg2JobService leg2JobService) {
        service = leg2JobService;
    }

    @Override
    public final void a() {
        service.finishRun("none", 0L);
    }

    @Override
    public final void b(String code, String message, Object details) {
        service.finishRun("retry", 0L);
    }

    @Override
    public final void c(Object obj) {
        // Anything but a Map, a missing or non-String need, or a missing or non-Number delayMs
        // falls back to "none" and 0. For example, {"need":"wifi","delayMs":60000} gives
        // finishRun("wifi", 60000).
        Map map = obj instanceof Map ? (Map) obj : null;
        Object needValue = map != null ? map.get("need") : null;
        String need = needValue instanceof String ? (String) needValue : null;
        if (need == null) {
            need = "none";
        }
        Object delayValue = map != null ? map.get("delayMs") : null;
        Number delay = delayValue instanceof Number ? (Number) delayValue : null;
        long delayMs = delay != null ? delay.longValue() : 0L;
        service.finishRun(need, delayMs);
    }
}
