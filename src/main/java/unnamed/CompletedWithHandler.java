/*
 * An immutable pair of a result and its cancellation handler, both fixed at construction.
 */
package unnamed;

/**
 * A completed value together with the handler to run if it is cancelled.
 */
public final class CompletedWithHandler {

    public final Object result;
    public final CancellationHandler handler;

    public CompletedWithHandler(Object result, CancellationHandler handler) {
        this.result = result;
        this.handler = handler;
    }
}
