/*
 * Mirrors calls with default arguments: a bit set in mask marks a parameter as omitted, and the
 * method resets it to its default before doing the work.
 */
package unnamed;

public final class StringUtils {

    /**
     * The text without leading and trailing whitespace.
     */
    public static CharSequence trim(String text) {
        // String.trim removes chars up to U+0020 from both ends.
        return text.trim();
    }

    /**
     * Bit 2 of mask means ignoreCase was left out and is false.
     */
    public static boolean startsWith(String text, String prefix, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        // regionMatches returns false rather than throwing when prefix is longer than text.
        return text.regionMatches(ignoreCase, 0, prefix, 0, prefix.length());
    }

    /**
     * The index of c in s from start on, or -1. Mask bit 2 means start was left at its default
     * (0), mask bit 4 that ignoreCase was (false).
     */
    public static int indexOf(CharSequence s, char c, int start, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            start = 0;
        }
        if ((mask & 4) != 0) {
            ignoreCase = false;
        }
        // A negative start is clamped to 0. With ignoreCase, chars are compared lower-cased, so
        // 'A' matches 'a'.
        for (int i = Math.max(start, 0); i < s.length(); i++) {
            char d = s.charAt(i);
            if (d == c || ignoreCase && Character.toLowerCase(d) == Character.toLowerCase(c)) {
                return i;
            }
        }
        return -1;
    }
}
