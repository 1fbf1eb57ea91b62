/*
 * Formats byte counts for logs as short strings in binary or decimal units.
 */
package unnamed;

import java.util.Locale;

public class FrameLogger {

    /**
     * For example, 1536 gives "1.5 KiB" (si false) and 1500 gives "1.5 kB" (si true); values below
     * one unit stay in bytes.
     */
    public static String humanReadableByteCount(long bytes, boolean si) {
        int unit = si ? 1000 : 1024;
        if (bytes < unit) {
            return bytes + " B";
        }
        // The exponent is the floor of the logarithm in the chosen base: 1536 in base 1024 gives
        // about 1.06, so exp is 1 and the K prefix is picked.
        int exp = (int) (Math.log(bytes) / Math.log(unit));
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp - 1) + (si ? "" : "i");
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit, exp), pre);
    }
}
