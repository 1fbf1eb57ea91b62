/*
 * Tests for a substring, with an optional case-insensitive mode selected through a default mask.
 */
package unnamed;

/**
 * String helpers.
 */
public class StringsJVM {

    /** Whether s holds sub; mask bit 2 means ignoreCase was left at its default (false). */
    public static boolean contains(String s, String sub, boolean ignoreCase, int mask) {
        if ((mask & 2) != 0) {
            ignoreCase = false;
        }
        if (!ignoreCase) {
            return s.contains(sub);
        }
        // Tries every start position where sub still fits. An empty sub matches at 0, and a sub
        // longer than s never enters the loop.
        for (int i = 0; i + sub.length() <= s.length(); i++) {
            if (s.regionMatches(true, i, sub, 0, sub.length())) {
                return true;
            }
        }
        return false;
    }
}
