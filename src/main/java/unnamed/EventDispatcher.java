/*
 * Registers subscribers and posts events of any type to them.
 */
package unnamed;

/**
 * Passes events to its subscribers.
 */
public interface EventDispatcher {
    void subscribe(EventSubscriber subscriber);

    void post(Object event);
}
