/*
 * Exceptions from GuidePrefs.copyStream, such as a failed read or write, reach the caller
 * unchanged.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stream helpers; the copy is GuidePrefs'.
 */
public class StreamUtils {

    /** Copies everything from is to os; neither stream is closed. */
    public static void copy(InputStream is, OutputStream os) throws IOException {
        GuidePrefs.copyStream(is, os);
    }
}
