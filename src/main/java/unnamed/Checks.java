/*
 * Static guards that throw on bad arguments or bad state; each returns normally when its condition
 * holds.
 */
package unnamed;

/**
 * Argument and state checks.
 */
public class Checks {
    /** The shared empty active state that a job's state becomes when its only node is unlinked. */
    public static final EmptyState emptyActive = new EmptyState();

    public static void notNull(Object obj) {
        if (obj == null) {
            // notNull throws IllegalArgumentException, whereas checkNotNull throws
            // NullPointerException.
            throw new IllegalArgumentException("Object must not be null");
        }
    }

    public static void notEmpty(String string) {
        // Both null and a zero-length string fail, while a string of spaces passes.
        if (string == null || string.length() == 0) {
            throw new IllegalArgumentException("String must not be empty");
        }
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException();
        }
    }

    public static void checkNotNull(Object obj, Object message) {
        if (obj == null) {
            // String.valueOf turns a null message into the text "null".
            throw new NullPointerException(String.valueOf(message));
        }
    }

    public static void checkState(boolean expression) {
        if (!expression) {
            // Thrown with no message whenever the expression is false.
            throw new IllegalStateException();
        }
    }
}
