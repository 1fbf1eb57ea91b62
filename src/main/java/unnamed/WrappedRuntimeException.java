/*
 * Unchecked exception carrying a message and the exception it wraps as its cause.
 */
package unnamed;

public class WrappedRuntimeException extends RuntimeException {
    public WrappedRuntimeException(String message, Exception e) {
        super(message, e);
    }
}
