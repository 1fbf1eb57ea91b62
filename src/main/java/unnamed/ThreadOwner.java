/*
 * started begins false and is left for whoever starts the thread to set.
 */
package unnamed;

/**
 * Holds a thread and whether it has been started.
 */
public class ThreadOwner {
    public final Thread thread;
    public boolean started;

    public ThreadOwner(Thread thread) {
        this.thread = thread;
    }
}
