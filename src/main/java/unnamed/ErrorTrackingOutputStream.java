/*
 * Forwards every call to the wrapped stream and, instead of throwing, records any IOException by
 * setting hasError on the shared ErrorState. Callers check that flag after writing rather than
 * catching exceptions.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Swallows IOExceptions thrown by the underlying stream and flags them on the error state.
 */
public class ErrorTrackingOutputStream extends FilterOutputStream {

    /**
     * Shared with the caller; nothing in this class clears hasError, so once one call fails the
     * flag stays set.
     */
    public final ErrorState errorState;

    public ErrorTrackingOutputStream(ErrorState errorState, OutputStream out, StreamOptions options) {
        super(out);
        this.errorState = errorState;
    }

    @Override
    public void close() {
        try {
            out.close();
        } catch (IOException e) {
            errorState.hasError = true;
        }
    }

    @Override
    public void flush() {
        try {
            out.flush();
        } catch (IOException e) {
            errorState.hasError = true;
        }
    }

    @Override
    public void write(int b) {
        try {
            out.write(b);
        } catch (IOException e) {
            errorState.hasError = true;
        }
    }

    @Override
    public void write(byte[] b, int off, int len) {
        try {
            out.write(b, off, len);
        } catch (IOException e) {
            errorState.hasError = true;
        }
    }

}
