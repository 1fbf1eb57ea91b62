package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The app's settings under another name; every setting is Settings'.
 */
public class GuidePrefs extends Settings {

    /** Copies the rest of the input to the output. */
    public static void copy(InputStream is, OutputStream os) throws IOException {
        byte[] buffer = new byte[8192];
        for (int n; (n = is.read(buffer)) != -1; ) {
            os.write(buffer, 0, n);
        }
    }
}
