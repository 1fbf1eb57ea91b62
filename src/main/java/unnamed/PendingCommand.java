package unnamed;

/**
 * A command that a {@link CancellableHandle} has queued and not yet run.
 */
public interface PendingCommand {
}
