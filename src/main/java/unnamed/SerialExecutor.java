/*
 * Runs submitted tasks one at a time, in queue order, on a single worker thread that is started on
 * demand and exits after sitting idle. execute adds to the queue under the lock and either starts
 * a worker or wakes the waiting one. run drains the queue and waits up to keepAliveTime whenever
 * it finds it empty. The lock guards queue and thread, and the monitor carries the wakeups.
 */
package unnamed;

import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class SerialExecutor implements Executor, Runnable {
    /**
     * Milliseconds passed to Object.wait; zero makes the idle wait last until a notify.
     */
    public long keepAliveTime;
    public Queue queue;
    public ThreadFactory threadFactory;
    public Thread thread;
    public final Lock lock = new ReentrantLock();
    public final Object monitor = new Object();

    public SerialExecutor(long keepAliveTime, Queue queue, ThreadFactory threadFactory) {
        this.keepAliveTime = keepAliveTime;
        this.queue = queue;
        this.threadFactory = threadFactory;
    }

    @Override
    public void execute(Runnable runnable) {
        this.lock.lock();
        this.queue.add(runnable);
        // A null thread means no worker is alive. The worker clears it under this same lock before
        // exiting, so a task added afterwards starts a new thread.
        if (this.thread == null) {
            Thread newThread = this.threadFactory.newThread(this);
            this.thread = newThread;
            newThread.start();
        } else {
            synchronized (this.monitor) {
                // Wakes a worker that is idle in its keep-alive wait.
                this.monitor.notify();
            }
        }
        this.lock.unlock();
    }

    @Override
    public void run() {
        // A second empty poll in a row clears thread and ends the worker.
        boolean lastPollEmpty = false;
        while (true) {
            this.lock.lock();
            Runnable runnable = (Runnable) this.queue.poll();
            if (runnable == null) {
                // With keepAliveTime 1000, a worker lingers up to one second after its last task
                // before this branch ends it.
                if (lastPollEmpty) {
                    this.thread = null;
                    this.lock.unlock();
                    return;
                }
                lastPollEmpty = true;
                synchronized (this.monitor) {
                    // Unlocked only once the monitor is held, so an execute() in between cannot
                    // notify before the wait starts.
                    this.lock.unlock();
                    try {
                        // Returns early on notify; an interrupt is swallowed and counts as a
                        // wakeup.
                        this.monitor.wait(this.keepAliveTime);
                    } catch (InterruptedException unused) {
                    }
                }
            } else {
                // Released before the task runs so that execute can enqueue in the meantime.
                this.lock.unlock();
                lastPollEmpty = false;
                try {
                    runnable.run();
                } catch (Exception e) {
                    // A task that throws an Exception is printed, and the worker moves on to the
                    // next one.
                    e.printStackTrace();
                }
            }
        }
    }
}
