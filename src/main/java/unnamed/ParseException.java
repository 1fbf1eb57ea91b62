/*
 * A checked exception, so callers must catch or declare it.
 */
package unnamed;

/**
 * Thrown when text cannot be parsed; the message tells what failed.
 */
public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
