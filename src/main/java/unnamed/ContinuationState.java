/*
 * A mutable holder whose rootCause is filled by finalizeState with the first child failure.
 */
package unnamed;

/**
 * The state of a job that is finishing while its children complete: the first failure, if any.
 */
public class ContinuationState {
    public Throwable rootCause;
}
