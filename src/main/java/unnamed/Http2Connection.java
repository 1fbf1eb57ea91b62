/*
 * Connection subclass that answers pings from the peer.
 */
package unnamed;

import java.io.OutputStream;

/**
 * An HTTP/2 connection: its streams ({@link StreamConnection}) and the ping answers it owes.
 */
public class Http2Connection extends StreamConnection {
    public Http2Connection(String name, OutputStream out) {
        super(name, out);
    }

    /** The peer pinged: an ack with the same payload is queued. */
    public void onPing(int payload1, int payload2) {
        // Every ping task shares one name built from the connection's name; both payload words go
        // to the task together with this connection.
        String taskName = name + " ping";
        queue.execute(new DelayedTask(taskName, true, taskName, true, this, payload1, payload2));
    }
}
