package unnamed;

import android.os.Process;

import java.util.LinkedList;
import java.util.concurrent.Executor;

/**
 * Executors for work off the main thread.
 */
public class AsyncExecutors {
    /** One task at a time, on a worker that ends after 3 s without work. */
    public static final Executor background = new SerialExecutor(3000L, new LinkedList<>(),
            new NamedThreadFactory("background", Process.THREAD_PRIORITY_BACKGROUND));
}
