/*
 * Lets a listener close a stream, given an error code and a cause.
 */
package unnamed;

import java.io.IOException;

/**
 * A stream as the connection's listener is handed it.
 */
public interface Http2StreamHandle {
    void close(StreamErrorCode errorCode, IOException errorException) throws IOException;
}
