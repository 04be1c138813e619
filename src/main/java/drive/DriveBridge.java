/*
 * Serves the usb channel's drive calls. pickTree keeps its Result in pendingResult and opens the
 * system tree picker. Status, scan and copy each queue one task on the single-thread executor,
 * wrapped in DispatchRunnable with this bridge and the Result. Because one thread runs those
 * tasks, drive work never overlaps and runs in call order. The picked tree's URI is read from the
 * usb_drive preferences, and isReadable and listChildren read the tree through the activity's
 * content resolver.
 */
package drive;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.usb.ActivityLaunchFunction;
import app.usb.DispatchRunnable;
import app.usb.DocumentChild;
import app.usb.DocumentCopier;
import app.usb.DriveScanTask;
import com.aviometrics.parabaro.MainActivity;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.MethodChannel.MethodCallHandler;
import io.flutter.plugin.common.MethodChannel.Result;

/**
 * The Bridge drive on the usb channel: picks its document tree, reports its status, scans its
 * flights and copies files off it. Drive work runs on the executor; answers come on handler.
 */
public final class DriveBridge implements MethodCallHandler {
    /**
     * listChildren reads these columns by position, so this order must match its indices 0 to 3:
     * id, display name, MIME type, size.
     */
    private static final String[] COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_SIZE};

    public final MainActivity activity;
    public final SharedPreferences prefs;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Status, scan and copy tasks run one after another in the order they were called. The tests'
     * settle relies on this when it waits on an empty task to know every earlier task is done.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final MethodChannel channel;
    /**
     * Holds the pickTree call's Result until the picker answers; a second pickTree before then
     * overwrites the earlier one.
     */
    public Result pendingResult;

    public DriveBridge(MainActivity activity, MethodChannel channel) {
        this.activity = activity;
        this.channel = channel;
        this.prefs = activity.getSharedPreferences("usb_drive", Context.MODE_PRIVATE);
    }

    @Override
    public void onMethodCall(MethodCall call, Result result) {
        // String.valueOf turns a null method name into "null", so it falls to the default branch
        // instead of throwing in the switch.
        switch (String.valueOf(call.method)) {
            case "pickTree":
                pendingResult = result;
                // The picker is launched on the calling thread and no answer is sent here; the
                // answer comes later through pendingResult.
                new ActivityLaunchFunction(0, activity).invoke(new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE));
                return;
            case "status":
                executor.execute(new DispatchRunnable(new DriveScanTask(0, this)::invoke, this, result));
                return;
            case "scan":
                executor.execute(new DispatchRunnable(new DriveScanTask(1, this)::invoke, this, result));
                return;
            case "copy":
                // Arguments are read before the task is queued. id is taken as Number because the
                // standard codec may deliver an int as Integer or Long, and a missing id throws
                // here before any work starts.
                DocumentCopier copier = new DocumentCopier(this, call.argument("relPath"),
                        call.argument("dest"), call.<Number>argument("id").intValue());
                executor.execute(new DispatchRunnable(copier, this, result));
                return;
            default:
                // Any other method name is answered through the Result's a(), which the tests'
                // Dart records as not implemented.
                result.a();
        }
    }

    /** The picked tree, or null before one is picked. */
    public Uri getTreeUri() {
        String tree = prefs.getString("tree_uri", null);
        return tree == null ? null : Uri.parse(tree);
    }

    /** True when the tree's root can be listed; throws otherwise. */
    public boolean isReadable(Uri tree) {
        // Any failure to list propagates as an exception, so true only means the root listing
        // succeeded; the status test expects "absent" once the picked root folder is deleted.
        listChildren(tree, DocumentsContract.getTreeDocumentId(tree));
        return true;
    }

    /** The children of a document in the tree; -1 stands for an unknown size. */
    public ArrayList<DocumentChild> listChildren(Uri tree, String docId) {
        ArrayList<DocumentChild> children = new ArrayList<>();
        // Building the children URI on the tree makes the query run under the tree's grant rather
        // than needing a separate document permission.
        Uri uri = DocumentsContract.buildChildDocumentsUriUsingTree(tree, docId);
        // try-with-resources closes the cursor even when reading a row throws.
        try (Cursor cursor = activity.getContentResolver().query(uri, COLUMNS, null, null, null)) {
            while (cursor.moveToNext()) {
                // Only rows whose MIME type equals Document.MIME_TYPE_DIR count as directories,
                // and a null size column becomes -1.
                children.add(new DocumentChild(cursor.getString(0), cursor.getString(1),
                        Document.MIME_TYPE_DIR.equals(cursor.getString(2)), cursor.isNull(3) ? -1 : cursor.getLong(3)));
            }
        }
        return children;
    }
}
