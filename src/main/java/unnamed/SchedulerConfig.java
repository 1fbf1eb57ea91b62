/*
 * Reads the kotlinx.coroutines.scheduler system property once, at class load, into USE_SCHEDULER.
 * attachContinuation searches a continuation chain for a StateFrame. It returns null unless the
 * continuation is a ContinuationFrame and the context has a ContextKey.KEY entry.
 */
package unnamed;

public final class SchedulerConfig
{
	public static final boolean USE_SCHEDULER;

	static
	{
		String value = SignatureHelper.getSystemProperty("kotlinx.coroutines.scheduler");
		boolean useScheduler;
		if (value != null)
		{
			// The hash picks a branch and equals confirms the match. Only "on", "off", an empty
			// value or a missing property are accepted; any other value makes class loading fail
			// with IllegalStateException.
			int hash = value.hashCode();
			if (hash != 0)
			{
				if (hash != 3551)
				{
					if (hash == 109935 && value.equals("off"))
					{
						useScheduler = false;
					}
					else
					{
						throw new IllegalStateException("System property 'kotlinx.coroutines.scheduler' has unrecognized value '" + value + '\'');
					}
				}
				else if (value.equals("on"))
				{
					useScheduler = true;
				}
				else
				{
					throw new IllegalStateException("System property 'kotlinx.coroutines.scheduler' has unrecognized value '" + value + '\'');
				}
			}
			else
			{
				if (!value.equals(""))
				{
					throw new IllegalStateException("System property 'kotlinx.coroutines.scheduler' has unrecognized value '" + value + '\'');
				}
				useScheduler = true;
			}
		}
		else
		{
			useScheduler = true;
		}
		USE_SCHEDULER = useScheduler;
	}

	public static final StateFrame attachContinuation(Continuation continuation, ExecutionContext coroutineContext, Object value)
	{
		if (!(continuation instanceof ContinuationFrame))
		{
			return null;
		}
		if (coroutineContext.get(ContextKey.KEY) != null)
		{
			ContinuationFrame continuationFrame = (ContinuationFrame) continuation;
			// Follows next links until a StateFrame is found; reaching a SuspendBoundary or the
			// end of the chain gives null.
			do
			{
				if (continuationFrame instanceof SuspendBoundary)
				{
					continuationFrame = null;
					break;
				}
				continuationFrame = continuationFrame.getNext();
				if (continuationFrame == null)
				{
					break;
				}
			}
			while (!(continuationFrame instanceof StateFrame));
			StateFrame stateFrame = (StateFrame) continuationFrame;
			if (stateFrame != null)
			{
				// The frame that was found records the context and value before it is returned.
				stateFrame.context = coroutineContext;
				stateFrame.value = value;
			}
			return stateFrame;
		}
		return null;
	}
}
