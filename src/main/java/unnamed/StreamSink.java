/*
 * Adapts an OutputStream to ByteSink and keeps a TimeoutPolicy alongside it; close passes straight
 * through to the wrapped stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

/**
 * A sink that writes to an output stream.
 */
public class StreamSink implements ByteSink {

    public final OutputStream out;
    public final TimeoutPolicy timeout;

    public StreamSink(OutputStream out, TimeoutPolicy timeout) {
        this.out = out;
        this.timeout = timeout;
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
