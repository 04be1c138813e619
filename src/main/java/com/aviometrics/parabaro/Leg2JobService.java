package com.aviometrics.parabaro;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.os.Handler;
import android.os.Looper;

import app.usb.TaskRunner;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.loader.FlutterLoader;
import jobs.Leg2Scheduler;

/** Runs the Dart side's background leg on an engine of its own when JobScheduler starts it. */
public class Leg2JobService extends JobService {
    public FlutterEngine engine;
    public Handler handler;
    private JobParameters params;

    @Override
    public boolean onStartJob(JobParameters params) {
        this.params = params;
        handler = new Handler(Looper.getMainLooper());
        handler.post(new TaskRunner(0, this, new FlutterLoader()));
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return true;
    }

    /**
     * Ends the run with the Dart side's answer: "none" ends the chain, "retry" asks JobScheduler
     * to run it again, and any other need schedules the next run after delayMs.
     */
    public void finishRun(String need, long delayMs) {
        boolean retry = "retry".equals(need);
        if (!retry && !"none".equals(need)) {
            Leg2Scheduler.schedule(this, need, delayMs);
        }
        jobFinished(params, retry);
    }
}
