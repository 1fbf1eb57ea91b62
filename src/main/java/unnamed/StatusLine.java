/*
 * An immutable holder of a response's protocol, its numeric code such as 200, and its reason
 * message such as OK.
 */
package unnamed;

/**
 * An HTTP response status line, like "HTTP/1.1 200 OK".
 */
public final class StatusLine {

    public final Protocol protocol;
    public final int code;
    public final String message;

    public StatusLine(Protocol protocol, int code, String message) {
        this.protocol = protocol;
        this.code = code;
        this.message = message;
    }
}
