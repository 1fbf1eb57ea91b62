package unnamed;

public final class StringUtils {

    /**
     * The text without leading and trailing whitespace.
     */
    public static CharSequence trim(String text) {
        return text.trim();
    }

    /**
     * Bit 2 of mask means ignoreCase was left out and is false.
     */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }
}
