package unnamed;

/**
 * Runs when the job it is registered on completes, given the failure cause or null.
 */
public abstract class CompletionNode {
    public abstract Object invoke(Object cause);

    public abstract void handle(Throwable cause);
}
