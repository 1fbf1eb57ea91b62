/*
 * Writes a body in HTTP chunked encoding onto the codec's sink. Each write emits a hex length
 * line, the bytes and a CRLF, and close emits the zero-length chunk that ends the body. After
 * close, writes throw and flush does nothing.
 */
package unnamed;

import okio.Buffer;
import okio.Sink;
import okio.Timeout;

public final class ChunkedSink implements Sink {
    public final DelegatingTimeout timeout;
    public boolean closed;
    public final HttpStreamCodec connection;

    public ChunkedSink(HttpStreamCodec connection) {
        this.connection = connection;
        this.timeout = new DelegatingTimeout(connection.sink.timeout());
    }

    @Override
    public Timeout timeout() {
        return timeout;
    }

    @Override
    public synchronized void flush() {
        if (!closed) {
            this.connection.sink.flush();
        }
    }

    @Override
    public void write(Buffer source, long byteCount) {
        if (closed) {
            throw new IllegalStateException("closed");
        }
        // An empty write is skipped, since a zero-length chunk would end the body early.
        if (byteCount == 0L) return;

        // For example, 26 bytes go out as "1a\r\n", then the 26 bytes, then "\r\n".
        this.connection.sink.writeHexadecimalUnsignedLong(byteCount);
        this.connection.sink.writeUtf8("\r\n");
        this.connection.sink.write(source, byteCount);
        this.connection.sink.writeUtf8("\r\n");
    }

    @Override
    public synchronized void close() {
        // The closed flag makes a second close write nothing, so the terminator appears only once.
        if (closed) return;
        closed = true;
        connection.sink.writeUtf8("0\r\n\r\n");
        HttpStreamCodec.detachTimeout(connection, timeout);
        connection.state = 3;
    }
}
