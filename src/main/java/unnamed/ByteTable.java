/*
 * Two small helpers: formatting that does not depend on the device locale, and a case-insensitive
 * check for headers whose values carry credentials or cookies.
 */
package unnamed;

import java.util.Locale;

public final class ByteTable {

    /**
     * String.format in the US locale, so digits and separators do not change with the device.
     */
    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /**
     * Headers whose values must not appear in messages or logs.
     */
    public static boolean isSensitiveHeader(String name) {
        // The match ignores case, so "cookie" also counts; a null name throws
        // NullPointerException.
        return name.equalsIgnoreCase("Authorization")
                || name.equalsIgnoreCase("Cookie")
                || name.equalsIgnoreCase("Proxy-Authorization")
                || name.equalsIgnoreCase("Set-Cookie");
    }
}
