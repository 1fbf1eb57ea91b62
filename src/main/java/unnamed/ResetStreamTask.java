/*
 * One-shot task that writes a stream reset with the given id and error code through the
 * connection's writer. If that write throws IOException, the whole connection is closed with
 * PROTOCOL_ERROR.
 */
package unnamed;

import java.io.IOException;

public final class ResetStreamTask extends NamedTask {
    public final StreamConnection connection;
    public final int streamId;
    public final StreamErrorCode errorCode;

    /**
     * The outer name and outer cancel flag are not stored; only name and cancelable reach the
     * superclass.
     */
    public ResetStreamTask(String outerName, boolean outerCancelable, String name, boolean cancelable,
                           StreamConnection connection, int streamId, StreamErrorCode errorCode) {
        super(name, cancelable);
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
            this.connection.writer.resetStream(this.streamId, this.errorCode);
        } catch (IOException e) {
            // The same code is passed as both close arguments, along with the failure.
            StreamErrorCode code = StreamErrorCode.PROTOCOL_ERROR;
            this.connection.close(code, code, e);
        }
        // -1 is returned whether the write succeeded or failed.
        return -1L;
    }
}
