/*
 * Keeps a file with a user count and at most one open stream to it; every method locks the
 * instance, so counting, opening and closing do not interleave across threads.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A downloaded page in the image store. obtain/release count its users. openInputStream opens the
 * file, close closes the stream last opened.
 */
public class CachedImageSource {
    public final File file;
    public int users;
    private InputStream stream;

    public CachedImageSource(File file) {
        this.file = file;
    }

    public synchronized void obtain() {
        users++;
    }

    public synchronized void release() {
        users--;
    }

    public synchronized InputStream openInputStream() throws IOException {
        // A stream from an earlier call is closed first, so only the newest stream is tracked and
        // closed later.
        close();
        stream = new FileInputStream(file);
        return stream;
    }

    public synchronized void close() {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                // Ignore
            }
            // Cleared so that a second close, or the next open, does nothing with the old stream.
            stream = null;
        }
    }
}
