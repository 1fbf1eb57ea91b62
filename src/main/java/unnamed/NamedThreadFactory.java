/*
 * Thread factory whose threads are daemons, numbered from 1 by an atomic counter, and set their
 * Android priority from inside the thread before running the task.
 */
package unnamed;

import android.os.Process;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Makes daemon threads named name-1, name-2, ... that run at the given Android thread priority.
 */
public class NamedThreadFactory implements ThreadFactory {
    private final String name;
    private final int priority;
    private final AtomicInteger count = new AtomicInteger();

    public NamedThreadFactory(String name, int priority) {
        this.name = name;
        this.priority = priority;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread t = new Thread(() -> {
            // Process.setThreadPriority acts on the calling thread, so it must run inside the new
            // thread rather than in newThread.
            Process.setThreadPriority(priority);
            r.run();
        }, name + "-" + count.incrementAndGet());
        t.setDaemon(true);
        return t;
    }
}
