/*
 * Provides the shared default dispatcher singleton and an IO dispatcher that caps parallelism on
 * top of it; close always throws.
 */
package unnamed;

public final class DefaultDispatcher extends SchedulerBase {
    public static final DefaultDispatcher INSTANCE = new DefaultDispatcher();
    /**
     * The cap falls back to the larger of 64 and the processor count, so 8 processors give 64 and
     * 96 give 96.
     */
    public static final Dispatcher ioDispatcher = new ParallelismLimitedDispatcher(INSTANCE,
            SystemPropertyReader.readInt("kotlinx.coroutines.io.parallelism",
                    Math.max(64, ProcessorInfo.processorCount), 0, 0, 12, null),
            "Dispatchers.IO", 1);

    public DefaultDispatcher() {
        super(0, 0, null, 7);
    }

    @Override
    public void close() {
        throw new UnsupportedOperationException("Dispatchers.Default cannot be closed");
    }

    @Override
    public String toString() {
        return "Dispatchers.Default";
    }
}
