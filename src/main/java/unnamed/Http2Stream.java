/*
 * A stream kept by id in its connection; only the first close counts.
 */
package unnamed;

import java.io.IOException;

/**
 * One stream of an HTTP/2 connection; closing it with an error code removes it from the
 * connection.
 */
public class Http2Stream implements Http2StreamHandle {
    public final StreamConnection connection;
    public final int id;
    public StreamErrorCode errorCode;

    public Http2Stream(StreamConnection connection, int id) {
        this.connection = connection;
        this.id = id;
    }

    @Override
    public void close(StreamErrorCode errorCode, IOException errorException) {
        // A stream that is already closed keeps its first error code; later closes change nothing
        // and do not touch the stream map again.
        if (this.errorCode != null) {
            return;
        }
        this.errorCode = errorCode;
        connection.streams.remove(id);
    }
}
