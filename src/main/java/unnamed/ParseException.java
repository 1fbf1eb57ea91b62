package unnamed;

/**
 * A page or document that could not be parsed; the message carries the text.
 */
public class ParseException extends Exception {

    public ParseException(String message) {
        super(message);
    }
}
