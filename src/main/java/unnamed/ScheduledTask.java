/*
 * Abstract; it only forwards the name and the cancel flag to NamedTask.
 */
package unnamed;

/**
 * A {@link NamedTask} under the name that a connection's replies use.
 */
public abstract class ScheduledTask extends NamedTask {
    public ScheduledTask(String name, boolean cancelable) {
        super(name, cancelable);
    }
}
