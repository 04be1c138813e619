package app.usb;

import channel.PlatformChannel;
import collection.Maps;
import drive.DriveBridge;
import tuple.Entry;

/** Sends one copyProgress update (id, bytes done, total) over the bridge's channel. */
public final class CopyProgressNotifier implements Runnable {
    public final DriveBridge bridge;
    public final int id;
    public final long done;
    public final long total;

    public CopyProgressNotifier(DriveBridge bridge, int id, long done, long total) {
        this.bridge = bridge;
        this.id = id;
        this.done = done;
        this.total = total;
    }

    @Override
    public final void run() {
        // Runs on the handler's thread. total is passed through unchanged, so it is negative when
        // the size is unknown.
        PlatformChannel channel = (PlatformChannel) bridge.channel;
        channel.invoke("copyProgress", Maps.mapOf(new Entry[]{
            new Entry("id", id),
            new Entry("done", done),
            new Entry("total", total),
        }), null);
    }
}
