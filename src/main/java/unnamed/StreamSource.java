/*
 * Adapts an InputStream to ByteSource and keeps a TimeoutPolicy alongside it; close passes
 * straight through to the wrapped stream.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

/**
 * A source that reads from an input stream.
 */
public class StreamSource implements ByteSource {

    public final InputStream in;
    public final TimeoutPolicy timeout;

    public StreamSource(InputStream in, TimeoutPolicy timeout) {
        this.in = in;
        this.timeout = timeout;
    }

    @Override
    public void close() throws IOException {
        in.close();
    }
}
