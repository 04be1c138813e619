/*
 * Checks the leg2 job from both ends on Robolectric. It covers the leg2 channel's schedule call
 * and the JobInfo that call leaves pending. It also runs a started Leg2JobService whose own engine
 * uses the leg2BackgroundMain entrypoint and asks Dart runNow once ready. Finally it checks
 * JobCallback's three reply forms and the net channel's kind answer. onEngineReady is static, so
 * reset clears it after each test to keep one test's engine callback out of the next.
 */
package com.aviometrics.parabaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.usb.JobCallback;
import jobs.Leg2Scheduler;

/** The background leg: scheduling it, its run on its own engine, and the network kind. */
@RunWith(RobolectricTestRunner.class)
public class Leg2Test {
    @After
    public void reset() {
        Leg2Scheduler.onEngineReady = null;
    }

    private static List<JobInfo> pendingJobs() {
        return RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getAllPendingJobs();
    }

    private static Leg2JobService startedService() {
        Leg2JobService service = Robolectric.buildService(Leg2JobService.class).create().get();
        // The job id 2 matches Leg2Scheduler's JOB_ID. Idling the main looper runs the task
        // onStartJob posted, after which the service's engine is set.
        service.onStartJob(new JobParameters(null, null, 2, null, null, null, 0, false, false, false, null, null, null));
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    @Test
    public void scheduleOnTheLeg2ChannelPutsTheJob() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // delayMs arrives as Integer 60_000 and must still become the job's minimum latency.
        Dart reply = Dart.call(activity.engine, "leg2", "schedule", Map.of("need", "unmetered", "delayMs", 60_000));
        assertEquals(true, reply.value);
        JobInfo job = pendingJobs().get(0);
        assertEquals(Leg2JobService.class.getName(), job.getService().getClassName());
        assertEquals(JobInfo.NETWORK_TYPE_UNMETERED, job.getNetworkType());
        assertEquals(60_000, job.getMinLatencyMillis());
    }

    @Test
    public void scheduleWithoutNeedOrDelayNeedsNoNetworkAndOtherNeedsAnyNetwork() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The test expects an empty map to need no network and have zero latency.
        Dart.call(activity.engine, "leg2", "schedule", Map.of());
        assertEquals(JobInfo.NETWORK_TYPE_NONE, pendingJobs().get(0).getNetworkType());
        assertEquals(0, pendingJobs().get(0).getMinLatencyMillis());
        // metered is neither unmetered nor none, so schedule maps it to NETWORK_TYPE_ANY. Because
        // the same job id replaces the earlier job, get(0) reads the newest one.
        Dart.call(activity.engine, "leg2", "schedule", Map.of("need", "metered"));
        assertEquals(JobInfo.NETWORK_TYPE_ANY, pendingJobs().get(0).getNetworkType());
    }

    @Test
    public void backgroundRunAsksTheDartSideAndSchedulesTheNextRun() {
        Leg2JobService service = startedService();
        assertEquals("leg2BackgroundMain", service.engine.getDartExecutor().entrypoint.dartEntrypointFunctionName);
        // Plays Dart's leg2 handler: it must receive runNow, and it replies need any with a 5,000
        // ms delay.
        service.engine.getDartExecutor().getBinaryMessenger().dartHandlers.put("com.aviometrics.parabaro/leg2", (call, result) -> {
            assertEquals("runNow", call.method);
            result.c(Map.of("need", "any", "delayMs", 5_000));
        });

        // The ready call sends runNow. With need any, finishRun then schedules the next run and
        // ends this one without a retry.
        assertEquals(true, Dart.call(service.engine, "leg2", "ready", null).value);
        // The net channel answers on the background engine too, not just on the activity's.
        assertTrue(Dart.call(service.engine, "net", "kind", null).value instanceof String);
        // Idling lets main-thread work left from the reply finish before the job state is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(service).getIsJobFinished());
        assertFalse(shadowOf(service).getIsRescheduleNeeded());
        assertEquals(JobInfo.NETWORK_TYPE_ANY, pendingJobs().get(0).getNetworkType());
        assertEquals(5_000, pendingJobs().get(0).getMinLatencyMillis());
    }

    @Test
    public void replyFormsEndTheRunAsTheirNeedSays() {
        Leg2JobService notImplemented = startedService();
        // The test expects the not-implemented form to end the run without a retry.
        new JobCallback(notImplemented).a();
        assertTrue(shadowOf(notImplemented).getIsJobFinished());
        assertFalse(shadowOf(notImplemented).getIsRescheduleNeeded());

        Leg2JobService error = startedService();
        // An error reply asks JobScheduler to run the job again, matching finishRun's retry path.
        new JobCallback(error).b("boom", null, null);
        assertTrue(shadowOf(error).getIsRescheduleNeeded());

        Leg2JobService notAMap = startedService();
        // A reply that is not a map ends the run and schedules nothing, so no job is left pending.
        new JobCallback(notAMap).c("unmetered");
        assertTrue(shadowOf(notAMap).getIsJobFinished());
        assertTrue(pendingJobs().isEmpty());
    }

    @Test
    public void networkKindIsUnmeteredMeteredOrNone() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager cm = activity.getSystemService(ConnectivityManager.class);
        NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        // The test expects Wi-Fi with internet to count as unmetered, cellular as metered, and no
        // active network as none.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
        assertEquals("unmetered", Dart.call(activity.engine, "net", "kind", null).value);

        NetworkCapabilities cellular = ShadowNetworkCapabilities.newInstance();
        shadowOf(cellular).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cellular).addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), cellular);
        assertEquals("metered", Dart.call(activity.engine, "net", "kind", null).value);

        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("none", Dart.call(activity.engine, "net", "kind", null).value);
    }
}
