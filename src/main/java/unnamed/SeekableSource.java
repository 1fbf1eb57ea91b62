/*
 * A byte source whose position can be read and moved with seek, and compared against its length.
 */
package unnamed;

import java.io.IOException;

/**
 * A byte source with a position that can be moved.
 */
public interface SeekableSource {

    long getPosition() throws IOException;

    long length() throws IOException;

    void seek(long position) throws IOException;
}
