/*
 * A cloneable handle on a pending command that reports whether it is active and can cancel it.
 */
package unnamed;

/**
 * Clone-capable handle that can be cancelled and queried for state.
 */
public interface CancellableHandle extends Cloneable {
	PendingCommand getPendingCommand();
	boolean isActive();
	void cancel();
}
