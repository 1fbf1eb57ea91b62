/*
 * A mutable flag, false until a failing operation sets it.
 */
package unnamed;

/**
 * Records whether a stream operation has failed.
 */
public class ErrorState {
    public boolean hasError;
}
