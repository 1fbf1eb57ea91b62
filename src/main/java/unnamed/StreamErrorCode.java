/*
 * Each constant carries its numeric HTTP/2 code: PROTOCOL_ERROR is 1 and REFUSED_STREAM is 7.
 */
package unnamed;

/**
 * HTTP/2 error codes a stream or a connection is closed with, and the code a frame carries.
 */
public enum StreamErrorCode {
    PROTOCOL_ERROR(1),
    REFUSED_STREAM(7);

    public final int httpCode;

    StreamErrorCode(int httpCode) {
        this.httpCode = httpCode;
    }
}
