/*
 * Drives the usb channel end to end on a Robolectric MainActivity. BridgeDriveProvider is
 * registered under the bridge.drive authority and serves a temporary folder whose file paths act
 * as document ids. pick answers the started tree picker and usb sends a single call; both then
 * call Dart.settle, so the executor's task and the main-thread answer finish before any assertion.
 * Tests cover picking and grants, status, the flights scan with its depth limit, and copying with
 * progress and errors.
 */
package com.aviometrics.parabaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import drive.BridgeDriveProvider;

/** The Bridge drive on the usb channel, served from a folder that the test makes. */
@RunWith(RobolectricTestRunner.class)
public class DriveTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private MainActivity activity;

    @Before
    public void start() {
        // The provider is registered before the activity is built, so it is in place when the
        // drive's queries run.
        Robolectric.setupContentProvider(BridgeDriveProvider.class, "bridge.drive");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Uri tree(File root) {
        // The tree's document id is the folder's path, so a path that does not exist gives a tree
        // that cannot be listed.
        return DocumentsContract.buildTreeDocumentUri("bridge.drive", root.getPath());
    }

    /** Calls pickTree and answers the picker with resultCode and the tree. */
    private Dart pick(int resultCode, Uri tree) throws Exception {
        Dart reply = Dart.call(activity.engine, "usb", "pickTree", null);
        // pickTree must already have started the picker for a result; receiveResult then hands the
        // answer back through the activity's result registry.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.getAction());
        shadowOf(activity).receiveResult(picker, resultCode, new Intent().setData(tree));
        // Settling lets any executor task and main-thread post from the answer complete before
        // reply is read.
        Dart.settle(activity.bridgeDrive);
        return reply;
    }

    private Object usb(String method, Object arguments) throws Exception {
        Dart reply = Dart.call(activity.engine, "usb", method, arguments);
        Dart.settle(activity.bridgeDrive);
        // Returns the error code when the call failed and the value otherwise, so one assertEquals
        // covers both, e.g. "not_ready".
        return reply.error != null ? reply.error : reply.value;
    }

    private File file(String path, int size) throws Exception {
        File file = new File(folder.getRoot(), path);
        file.getParentFile().mkdirs();
        // Files are zero-filled, so only their sizes matter to the scan and copy checks.
        Files.write(file.toPath(), new byte[size]);
        return file;
    }

    @Test
    public void pickTreeKeepsTheGrantAndTheTree() throws Exception {
        Uri tree = tree(folder.getRoot());
        assertEquals("ok", pick(Activity.RESULT_OK, tree).value);
        assertEquals(tree, activity.bridgeDrive.getTreeUri());
        // The tree's permission must be persisted, not just its URI stored.
        assertEquals(tree, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());
    }

    @Test
    public void pickTreeReleasesTheOldGrantAndAnswersNotBridgeOrCancelled() throws Exception {
        pick(Activity.RESULT_OK, tree(folder.getRoot()));
        Uri second = tree(folder.newFolder("second"));
        assertEquals("ok", pick(Activity.RESULT_OK, second).value);
        // Exactly one persisted grant shows that the first tree's grant was released when the
        // second tree was picked.
        assertEquals(1, activity.getContentResolver().getPersistedUriPermissions().size());
        assertEquals(second, activity.getContentResolver().getPersistedUriPermissions().get(0).getUri());

        assertEquals("not_bridge", pick(Activity.RESULT_OK, tree(new File(folder.getRoot(), "missing"))).value);
        assertEquals("cancelled", pick(Activity.RESULT_CANCELED, second).value);
        // Neither a failed pick nor a cancelled one replaces the kept tree.
        assertEquals(second, activity.bridgeDrive.getTreeUri());

        // Clearing the registry's keys makes the picker launch fail, and the test expects that
        // failure to surface from the channel call as IllegalStateException.
        activity.registry.keyToRc.clear();
        assertThrows(IllegalStateException.class, () -> Dart.call(activity.engine, "usb", "pickTree", null));
    }

    @Test
    public void statusIsNoneReadyOrAbsent() throws Exception {
        // Status is none with no tree picked, ready with a listable tree, and absent once the
        // picked root is gone.
        assertEquals("none", usb("status", null));
        File root = folder.newFolder("drive");
        pick(Activity.RESULT_OK, tree(root));
        assertEquals("ready", usb("status", null));
        root.delete();
        assertEquals("absent", usb("status", null));
    }

    @Test
    public void scanListsTheFlights() throws Exception {
        file("Flights/a.bin", 3);
        file("Flights/2024/b.bin", 5);
        pick(Activity.RESULT_OK, tree(folder.getRoot()));
        List<?> flights = (List<?>) usb("scan", null);
        assertEquals(2, flights.size());
        // Relative paths come back lowercased, so Flights becomes flights, and sizes come back as
        // Long.
        assertTrue(flights.contains(Map.of("relPath", "flights/a.bin", "size", 3L)));
        assertTrue(flights.contains(Map.of("relPath", "flights/2024/b.bin", "size", 5L)));
    }

    @Test
    public void scanStopsAtTheDepthLimitAndNeedsATreeAndAFlightsFolder() throws Exception {
        assertEquals("not_ready", usb("scan", null));
        // A file named flights is not a folder, so scan still answers not_ready even with a tree
        // picked.
        file("flights", 1);
        pick(Activity.RESULT_OK, tree(folder.getRoot()));
        assertEquals("not_ready", usb("scan", null));

        folder.getRoot().toPath().resolve("flights").toFile().delete();
        // kept.bin sits five folders below flights and is listed, while skipped.bin sits six below
        // and is left out.
        file("flights/a/b/c/d/e/kept.bin", 1);
        file("flights/a/b/c/d/e/f/skipped.bin", 1);
        assertEquals(List.of(Map.of("relPath", "flights/a/b/c/d/e/kept.bin", "size", 1L)), usb("scan", null));
    }

    @Test
    public void copyCopiesTheFileAndReportsProgress() throws Exception {
        file("flights/log.bin", 300_000);
        List<Object> progress = new ArrayList<>();
        // Replacing the Dart handler for the usb channel captures each progress call the bridge
        // sends back; the last one must report done equal to total.
        activity.engine.getDartExecutor().getBinaryMessenger().dartHandlers.put("com.aviometrics.parabaro/usb", (call, result) -> progress.add(call.arguments));
        pick(Activity.RESULT_OK, tree(folder.getRoot()));
        File dest = new File(folder.getRoot(), "copy.bin");

        // The answer is the number of bytes copied, and the file at dest must have that same
        // length.
        assertEquals(300_000L, usb("copy", Map.of("relPath", "flights/log.bin", "dest", dest.getPath(), "id", 7)));
        assertEquals(300_000L, dest.length());
        assertEquals(Map.of("id", 7, "done", 300_000L, "total", 300_000L), progress.get(progress.size() - 1));
    }

    @Test
    public void copyPrefersTheExactNameAndAnswersItsErrors() throws Exception {
        file("flights/Log.txt", 4);
        file("flights/log.txt", 2);
        file("flights/dir/inner.txt", 1);
        pick(Activity.RESULT_OK, tree(folder.getRoot()));
        String dest = new File(folder.getRoot(), "copy.txt").getPath();

        // Exact names win over case-insensitive ones. flights/log.txt gives the 2-byte file.
        // FLIGHTS/Log.txt reaches the folder regardless of case but then picks the 4-byte Log.txt
        // by its exact name.
        assertEquals(2L, usb("copy", Map.of("relPath", "flights/log.txt", "dest", dest, "id", 1)));
        assertEquals(4L, usb("copy", Map.of("relPath", "FLIGHTS/Log.txt", "dest", dest, "id", 1)));
        // A folder, a missing name and a path that continues through a file each answer not_ready.
        assertEquals("not_ready", usb("copy", Map.of("relPath", "flights/dir", "dest", dest, "id", 1)));
        assertEquals("not_ready", usb("copy", Map.of("relPath", "flights/none.txt", "dest", dest, "id", 1)));
        assertEquals("not_ready", usb("copy", Map.of("relPath", "flights/log.txt/x", "dest", dest, "id", 1)));

        // A /proc file reports size 0 but gives bytes: the copy is short and leaves nothing behind.
        File partial = new File(folder.getRoot(), "partial.txt");
        Files.createSymbolicLink(new File(folder.getRoot(), "flights/stat").toPath(), new File("/proc/self/stat").toPath());
        assertEquals("short", usb("copy", Map.of("relPath", "flights/stat", "dest", partial.getPath(), "id", 1)));
        assertFalse(partial.exists());
        // The earlier pick's Result must have been cleared once its answer was sent.
        assertNull(activity.bridgeDrive.pendingResult);
    }
}
