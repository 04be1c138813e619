package jobs;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;

import app.usb.EngineStartCallback;
import com.aviometrics.parabaro.Leg2JobService;

/** Puts the background leg's job with JobScheduler. */
public final class Leg2Scheduler {
    private static final int JOB_ID = 2;

    /** Set by the job's engine; the Dart side's "ready" call runs it. */
    public static EngineStartCallback onEngineReady;

    /** need names the network the way the net channel names kinds; "none" needs no network. */
    public static void schedule(Context context, String need, long delayMs) {
        int network = "unmetered".equals(need) ? JobInfo.NETWORK_TYPE_UNMETERED
                : "none".equals(need) ? JobInfo.NETWORK_TYPE_NONE : JobInfo.NETWORK_TYPE_ANY;
        JobInfo job = new JobInfo.Builder(JOB_ID, new ComponentName(context, Leg2JobService.class))
                .setMinimumLatency(delayMs)
                .setRequiredNetworkType(network)
                .build();
        context.getSystemService(JobScheduler.class).schedule(job);
    }
}
