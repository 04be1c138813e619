package app.usb;

import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.DocumentsContract;

import com.aviometrics.parabaro.MainActivity;

import drive.DriveBridge;
import task.Job;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Copies the document at {@code relativePath} (relative to the picked tree) into
 * {@code destinationPath}. Streams in 256 KiB chunks and posts a {@link CopyProgressNotifier}
 * at most every 100 ms. When the document reports a size, the number of bytes read must match
 * it, otherwise a {@link SizeMismatchException} is thrown. On any failure the partial
 * destination file is deleted.
 */
public final class DocumentCopier implements Job {
    public final DriveBridge bridge;
    public final String relativePath;
    public final String destinationPath;
    public final int taskId;

    public DocumentCopier(DriveBridge bridge, String relativePath, String destinationPath, int taskId) {
        this.bridge = bridge;
        this.relativePath = relativePath;
        this.destinationPath = destinationPath;
        this.taskId = taskId;
    }

    /**
     * Returns the number of bytes copied, boxed. Checked exceptions leave through rethrowUnchecked
     * with their own types, such as FileNotFoundException, SizeMismatchException or IOException.
     */
    @Override
    public final Object copyFile() {
        try {
            Handler handler = (Handler) bridge.handler;
            Uri tree = bridge.getTreeUri();
            if (tree == null) {
                throw new FileNotFoundException("no Bridge drive chosen");
            }
            String id = DocumentsContract.getTreeDocumentId(tree);
            // Resolve the relative path one component at a time from the tree root.
            List<String> components = new ArrayList<>();
            for (String part : relativePath.split("/")) {
                if (!part.isEmpty()) {
                    components.add(part);
                }
            }
            // A path made only of slashes, such as "/", or an empty path has no components and is
            // rejected as not found.
            if (components.isEmpty()) {
                throw new FileNotFoundException(relativePath);
            }
            DocumentChild child = null;
            for (int i = 0; i < components.size(); i++) {
                String name = components.get(i);
                // Each step lists the directory reached so far. id starts at the tree root and
                // becomes the matched child's id.
                List<DocumentChild> children = bridge.listChildren(tree, id);
                child = null;
                for (DocumentChild candidate : children) {
                    if (candidate.name.equals(name)) {
                        child = candidate;
                        break;
                    }
                }
                // Case-insensitive matching is only a fallback. If both "Log.txt" and "log.txt"
                // exist, an exact name wins; otherwise the first match in listing order is taken.
                if (child == null) {
                    for (DocumentChild candidate : children) {
                        if (candidate.name.equalsIgnoreCase(name)) {
                            child = candidate;
                            break;
                        }
                    }
                    if (child == null) {
                        throw new FileNotFoundException(relativePath);
                    }
                }
                // Every component except the last must be a directory. The last one is checked
                // below and must be a file.
                if (i < components.size() - 1 && !child.isDirectory) {
                    throw new FileNotFoundException(relativePath);
                }
                id = child.docId;
            }
            if (child.isDirectory) {
                throw new FileNotFoundException(relativePath + " is a directory");
            }

            Uri docUri = DocumentsContract.buildDocumentUriUsingTree(tree, child.docId);
            long expected = child.size; // negative when the size is unknown
            File dest = new File(destinationPath);
            long done = 0L;
            // The catch below also covers the size check, so a copy that read fully but has the
            // wrong size is deleted too.
            try {
                InputStream input = ((MainActivity) bridge.activity).getContentResolver().openInputStream(docUri);
                if (input == null) {
                    throw new FileNotFoundException(relativePath);
                }
                try (InputStream stream = input; FileOutputStream out = new FileOutputStream(dest)) {
                    // 256 * 1024 = 262144 bytes per read.
                    byte[] buf = new byte[256 * 1024];
                    long lastReport = 0L;
                    while (true) {
                        int read = stream.read(buf);
                        if (read < 0) {
                            break;
                        }
                        out.write(buf, 0, read);
                        done += read;
                        // elapsedRealtime does not jump when the wall clock is changed, so the
                        // throttle stays steady.
                        long now = SystemClock.elapsedRealtime();
                        if (now - lastReport >= 100) { // at most one progress update per 100 ms
                            handler.post(new CopyProgressNotifier(bridge, taskId, done, expected));
                            lastReport = now;
                        }
                    }
                    // Flush to storage before the stream is closed.
                    out.getFD().sync();
                }
                // This update is not throttled and is posted after the streams close, so the last
                // update carries the final count even when the size check then fails.
                handler.post(new CopyProgressNotifier(bridge, taskId, done, expected));
                // The size is checked only when one was reported. For example, expected 1000 with
                // done 998 throws, and the catch deletes the file.
                if (expected >= 0 && done != expected) {
                    throw new SizeMismatchException(relativePath + ": " + done + " of " + expected + " bytes");
                }
            } catch (Throwable error) {
                dest.delete(); // never leave a partial file behind
                throw error;
            }
            return done;
        } catch (Throwable thrown) {
            // The exception is rethrown unwrapped so DispatchRunnable can map each type to its own
            // result code.
            throw rethrowUnchecked(thrown);
        }
    }

    // copyFile() declares no checked exceptions; rethrow them unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
