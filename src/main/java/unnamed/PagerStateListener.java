/*
 * Receives a pager's warnings, info messages, errors and timed events.
 */
package unnamed;

/**
 * Hears what a pager reports: messages, errors and events, and whether it takes an event.
 */
public interface PagerStateListener {
    void setEnabled(boolean enabled);

    void onWarning(String message);

    void onInfo(String message);

    void onError(PagerEvent pagerEvent, String message);

    void onErrorCode(PagerEvent pagerEvent, String message, int code);

    void onEvent(String message, EventCategory eventCategory, long currentMillis);

    /**
     * PagerEvent.report asks this first; false keeps onError from being called.
     */
    boolean shouldHandle(PagerEvent pagerEvent);
}
