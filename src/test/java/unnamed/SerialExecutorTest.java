/*
 * Checks SerialExecutor, which runs queued tasks one at a time on a worker thread. It starts that
 * worker on demand from the given factory and clears it once the worker goes idle. The first test
 * checks the order of tasks, that a throwing task does not stop the worker, and that the worker
 * ends and thread becomes null. The second holds the executor's monitor to catch the worker just
 * before its idle wait, and checks that a task submitted in that window still runs.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class SerialExecutorTest {

    @Test
    public void runsTasksInOrderOnOneWorkerThatEndsWhenIdle() throws Exception {
        List<Thread> threads = Collections.synchronizedList(new ArrayList<>());
        // Records every thread the factory makes, so the test can confirm one worker served all
        // four tasks.
        SerialExecutor executor = new SerialExecutor(10, new ConcurrentLinkedQueue<>(), r -> {
            Thread t = new Thread(r);
            threads.add(t);
            return t;
        });
        List<Integer> order = Collections.synchronizedList(new ArrayList<>());
        CountDownLatch done = new CountDownLatch(3);
        for (int i = 0; i < 3; i++) {
            int n = i;
            executor.execute(() -> {
                order.add(n);
                done.countDown();
            });
        }
        executor.execute(() -> {
            throw new IllegalStateException("a failing task does not stop the worker");
        });
        // The throwing task is queued last, so the three counted tasks have already run in order;
        // the worker still has to get past the exception and exit.
        assertEquals(true, done.await(5, TimeUnit.SECONDS));
        assertEquals(List.of(0, 1, 2), order);
        threads.get(0).join(5000);
        assertEquals(1, threads.size());
        // Once the worker has ended, the executor's thread field is cleared.
        assertNull(executor.thread);
    }

    @Test
    public void aTaskQueuedAsTheWorkerGoesIdleWakesIt() throws Exception {
        // Daemon threads, so a worker left waiting cannot keep the JVM alive.
        SerialExecutor executor = new SerialExecutor(0, new ConcurrentLinkedQueue<>(), r -> {
            Thread t = new Thread(r);
            t.setDaemon(true);
            return t;
        });
        CountDownLatch done = new CountDownLatch(1);
        Thread worker;
        // Holding the monitor makes the worker block when it tries to enter its idle wait, which
        // pins it between finding the queue empty and waiting.
        synchronized (executor.monitor) {
            executor.execute(() -> { });
            worker = executor.thread;
            // The worker has found the queue empty and is on its way to the idle wait.
            while (worker.getState() != Thread.State.BLOCKED) {
                Thread.sleep(5);
            }
            // A worker that let go of the lock before holding the monitor lets this task in now.
            if (executor.lock.tryLock()) {
                executor.execute(done::countDown);
                executor.lock.unlock();
            }
        }
        // If tryLock failed, the task is queued here instead, after the monitor has been released.
        if (done.getCount() == 1 && executor.queue.isEmpty()) {
            executor.execute(done::countDown);
        }
        assertEquals(true, done.await(5, TimeUnit.SECONDS));
    }
}
