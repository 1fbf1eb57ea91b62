/*
 * Wraps a Throwable so that a failure can travel as a plain value.
 */
package unnamed;

/**
 * A failed result, holding its throwable.
 */
public final class ErrorResult {

    public final Throwable throwable;

    public ErrorResult(Throwable throwable) {
        this.throwable = throwable;
    }
}
