/*
 * Runs one of three jobs for a Bridge drive, picked by kind. Kind 0 reports the chosen document
 * tree's state as "none", "ready" or "absent". Kind 1 lists the files under the tree's top-level
 * "flights" directory as maps of relPath and size. Any other kind wraps target in a new p_2. Every
 * Throwable, checked ones included, leaves invoke unchanged through sneakyThrow.
 */
package app.usb;

import android.net.Uri;
import android.provider.DocumentsContract;

import b.p_2;
import b.r_2;

import drive.DriveBridge;

import java.io.FileNotFoundException;
import java.util.ArrayList;

import kotlin.Pair;
import kotlin.collections.ArrayDeque;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

public final class DriveScanTask implements Function0 {
    public final int kind;
    public final Object target;

    public DriveScanTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        try {
            switch (kind) {
                case 0: {
                    DriveBridge drive = (DriveBridge) target;
                    Uri uri = drive.getTreeUri();
                    // If no tree Uri has been chosen, the state is "none". If isReadable rejects
                    // the tree, or throws while checking it, the state is "absent".
                    if (uri == null) {
                        return "none";
                    }
                    try {
                        if (drive.isReadable(uri)) {
                            return "ready";
                        }
                    } catch (Exception ignored) {
                    }
                    return "absent";
                }
                case 1: {
                    DriveBridge drive = (DriveBridge) target;
                    Uri uri = drive.getTreeUri();
                    if (uri == null) {
                        // Checked exceptions like this one still leave invoke() through sneakyThrow.
                        throw new FileNotFoundException("no Bridge drive chosen");
                    }

                    String rootId = DocumentsContract.getTreeDocumentId(uri);
                    ArrayList children = drive.listChildren(uri, rootId);
                    DocumentChild flights = null;
                    for (Object child : children) {
                        DocumentChild candidate = (DocumentChild) child;
                        // Only directories directly under the tree root are searched, and the name
                        // match ignores case, so "Flights" or "FLIGHTS" also qualifies.
                        if (candidate.isDirectory && candidate.name.equalsIgnoreCase("flights")) {
                            flights = candidate;
                            break;
                        }
                    }
                    if (flights == null) {
                        throw new FileNotFoundException("no flights directory");
                    }

                    ArrayList out = new ArrayList<>();
                    ArrayDeque queue = new ArrayDeque();
                    // Paths start with the literal "flights" whatever the folder's real case, so a
                    // file at Flights/a/log.csv is reported as "flights/a/log.csv".
                    queue.addLast(new Pair(flights.docId, "flights"));
                    int visited = 0;

                    // Bounded walk: at most 5000 directories, depth below 6 slashes, 20000 files.
                    while (!queue.isEmpty()) {
                        // removeLast takes the most recently added directory, so the walk is
                        // depth-first.
                        Pair entry = (Pair) queue.removeLast();
                        String docId = (String) entry.getFirst();
                        String rel = (String) entry.getSecond();
                        // visited counts directories as they are taken off the queue; the 5001st
                        // stops the walk before it is listed.
                        if (++visited > 5000) {
                            break;
                        }

                        ArrayList list = drive.listChildren(uri, docId);
                        for (Object item : list) {
                            DocumentChild c = (DocumentChild) item;
                            String childRel = rel + "/" + c.name;
                            if (c.isDirectory) {
                                int slashes = 0;
                                for (int i = 0; i < childRel.length(); ++i) {
                                    if (childRel.charAt(i) == '/') {
                                        ++slashes;
                                    }
                                }
                                // Example: "flights/a/b/c/d/e" has 5 slashes and is queued, while
                                // "flights/a/b/c/d/e/f" has 6 and is skipped along with its
                                // contents. Files inside any listed directory are recorded
                                // regardless of their own slash count.
                                if (slashes < 6) {
                                    queue.addLast(new Pair(c.docId, childRel));
                                }
                                continue;
                            }
                            Pair[] fileEntry = new Pair[]{new Pair("relPath", childRel), new Pair("size", c.size)};
                            out.add(MapsKt.mapOf(fileEntry));
                            // Reaching 20000 entries returns at once, even partway through a
                            // directory's listing.
                            if (out.size() >= 20000) {
                                return out;
                            }
                        }
                    }
                    return out;
                }
                default:
                    return new p_2((r_2) target);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Lets checked exceptions such as FileNotFoundException escape invoke(), which declares none.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
