package unnamed;

import java.io.Closeable;

/**
 * Where bytes are written.
 */
public interface ByteSink extends Closeable {
}
