package app.usb;

import com.aviometrics.parabaro.Leg2JobService;

import io.flutter.embedding.engine.FlutterEngine;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Invoked when the Dart side of the JobService's own FlutterEngine reports it is ready; posts
 * the "runNow" call onto the service's handler.
 */
public final class EngineStartCallback implements Function0 {
    public final Leg2JobService service;
    public final FlutterEngine engine;

    public EngineStartCallback(Leg2JobService leg2JobService, FlutterEngine engine) {
        service = leg2JobService;
        this.engine = engine;
    }

    @Override
    public final Object invoke() {
        Leg2JobService leg2JobService = service;
        // Posting makes runNow go out on the handler's thread after this callback returns, not
        // inside the channel call.
        leg2JobService.handler.post(new TaskRunner(1, leg2JobService, engine));
        return Unit.INSTANCE;
    }
}
