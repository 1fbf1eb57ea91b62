/*
 * Frame writer shared by a connection. Both public methods are synchronized, so the header and
 * payload of one frame are never interleaved with another frame's bytes.
 */
package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes a connection's HTTP/2 frames to its output: a frame is a 9-byte header (24-bit length,
 * type, flags, stream id) and its payload.
 */
public class Http2Writer {
    public final StreamConnection connection;
    public final DataOutputStream out;

    public Http2Writer(StreamConnection connection, OutputStream out) {
        this.connection = connection;
        this.out = new DataOutputStream(out);
    }

    /** A RST_STREAM frame that carries the error code. */
    public synchronized void resetStream(int streamId, StreamErrorCode errorCode) throws IOException {
        // RST_STREAM is frame type 0x3 with a 4-byte payload, which is the 32-bit error code.
        frameHeader(streamId, 4, 0x3, 0);
        out.writeInt(errorCode.httpCode);
        out.flush();
    }

    /** A PING frame (an ack when ack is true); a failed write closes the connection. */
    public synchronized void ping(boolean ack, int payload1, int payload2) {
        try {
            // PING is type 0x6 on stream 0 with an 8-byte payload; flag 0x1 marks an ack.
            frameHeader(0, 8, 0x6, ack ? 0x1 : 0);
            out.writeInt(payload1);
            out.writeInt(payload2);
            out.flush();
        } catch (IOException e) {
            // A failed ping write is not thrown; it closes the whole connection, with
            // PROTOCOL_ERROR given as both codes.
            connection.close(StreamErrorCode.PROTOCOL_ERROR, StreamErrorCode.PROTOCOL_ERROR, e);
        }
    }

    private void frameHeader(int streamId, int length, int type, int flags) throws IOException {
        // A length of 8 is written as the bytes 00 00 08: the high byte comes first, then
        // writeShort writes the low 16 bits.
        out.writeByte(length >>> 16);
        out.writeShort(length);
        out.writeByte(type);
        out.writeByte(flags);
        // Clears the top bit, which is reserved in the stream id field.
        out.writeInt(streamId & 0x7fffffff);
    }
}
