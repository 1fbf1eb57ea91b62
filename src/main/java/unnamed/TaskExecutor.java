/*
 * A fixed pool of three threads: at most three tasks run at once, and the rest wait in its queue.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The threads that the app's requests to the gallery site run on.
 */
public class TaskExecutor {

    public final ExecutorService executor = Executors.newFixedThreadPool(3);
}
