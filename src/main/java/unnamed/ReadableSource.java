/*
 * Reads bytes into a slice of the caller's buffer; close releases the source.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * A byte source that is read in pieces and then closed.
 */
public interface ReadableSource extends Closeable {

    int read(byte[] buffer, int offset, int length) throws IOException;
}
