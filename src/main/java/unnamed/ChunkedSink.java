package unnamed;

/**
 * Writes each buffer as one HTTP chunk: hex length, CRLF, bytes, CRLF.
 */
public final class ChunkedSink implements FileWriter2 {
    public final DelegatingTimeout sink;
    public boolean closed;
    public final HttpStreamCodec connection;

    public ChunkedSink(HttpStreamCodec connection) {
        this.connection = connection;
        this.sink = new DelegatingTimeout(connection.sink.timeout());
    }

    @Override
    public Options timeout() {
        return sink;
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
        // Zero-length writes are skipped because a zero-size chunk would end the body.
        if (byteCount == 0L) return;

        this.connection.sink.writeHexadecimalUnsignedLong(byteCount);
        this.connection.sink.writeUtf8("\r\n");
        this.connection.sink.write(source, byteCount);
        this.connection.sink.writeUtf8("\r\n");
    }

    @Override
    public synchronized void close() {
        if (closed) return;
        // Set before writing, so a second close writes nothing; the zero chunk and blank line end
        // the body.
        closed = true;
        connection.sink.writeUtf8("0\r\n\r\n");
        HttpStreamCodec.detachTimeout(connection, sink);
        connection.state = 3;
    }
}
