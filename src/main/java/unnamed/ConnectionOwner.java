/*
 * Holds the StreamConnection it was made with; the field never changes after construction.
 */
package unnamed;

/**
 * The side of a connection that takes what the peer opens; the tasks it queues reach their
 * connection through it.
 */
public class ConnectionOwner {
    public final StreamConnection connection;

    public ConnectionOwner(StreamConnection connection) {
        this.connection = connection;
    }
}
