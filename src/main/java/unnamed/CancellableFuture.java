/*
 * A FutureTask around a raw Callable: get waits for the result, and cancel makes get throw
 * CancellationException.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A task whose result can be awaited or cancelled.
 */
public class CancellableFuture extends FutureTask {
    public CancellableFuture(Callable callable) {
        super(callable);
    }
}
