package unnamed;

import java.io.IOException;

/**
 * Sends a reset for streamId with errorCode on the connection's writer.
 */
public final class ResetStreamTask extends NamedTask {
    public final StreamConnection connection;
    public final int streamId;
    public final StreamErrorCode errorCode;

    public ResetStreamTask(String name, boolean flag, String str, boolean refCount,
                           StreamConnection connection, int streamId, StreamErrorCode errorCode) {
        super(str, refCount);
        this.connection = connection;
        this.streamId = streamId;
        this.errorCode = errorCode;
    }

    @Override
    public long runOnce() {
        try {
            if (false) {
                throw (IOException) null;
            }
            StreamConnection connection = this.connection;
            connection.writer.resetStream(this.streamId, this.errorCode);
        } catch (IOException e) {
            // A failed write closes the whole connection with PROTOCOL_ERROR for both codes,
            // passing the IOException as the cause.
            StreamConnection connection = this.connection;
            StreamErrorCode code = StreamErrorCode.PROTOCOL_ERROR;
            connection.close(code, code, e);
        }
        // Returns -1 whether or not the write succeeded.
        return -1L;
    }
}
