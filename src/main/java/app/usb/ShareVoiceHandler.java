/*
 * Bridges three Android actions to Dart for MainActivity. onActivityResult completes the pending
 * tree-pick request on the activity's DriveBridge, handing an accepted Uri to the drive's
 * executor. onMethodCall starts, stops and queries BridgeVoiceService when kind is 1, and
 * otherwise opens the system share chooser for a file or for text. Replies only report whether a
 * step was started: failures answer false, and unknown methods answer result.a().
 */
package app.usb;

import io.flutter.plugin.common.MethodChannel.MethodCallHandler;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.aviometrics.parabaro.BridgeVoiceService;
import com.aviometrics.parabaro.MainActivity;

import drive.DriveBridge;

import java.io.File;
import java.util.concurrent.ExecutorService;

import kotlin.jvm.internal.Intrinsics;

import io.flutter.plugin.common.MethodCall;

import io.flutter.plugin.common.MethodChannel.Result;

/**
 * Handles the voice-service channel (kind 1) and the share channel (any other kind), and
 * receives the document-tree picker result.
 */
public final class ShareVoiceHandler implements ActivityResultCallback, MethodCallHandler {
    /**
     * Chooses the channel that onMethodCall serves; onActivityResult ignores it.
     */
    public final int kind;
    public final MainActivity activity;

    /** Hands the picked tree Uri to the drive on its executor, or answers "cancelled". */
    @Override
    public void onActivityResult(Object o) {
        ActivityResult activityResult = (ActivityResult) o;
        DriveBridge drive = this.activity.bridgeDrive;
        if (drive != null) {
            int resultCode = activityResult.getResultCode();
            Intent intent = activityResult.getData();
            Result pending = drive.pendingResult;
            if (pending != null) {
                // The pending Result is cleared before any reply, so it is answered at most once
                // and a later picker result finds nothing to answer.
                drive.pendingResult = null;
                Uri uri = intent != null ? intent.getData() : null;
                // -1 is Activity.RESULT_OK; any other code, or a result with no data Uri, answers
                // "cancelled". With no drive or no pending request, the result is dropped.
                if (resultCode != -1 || uri == null) {
                    pending.c("cancelled");
                    return;
                }
                ((ExecutorService) drive.executor).execute(new DispatchRunnable(drive, uri, pending, 0));
            }
        }
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        switch (kind) {
            case 1: {
                Context context = this.activity;
                // The same explicit Intent targets BridgeVoiceService for both start and stop, so
                // stop needs no extras.
                Intent intent = new Intent(context, BridgeVoiceService.class);
                String method = call.method;
                if (method != null) {
                    switch (method) {
                        case "isRunning":
                            // Reports the static running flag of BridgeVoiceService without
                            // starting or binding the service.
                            result.c(BridgeVoiceService.running);
                            return;
                        case "start":
                            try {
                                String title = call.argument("title");
                                // title and text are optional; an absent one is simply not put on
                                // the Intent.
                                if (title != null) {
                                    intent.putExtra("title", title);
                                }
                                String text = call.argument("text");
                                if (text != null) {
                                    intent.putExtra("text", text);
                                }
                                // From API 26 a plain startService is restricted for background
                                // starts, so the start goes through ContextCompat.startForegroundService there.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    ContextCompat.startForegroundService(context, intent);
                                } else {
                                    context.startService(intent);
                                }
                                result.c(Boolean.TRUE);
                                return;
                            } catch (Exception e) {
                                // Any exception from the start call, such as a refused start,
                                // answers false rather than an error.
                                result.c(Boolean.FALSE);
                                return;
                            }
                        case "stop":
                            // Answers true whether or not the service was running.
                            context.stopService(intent);
                            result.c(Boolean.TRUE);
                            return;
                        default:
                            break;
                    }
                }
                // Reached for a null method name as well as for unknown ones.
                result.a();
                return;
            }
            default: {
                Context context = this.activity;
                String method = call.method;
                if (Intrinsics.areEqual(method, "shareFile")) {
                    String path = call.argument("path");
                    String mime = call.argument("mime");
                    if (mime == null) {
                        // mime defaults to a generic binary type and title to empty; only a
                        // missing path answers false at once.
                        mime = "application/octet-stream";
                    }
                    String title = call.argument("title");
                    if (title == null) {
                        title = "";
                    }
                    if (path == null) {
                        result.c(Boolean.FALSE);
                        return;
                    }
                    boolean shared = false;
                    try {
                        File file = new File(path);
                        if (file.exists()) {
                            // The authority must match a FileProvider declared for this package; a
                            // file outside its configured paths makes getUriForFile throw, which
                            // is caught and answers false.
                            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
                            Intent intent = new Intent("android.intent.action.SEND");
                            intent.setType(mime);
                            // The file travels as a content Uri in EXTRA_STREAM, not as a path, so
                            // the receiver reads it through the provider.
                            intent.putExtra("android.intent.extra.STREAM", uri);
                            if (title.length() > 0) {
                                intent.putExtra("android.intent.extra.SUBJECT", title);
                            }
                            // FLAG_GRANT_READ_URI_PERMISSION
                            intent.addFlags(1);
                            // An empty title gives the chooser no title and the Intent no subject.
                            // shared only means the chooser was opened, not that the user sent
                            // anything.
                            Intent createChooser = Intent.createChooser(intent, title.length() != 0 ? title : null);
                            context.startActivity(createChooser);
                            shared = true;
                        }
                    } catch (Exception ignored) {
                    }
                    // Also false when the file does not exist.
                    result.c(shared);
                    return;
                }
                if (Intrinsics.areEqual(method, "shareText")) {
                    String text = call.argument("text");
                    String title = call.argument("title");
                    if (title == null) {
                        title = "";
                    }
                    Boolean shared = Boolean.FALSE;
                    // A null text answers false without starting anything; a failed startActivity
                    // also answers false.
                    if (text != null) {
                        boolean started = false;
                        try {
                            Intent intent2 = new Intent("android.intent.action.SEND");
                            intent2.setType("text/plain");
                            intent2.putExtra("android.intent.extra.TEXT", text);
                            if (title.length() > 0) {
                                intent2.putExtra("android.intent.extra.SUBJECT", title);
                            }
                            Intent createChooser2 = Intent.createChooser(intent2, title.length() != 0 ? title : null);
                            context.startActivity(createChooser2);
                            started = true;
                        } catch (Exception ignored2) {
                        }
                        shared = started;
                    }
                    result.c(shared);
                    return;
                }
                result.a();
                return;
            }
        }
    }

    public ShareVoiceHandler(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }
}
