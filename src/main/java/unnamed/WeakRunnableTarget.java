/*
 * execute runs the task on the calling thread and keeps no weak reference of its own.
 */
package unnamed;

/**
 * The owner a WeakRunnable calls back; execute runs its task.
 */
public class WeakRunnableTarget {
    public final Runnable task;

    public WeakRunnableTarget(Runnable task) {
        this.task = task;
    }

    public void execute() {
        task.run();
    }
}
