/*
 * Declares opening an input or output stream, either of which may throw IOException, plus close to
 * release it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Opens one stream at a time on a file; close releases it so another can be opened.
 */
public interface StreamPipe {
    InputStream openInput() throws IOException;

    OutputStream openOutput() throws IOException;

    void close();
}
