package app.usb;

import com.aviometrics.parabaro.Leg2JobService;

/**
 * Invoked when the Dart side of the JobService's own FlutterEngine reports it is ready; posts
 * the "runNow" call onto the service's handler.
 */
public final class EngineStartCallback implements k1.a_2 {
    public final Leg2JobService service;
    public final E0.c_2 engine;

    public EngineStartCallback(Leg2JobService leg2JobService, E0.c_2 engine) {
        service = leg2JobService;
        this.engine = engine;
    }

    @Override
    public final Object a() {
        Leg2JobService leg2JobService = service;
        // Posting makes runNow go out on the handler's thread after this callback returns, not
        // inside the channel call.
        leg2JobService.handler.post(new TaskRunner(1, leg2JobService, engine));
        return Y0.g_2.a;
    }
}
