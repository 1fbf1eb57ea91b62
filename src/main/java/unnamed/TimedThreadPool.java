/*
 * An executor whose worker threads take tasks from a shared queue under the pool's monitor. They
 * wait with a timeout while the queue is empty and run each task outside the lock.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;

/**
 * Runs tasks on pooled threads: a task goes to an idle thread or to a new one, and a thread ends
 * after keepAliveMs without work.
 */
public class TimedThreadPool implements Executor {
    private final long keepAliveMs;
    private final Queue<Runnable> queue;
    private final ThreadFactory factory;
    /**
     * Counts the workers that are blocked in wait; it is read and changed only under the pool's
     * monitor.
     */
    private int idle;

    public TimedThreadPool(long keepAliveMs, Queue<Runnable> queue, ThreadFactory factory) {
        this.keepAliveMs = keepAliveMs;
        this.queue = queue;
        this.factory = factory;
    }

    @Override
    public synchronized void execute(Runnable task) {
        queue.add(task);
        // A new thread starts only when queued tasks outnumber waiting workers. Example: with idle
        // 1 and an empty queue, the first task makes size 1, which is not above 1, so a waiting
        // worker is notified instead.
        if (queue.size() > idle) {
            factory.newThread(this::work).start();
        } else {
            notify();
        }
    }

    private void work() {
        while (true) {
            Runnable task;
            synchronized (this) {
                long end = System.currentTimeMillis() + keepAliveMs;
                while ((task = queue.poll()) == null) {
                    long left = end - System.currentTimeMillis();
                    if (left <= 0) {
                        return;
                    }
                    idle++;
                    try {
                        wait(left);
                    } catch (InterruptedException e) {
                        return;
                    } finally {
                        idle--;
                    }
                }
            }
            task.run();
        }
    }
}
