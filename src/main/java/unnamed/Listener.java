/*
 * Callback that takes one view event at a time.
 */
package unnamed;

/**
 * Receives view events.
 */
public interface Listener {
    void onEvent(ViewEvent viewEvent);
}
