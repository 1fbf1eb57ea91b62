/*
 * Keeps subscribers in a LinkedHashSet, so they run in subscription order and subscribing the same
 * one twice has no effect. post hands each event to the ListenerFanOut built with this dispatcher.
 */
package unnamed;

import java.util.LinkedHashSet;

/**
 * An event dispatcher whose subscribers hear events in the order they subscribed. It can itself
 * subscribe to another dispatcher through {@link #fanOut}.
 */
public class BaseEventDispatcher implements EventDispatcher {
    public final LinkedHashSet<EventSubscriber> subscribers = new LinkedHashSet<>();
    public final EventSubscriber fanOut = new ListenerFanOut(this);

    @Override
    public void subscribe(EventSubscriber subscriber) {
        subscribers.add(subscriber);
    }

    @Override
    public void post(Object event) {
        fanOut.dispatch(event);
    }
}
