/*
 * Instances are posted to the bridge's Handler, so the channel call runs on that handler's thread
 * and not on the copying thread. run() builds a three-entry map and invokes "copyProgress" with a
 * null result callback, so any reply from the other side is ignored.
 */
package app.usb;

import drive.DriveBridge;

import io.flutter.plugin.common.MethodChannel;

import kotlin.Pair;
import kotlin.collections.MapsKt;

/** Sends one copyProgress update (id, bytes done, total) over the bridge's channel. */
public final class CopyProgressNotifier implements Runnable {
    public final DriveBridge bridge;
    public final int id;
    public final long done;
    /**
     * Holds the document's reported size as given, so it is negative when that size is unknown.
     */
    public final long total;

    public CopyProgressNotifier(DriveBridge bridge, int id, long done, long total) {
        this.bridge = bridge;
        this.id = id;
        this.done = done;
        this.total = total;
    }

    @Override
    public final void run() {
        MethodChannel channel = bridge.channel;
        channel.invokeMethod("copyProgress", MapsKt.mapOf(new Pair[]{
            new Pair("id", id),
            new Pair("done", done),
            new Pair("total", total),
        }), null);
    }
}
