/*
 * Packs three untyped arguments with a kind code so one Runnable can carry several unrelated jobs;
 * run() switches on the kind and casts the arguments to match. Kind 0 checks a picked tree and
 * persists its grant, kind 1 runs a Job's copy, and kind 2 calls a channel method. Every other
 * kind finishes a view transition. Kinds 0 and 1 work on the calling thread and hand their outcome
 * to the bridge's Handler as a TaskRunner.
 */
package app.usb;

import drive.DriveBridge;
import plugin.ChannelOwner;
import runtime.ValueRef;
import task.Job;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.Result;

import com.aviometrics.parabaro.MainActivity;

import java.io.FileNotFoundException;
import java.io.IOException;

import app.EffectOperation;
import app.ViewEffect;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch in run(); the expected types of first, second and third depend on it.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchRunnable(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DriveBridge drive = (DriveBridge) this.first;
                Uri uri = (Uri) this.second;
                Result result = (Result) this.third;
                // Stays false if isReadable throws, so an unreadable tree ends as "not_bridge" and
                // no grant is taken.
                boolean readable = false;
                try {
                    readable = drive.isReadable(uri);
                } catch (Exception e) {
                    Log.w("UsbDrive", "picked tree unreadable: " + e);
                }
                ValueRef outcome = new ValueRef();
                outcome.value = "not_bridge";
                if (readable) {
                    try {
                        ((MainActivity) drive.activity).getContentResolver().takePersistableUriPermission(uri, 1);
                        String old = ((SharedPreferences) drive.prefs).getString("tree_uri", null);
                        ((SharedPreferences) drive.prefs).edit().putString("tree_uri", uri.toString()).apply();
                        // Releases the old grant only when a different tree was stored, so picking
                        // the same tree again keeps its grant. A failed release is only logged and
                        // the outcome stays "ok".
                        if (old != null && !old.equals(uri.toString())) {
                            try {
                                ((MainActivity) drive.activity).getContentResolver().releasePersistableUriPermission(Uri.parse(old), 1);
                            } catch (Exception e) {
                                Log.w("UsbDrive", "release: " + e);
                            }
                        }
                        outcome.value = "ok";
                    } catch (Exception e) {
                        Log.w("UsbDrive", "grant not persisted: " + e);
                        outcome.value = "cancelled";
                    }
                }
                ((Handler) drive.handler).post(new TaskRunner(8, result, outcome));
                return;
            case 1:
                Job job = (Job) this.second;
                Handler handler = (Handler) ((DriveBridge) this.first).handler;
                Result mainThread = (Result) this.third;
                // copyFile() runs on the current thread. Only its result or exception is posted,
                // with a kind code that depends on which catch matched.
                try {
                    // copyFile() throws these without declaring them; this lets the catches below compile.
                    if (false) {
                        throw (SizeMismatchException) null;
                    }
                    if (false) {
                        throw (FileNotFoundException) null;
                    }
                    Object value = job.copyFile();
                    handler.post(new TaskRunner(9, mainThread, value));
                } catch (SizeMismatchException e) {
                    handler.post(new TaskRunner(10, mainThread, e));
                } catch (FileNotFoundException e) {
                    handler.post(new TaskRunner(2, mainThread, e));
                } catch (SecurityException e) {
                    handler.post(new TaskRunner(3, mainThread, e));
                } catch (IllegalArgumentException e) {
                    handler.post(new TaskRunner(4, mainThread, e));
                } catch (IllegalStateException e) {
                    handler.post(new TaskRunner(5, mainThread, e));
                } catch (IOException e) {
                    handler.post(new TaskRunner(6, mainThread, e));
                } catch (Exception e) {
                    handler.post(new TaskRunner(7, mainThread, e));
                }
                return;
            case 2:
                ChannelOwner owner = (ChannelOwner) this.first;
                String method = (String) this.second;
                MethodChannel channel = owner.channel;
                // With no channel attached the call is dropped without error; third becomes the
                // call's arguments and replies are ignored.
                if (channel != null) {
                    channel.invokeMethod(method, this.third, null);
                }
                return;
            // Any kind other than 0, 1 or 2 comes here.
            default:
                ViewGroup viewGroup = (ViewGroup) this.first;
                View view = (View) this.second;
                ViewEffect effect = (ViewEffect) this.third;
                // endViewTransition lets the parent finish with the view it kept for the
                // transition; the effect is completed only after that.
                viewGroup.endViewTransition(view);
                ((EffectOperation) effect.info.operation).completeEffect(effect);
                return;
        }
    }

    /**
     * Always builds kind 1; the job goes into second and the bridge into first, matching the casts
     * in run().
     */
    public DispatchRunnable(Job job, DriveBridge bridge, Result mainThread) {
        this.kind = 1;
        this.second = job;
        this.first = bridge;
        this.third = mainThread;
    }
}
