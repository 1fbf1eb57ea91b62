/*
 * Keeps the page body next to the message, so code that catches the failure can still inspect what
 * was received.
 */
package unnamed;

/**
 * A forums page that could not be parsed, with the page body.
 */
public class ForumsParseException extends ParseException {

    public final String body;

    public ForumsParseException(String message, String body) {
        super(message);
        this.body = body;
    }
}
