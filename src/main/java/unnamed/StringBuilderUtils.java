/*
 * create starts a builder from one string, and newBuilder concatenates two, so "ab" and "c" give
 * "abc".
 */
package unnamed;

/**
 * StringBuilder helpers.
 */
public class StringBuilderUtils {

    public static StringBuilder create(String start) {
        return new StringBuilder(start);
    }

    /** A builder that holds first followed by second. */
    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
