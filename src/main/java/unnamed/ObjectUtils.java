/*
 * Null-tolerant equality: two nulls match, and otherwise a non-null a decides through its equals.
 */
package unnamed;

/**
 * Object helpers.
 */
public class ObjectUtils {
    /** Equal by equals, with two nulls equal. */
    public static boolean areEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
