/*
 * Unchecked wrapper that lets an output IOException pass through methods that cannot throw it.
 */
package unnamed;

/**
 * An IOException met while writing the tree out, rethrown unchecked.
 */
public class HtmlSerializationException extends RuntimeException {
    public HtmlSerializationException(Throwable cause) {
        super(cause);
    }
}
