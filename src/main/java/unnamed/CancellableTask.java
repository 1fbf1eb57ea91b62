package unnamed;

import java.util.concurrent.CancellationException;

/**
 * A task that can be cancelled with a cause, which can be read back afterwards.
 */
public interface CancellableTask extends BaseTask {
	int DEFAULT_VALUE = 0;

	/**
	 * Cancels the task.
	 *
	 * @param cause
	 *            cause of the cancellation
	 */
	public void cancel(final CancellationException cause);

	public boolean isCancelled();

	public CancellationException getCancellationException();
}
