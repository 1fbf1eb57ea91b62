/*
 * Base for receivers of posted events; dispatch gets each event untyped.
 */
package unnamed;

/**
 * Takes events.
 */
public abstract class EventSubscriber {
    public abstract void dispatch(Object event);
}
