/*
 * A Manager created with the host owns a single Queue. Producers add Runnables under the queue's
 * lock, and flush drains them in FIFO order.
 */
package unnamed;

import java.util.ArrayDeque;

/**
 * Owns a task manager whose queue holds work until it is flushed.
 */
public class TaskHost {
    public final Manager manager = new Manager();

    public static class Manager {
        private final Queue queue = new Queue();

        public Queue getQueue() {
            return queue;
        }
    }

    /** Queued work, run in order by {@link #flush()}. */
    public static class Queue {
        private final ArrayDeque<Runnable> tasks = new ArrayDeque<>();

        public synchronized void add(Runnable task) {
            tasks.add(task);
        }

        public void flush() {
            Runnable task;
            // Each task is polled under the lock but run outside it, so a task may add more work,
            // which this same flush then runs.
            while ((task = poll()) != null) {
                task.run();
            }
        }

        private synchronized Runnable poll() {
            return tasks.poll();
        }
    }
}
