package unnamed;

/**
 * Passes every event on to all subscribers of the given dispatcher.
 */
public class ListenerFanOut extends EventSubscriber {
    public final EventDispatcher receiver;

    public ListenerFanOut(EventDispatcher receiver) {
        super();
        this.receiver = receiver;
    }

    @Override
    public void dispatch(Object event) {
        BaseEventDispatcher dispatcher = (BaseEventDispatcher) this.receiver;
        // Subscribers are called in insertion order. Changing the set during dispatch throws
        // ConcurrentModificationException.
        for (EventSubscriber subscriber : dispatcher.subscribers) {
            subscriber.dispatch(event);
        }
    }
}
