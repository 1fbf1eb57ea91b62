package unnamed;

/**
 * A command that a {@link Cancellable2} has queued and not yet run.
 */
public interface PendingCommand {
}
