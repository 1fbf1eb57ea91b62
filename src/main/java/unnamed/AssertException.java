/*
 * An unchecked exception that carries only a message, so a failed check needs no throws clause.
 */
package unnamed;

/**
 * A failed check of the assert family.
 */
public class AssertException extends RuntimeException {

    public AssertException(String message) {
        super(message);
    }
}
