/*
 * Pools StringBuilders per thread so text can be built without fresh allocations. borrowBuilder
 * takes a builder from the pool or makes one, and releaseBuilder returns the text and may put the
 * emptied builder back. appendNormalisedWhitespace collapses whitespace runs into a caller's
 * builder.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * String helpers for the HTML tree.
 */
public final class StringUtil {
    /**
     * Serves both as the capacity of new builders and as the longest length a builder may have and
     * still be pooled.
     */
    private static final int MAX_POOLED_LENGTH = 8 * 1024;
    private static final int MAX_POOL_SIZE = 8;
    /**
     * Each thread gets its own ArrayDeque, so the pool needs no locking.
     */
    private static final ThreadLocal<ArrayDeque<StringBuilder>> POOL = ThreadLocal.withInitial(ArrayDeque::new);

    private StringUtil() {
    }

    /** An empty builder, reused from this thread's pool when one is free. */
    public static StringBuilder borrowBuilder() {
        StringBuilder sb = POOL.get().poll();
        return sb != null ? sb : new StringBuilder(MAX_POOLED_LENGTH);
    }

    /** Returns the builder's text and gives a builder that has not grown too big back to the pool. */
    public static String releaseBuilder(StringBuilder sb) {
        // The text must be taken before setLength(0), otherwise a pooled builder would yield an
        // empty string.
        String string = sb.toString();
        ArrayDeque<StringBuilder> pool = POOL.get();
        // At most 8 builders are kept. A builder longer than 8192 chars, or one arriving when the
        // pool is full, is simply dropped.
        if (sb.length() <= MAX_POOLED_LENGTH && pool.size() < MAX_POOL_SIZE) {
            sb.setLength(0);
            pool.push(sb);
        }
        return string;
    }

    /**
     * Appends the string with each run of whitespace (nbsp included) as one space; with
     * stripLeading, whitespace before the first other character is dropped.
     */
    public static void appendNormalisedWhitespace(StringBuilder accum, String string, boolean stripLeading) {
        boolean lastWasWhite = false;
        boolean reachedNonWhite = false;
        for (int i = 0; i < string.length(); ) {
            int c = string.codePointAt(i);
            // Advancing by the code point's char count keeps a surrogate pair together.
            i += Character.charCount(c);
            if (c == ' ' || c == '\t' || c == '\n' || c == '\f' || c == '\r' || c == 0xA0) {
                // With stripLeading, "  a \t b" becomes "a b": leading blanks are skipped and the
                // tab and space after the first space are dropped. Trailing whitespace still
                // becomes one space.
                if ((stripLeading && !reachedNonWhite) || lastWasWhite) {
                    continue;
                }
                accum.append(' ');
                lastWasWhite = true;
            } else {
                accum.appendCodePoint(c);
                lastWasWhite = false;
                reachedNonWhite = true;
            }
        }
    }
}
