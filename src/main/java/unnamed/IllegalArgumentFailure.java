/*
 * Unchecked argument exception that carries only a message.
 */
package unnamed;

/**
 * An argument that does not fit the object's state.
 */
public class IllegalArgumentFailure extends IllegalArgumentException {
    public IllegalArgumentFailure(String message) {
        super(message);
    }
}
