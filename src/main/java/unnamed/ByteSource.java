package unnamed;

import java.io.Closeable;

/**
 * Where bytes are read from.
 */
public interface ByteSource extends Closeable {
}
